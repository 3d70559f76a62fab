package com.evvevo.main.activity;

import androidx.lifecycle.Observer;

import com.evvevo.test.PalmAnalyseActivity;
import com.evvevo.welcome.WelcomeAdActivity;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.AdSubBean;
import com.gallebex.baselibrary.beans.TestRetBean;

/**
 * Kind must match the activity subclass and the LiveData value type, or the casts below fail.
 */
public final class ResultObserver implements Observer {

    // selects which activity callback receives the value
    public final int kind;
    public final BaseActivity activity;

    public ResultObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Casting to Boolean accepts null, so the callback must handle a missing share
                // result.
                ResultListActivity.onShareResult((ResultListActivity) activity, (Boolean) value);
                break;
            case 1:
                PalmAnalyseActivity.onDrawLineResult((PalmAnalyseActivity) activity, (TestRetBean) value);
                break;
            // Every kind above 1 reaches WelcomeAdActivity.
            default:
                WelcomeAdActivity.onAdSubscribeDetail((WelcomeAdActivity) activity, (AdSubBean) value);
                break;
        }
    }
}
