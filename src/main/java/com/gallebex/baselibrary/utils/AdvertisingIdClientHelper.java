package com.gallebex.baselibrary.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Google advertising id (GAID), sent as "googleMadid". Blocking: call it off the main thread. It
 * throws when the id can't be read.
 */
public class AdvertisingIdClientHelper {

    public static String getGoogleAdId(Context context) throws Exception {
        // Blocks on Google Play services, and throws IllegalStateException when called on the main
        // thread.
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return info.getId();
    }
}
