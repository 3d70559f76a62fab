/*
 * Static helpers around the package manager, the window manager and ACTION_VIEW intents. None of
 * them keeps any state between calls.
 */
package com.gallebex.baselibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.util.Base64;
import android.view.WindowManager;

import java.security.MessageDigest;

/**
 * App version, screen size, store rating and browser helpers.
 */
public class DeviceUtils {

    /**
     * 当前版本名；取不到时返回空字符串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null in the package info. Both that case and a lookup failure
            // return "".
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 屏幕尺寸（px）
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize gives the full display in pixels, including the areas used by the system
        // bars.
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * 去应用商店评分
     */
    public static void rateNow(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme is handled by an installed store app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Used when no app handles market:, this falls back to the store's web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * 打印签名的key hash
     */
    public static void getHashkey(Activity activity) {
        try {
            // The package info is requested with its signing certificates. When there are none,
            // nothing is logged.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                // "SHA" is SHA-1. A new digest is made for each signature, so each certificate is
                // logged under tag KeyHash as its own Base64 line.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                LogPrint.logD("KeyHash", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // Every failure, including a missing digest algorithm, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 用浏览器打开链接
     */
    public static void jumpUriToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
