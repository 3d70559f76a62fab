/*
 * Wraps the system Vibrator in one shared instance built from the first context passed to
 * getInstance; later contexts are ignored.
 */
package com.gallebex.baselibrary.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 注意：所有涉及震动的操作都是耗电的，因此需要在完成对应的事情后要及时结束操作。
 *
 */

public class VibratorUtils {
    private static VibratorUtils mKqwVibrator;
    private Vibrator mVibrator;
    private Context mContext;


    private VibratorUtils(Context context) {
        mContext = context;
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized VibratorUtils getInstance(Context context) {
        if (mKqwVibrator == null) {
            mKqwVibrator = new VibratorUtils(context);
        }
        return mKqwVibrator;

    }

    /**
     * 终止震动
     */

    public void cancel() {
        mVibrator.cancel();
    }

    /**
     * 按指定数组震动，repeat为非负数时从该下标开始循环震动，-1为不循环
     */
    public void repeatVibrate(int repeat) {

        // In the Vibrator pattern format this waits 1000 ms, vibrates 2000, waits 1000, then
        // vibrates 3000; repeat 0 restarts this 7-second cycle until cancel, and -1 plays it once.
        long[] pattern = {1000, 2000, 1000, 3000};
        mVibrator.vibrate(pattern, repeat);
    }

    /**
     * 震动milliseconds 毫秒
     */

    public void vibrate(long milliseconds) {
        mVibrator.vibrate(milliseconds);
    }

    /**
     * 按固定节奏震动一次，不循环
     */
    public void repeatVibrate() {
        // Does nothing when getSystemService returned no vibrator.
        if (mVibrator != null) {
            long[] pattern = {500, 1000, 500, 1000}; // OFF/ON/OFF/ON...
            mVibrator.vibrate(pattern, -1);
        }

    }
}
