/*
 * An XPopup centre popup whose ring is driven by an animator from 0 to 95 between onShow and
 * onDismiss. A call to setProgress stops the animation and shows the given value instead.
 */
package com.gallebex.baselibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.gallebex.baselibrary.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Picture-processing popup (layout loading_center_pic): a ring that creeps towards 95% while the
 * work runs; setProgress sets the real value (100 when done).
 */
public class LoadingPicPopupView extends CenterPopupView {

    private CircularProgressView progressView;
    private ValueAnimator animator;

    public LoadingPicPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.loading_center_pic;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressView = findViewById(R.id.progress_circular);
        // Goes from 0 to 95 over 10 s and slows near the end, so the ring stops short of full
        // until a real value arrives.
        animator = ValueAnimator.ofInt(0, 95);
        animator.setDuration(10000);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each animation frame writes its value into the ring, which clamps it and redraws.
        animator.addUpdateListener(animation -> progressView.setProgress((int) animation.getAnimatedValue()));
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Starting in onShow rather than onCreate means the animation runs only while the popup is
        // visible.
        animator.start();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling stops later frames from updating a ring that is no longer shown.
        animator.cancel();
    }

    public void setProgress(int progress) {
        if (animator != null) {
            // The animator is cancelled first so its next frame does not overwrite the value set
            // here.
            animator.cancel();
        }
        // Both fields are set in onCreate. Before that, the call does nothing.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }
}
