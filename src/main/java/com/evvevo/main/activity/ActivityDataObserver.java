package com.evvevo.main.activity;

import androidx.lifecycle.Observer;

import com.evvevo.otherImg.PicHandleResultActivity;
import com.evvevo.test.PalmAnalyseResultActivity;
import com.evvevo.welcome.WelcomeActivity;
import com.evvevo.welcome.WelcomeSubActivity;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.AdSubBean;
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.beans.TestRetBean;
import com.gallebex.baselibrary.beans.UserCenterBean;

/**
 * Kind picks both the receiving activity and how the LiveData value is cast; a mismatch throws
 * ClassCastException in onChanged.
 */
public final class ActivityDataObserver implements Observer {

    // selects which activity callback receives the value
    public final int kind;
    public final BaseActivity activity;

    public ActivityDataObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Kinds 0 to 3 are explicit; 4 and anything higher fall to the WelcomeSubActivity
        // subscribe-detail callback.
        switch (kind) {
            case 0:
                MainActivity.onUserCenterLoaded((MainActivity) activity, (UserCenterBean) value);
                break;
            case 1:
                // Value is cast as a String path; a null value passes the cast unchanged.
                PicHandleResultActivity.onSavedPath((PicHandleResultActivity) activity, (String) value);
                break;
            case 2:
                PalmAnalyseResultActivity.onPalmResult((PalmAnalyseResultActivity) activity, (TestRetBean) value);
                break;
            case 3:
                WelcomeActivity.onHomePageLoaded((WelcomeActivity) activity, (HomePageBean) value);
                break;
            default:
                WelcomeSubActivity.onSubscribeDetailLoaded((WelcomeSubActivity) activity, (AdSubBean) value);
                break;
        }
    }
}
