package com.gallebex.baselibrary.utils;

import android.util.Log;

/**
 * Debug logging to android.util.Log. logE takes any object (String, Boolean, Integer, a bean) and
 * logs its String.valueOf.
 */
public class LogPrint {

    public static void logD(String tag, String msg) {
        // String.valueOf turns a null msg into "null", because Log throws on a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logE(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
