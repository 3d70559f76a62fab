package com.evvevo.camera;

import androidx.lifecycle.Observer;

import com.evvevo.otherImg.PicHandleResultActivity;
import com.evvevo.welcome.WelcomeAdActivityNew;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.AdSubBean;
import com.gallebex.baselibrary.beans.TestRetBean;

/**
 * Mode 0 goes to PicPreviewActivity, mode 1 to PicHandleResultActivity, and any other mode to
 * WelcomeAdActivityNew.
 */
public final class ActivityObserver implements Observer {
    public final int mode;
    public final BaseActivity activity;

    public ActivityObserver(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.mode;
        BaseActivity baseActivity = this.activity;
        // Each mode expects a fixed activity type and value type: TestRetBean, Boolean, then
        // AdSubBean. Any mismatch throws ClassCastException.
        switch (i) {
            case 0:
                TestRetBean testRetBean = (TestRetBean) value;
                PicPreviewActivity.handleTestRet((PicPreviewActivity) baseActivity, testRetBean);
                return;
            case 1:
                Boolean aBoolean = (Boolean) value;
                PicHandleResultActivity.onShareResult((PicHandleResultActivity) baseActivity, aBoolean);
                return;
            default:
                AdSubBean adSubBean = (AdSubBean) value;
                WelcomeAdActivityNew.handleSubscribeDetail((WelcomeAdActivityNew) baseActivity, adSubBean);
                return;
        }
    }
}
