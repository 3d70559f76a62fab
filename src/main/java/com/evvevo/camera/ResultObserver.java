package com.evvevo.camera;

import androidx.lifecycle.Observer;

import com.evvevo.otherImg.PicHandleResultActivity;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.ResultPicBean;

import java.io.File;

/**
 * Mode 0 routes a saved File to CameraActivity; any other mode routes a ResultPicBean to
 * PicHandleResultActivity.
 */
public final class ResultObserver implements Observer {
    public final int mode;
    public final BaseActivity activity;

    public ResultObserver(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.mode;
        BaseActivity baseActivity = this.activity;
        // The mode must match both the activity type and the value type, or the casts throw
        // ClassCastException.
        switch (i) {
            case 0:
                File file = (File) value;
                CameraActivity.onPhotoFileSaved((CameraActivity) baseActivity, file);
                return;
            default:
                ResultPicBean resultPicBean = (ResultPicBean) value;
                PicHandleResultActivity.onPicHandleResult((PicHandleResultActivity) baseActivity, resultPicBean);
                return;
        }
    }
}
