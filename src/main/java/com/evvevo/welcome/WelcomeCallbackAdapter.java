package com.evvevo.welcome;

import android.os.Bundle;
import android.view.View;

import com.evvevo.camera.AlbumCommPopup;
import com.gallebex.baselibrary.BaseActivity;
import com.gallebex.baselibrary.imgutils.ProgressListener;

// Forwards progress and ad-jump callbacks to the welcome activities

public final class WelcomeCallbackAdapter implements
        ProgressListener,
        AlbumCommPopup.AdPopupCallback {

    public final BaseActivity activity;
    public final Object payload;

    /**
     * The payload's type depends on which callback is used: a Bundle for onProgress and a View for
     * onAdJump.
     */
    public WelcomeCallbackAdapter(BaseActivity b, Object v) {
        this.activity = b;
        this.payload = v;
    }

    @Override
    public final void onProgress(int scaleHeight) {
        // Works only when the activity is a WelcomeActivity; any other activity throws
        // ClassCastException.
        WelcomeActivity.openWelcomeAdNew((WelcomeActivity) activity, (Bundle) payload, scaleHeight);
    }

    @Override
    public final void onAdJump(String adSubTime) {
        // Works only when the activity is a WelcomeAdActivity and the payload is a View.
        WelcomeAdActivity.prepareBlurredAd((WelcomeAdActivity) activity, (View) payload, adSubTime);
    }
}
