package com.evvevo.me;

import androidx.lifecycle.Observer;

import com.evvevo.welcome.WelcomeActivity;
import com.evvevo.welcome.WelcomeAdActivityNew;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.AnnouncementBean;
import com.gallebex.baselibrary.beans.InItInfoBean;
import com.gallebex.baselibrary.beans.ResultPicBean;

/**
 * One observer class for three screens; type picks the handler and the activity must be of the
 * matching class or the cast fails.
 */
public final class ActivityDataObserver implements Observer {
    public final int type;
    public final BaseActivity activity;
    public ActivityDataObserver(BaseActivity activity2, int i) {
        this.type = i;
        this.activity = activity2;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        BaseActivity activity2 = this.activity;
        switch (i) {
            case 0:
                FeedBankActivity.handleSubmitResult((FeedBankActivity) activity2, (ResultPicBean) obj);
                return;
            case 1:
                WelcomeActivity.onInitInfoLoaded((WelcomeActivity) activity2, (InItInfoBean) obj);
                return;
            // Every type other than 0 and 1 is treated as the announcement case.
            default:
                WelcomeAdActivityNew.handleAnnouncement((WelcomeAdActivityNew) activity2, (AnnouncementBean) obj);
                return;
        }
    }
}
