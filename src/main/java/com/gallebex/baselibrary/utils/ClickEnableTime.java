package com.gallebex.baselibrary.utils;

import android.os.SystemClock;

/**
 * Click debounce shared by the whole app.
 */
public class ClickEnableTime {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one full delay in the past, so the first click passes even soon after boot: now 500
     * gives 500 - (-1000) = 1500, which is not below 1000.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * true when the last accepted click was less than a second ago; otherwise the click is
     * accepted and its time kept.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime is not changed by setting the wall clock.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
