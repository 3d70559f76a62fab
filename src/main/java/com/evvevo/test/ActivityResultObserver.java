package com.evvevo.test;

import androidx.lifecycle.Observer;

import com.evvevo.welcome.WelcomeActivity;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.beans.SubscribeDetailBean;
import com.gallebex.baselibrary.beans.TestRetBean;

// Forwards LiveData results to the owning activity; kind 0 is the palm analysis, anything else the welcome screen
public final class ActivityResultObserver implements Observer {

    public final int kind;
    public final BaseActivity activity;

    public ActivityResultObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        // The cast must match the kind, or a ClassCastException is thrown when data arrives.
        switch (kind) {
            case 0:
                // Kind 0 expects a PalmAnalyseActivity and a TestRetBean.
                PalmAnalyseActivity.onAnalysePalmResult((PalmAnalyseActivity) activity, (TestRetBean) object);
                return;
            default:
                // Any other kind expects a WelcomeActivity and a SubscribeDetailBean.
                WelcomeActivity.onSubscribeDetailLoaded((WelcomeActivity) activity, (SubscribeDetailBean) object);
                return;
        }
    }
}
