package com.evvevo.main.activity;

import androidx.lifecycle.Observer;

import com.evvevo.welcome.WelcomeSubActivity;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.AnnouncementBean;
import com.gallebex.baselibrary.beans.HomePageBean;

/**
 * One observer class shared by two activities; kind must match both the activity type and the
 * LiveData value type.
 */
public final class StartupDataObserver implements Observer {

    // selects which activity callback receives the value
    public final int kind;
    public final BaseActivity activity;

    public StartupDataObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Any kind other than 0 falls to the WelcomeSubActivity branch, so an unexpected kind
        // fails with a cast error rather than being ignored.
        switch (kind) {
            case 0:
                MainActivity.onHomePageLoaded((MainActivity) activity, (HomePageBean) value);
                break;
            default:
                WelcomeSubActivity.onAnnouncementLoaded((WelcomeSubActivity) activity, (AnnouncementBean) value);
                break;
        }
    }
}
