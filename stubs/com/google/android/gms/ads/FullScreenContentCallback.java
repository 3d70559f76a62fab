// Stand-in for Google Mobile Ads' FullScreenContentCallback. No ad is ever filled here, so it is never called.
package com.google.android.gms.ads;

/**
 * Every method is abstract here; in Google Mobile Ads each has an empty default.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdShowedFullScreenContent();
}
