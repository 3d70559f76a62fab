/*
 * Builds the id as "androidId|uuid", hashes it with SHA-1 and returns 40 lowercase hex characters.
 * If hashing fails, it returns the build-based UUID without its dashes, which is 32 hex
 * characters. With the same device and build values, the result is the same on every call.
 */
package com.gallebex.baselibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Stable device id, sent as "openudid" and "imei": a SHA-1 of the ANDROID_ID and a UUID built from
 * the build fields. Never null.
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        StringBuilder sbDeviceId = new StringBuilder();
        String androidId = getAndroidId(context);
        // A null or empty ANDROID_ID is left out along with its separator, so the hash input is
        // then only the UUID.
        if (androidId != null && androidId.length() > 0) {
            sbDeviceId.append(androidId).append("|");
        }
        sbDeviceId.append(getDeviceUUID());
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] hash = md.digest(sbDeviceId.toString().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // For a Byte, %02x prints the unsigned value, for example -1 becomes "ff". Every
                // byte therefore adds exactly two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when SHA-1 or UTF-8 is unavailable. This fallback does not use the
        // ANDROID_ID.
        return getDeviceUUID().replace("-", "");
    }

    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed lookup returns "". getDeviceId treats that like a missing id.
        return "";
    }

    private static String getDeviceUUID() {
        // A fixed prefix followed by the last digit of each build field's length. For example, a
        // BOARD of length 13 adds "3".
        String dev = "3883756" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10 + Build.ID.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // Both UUID halves are String hash codes of build fields only, so devices with the same
        // build values get the same UUID.
        return new UUID(dev.hashCode(), (Build.BRAND + Build.MODEL + Build.PRODUCT).hashCode()).toString();
    }
}
