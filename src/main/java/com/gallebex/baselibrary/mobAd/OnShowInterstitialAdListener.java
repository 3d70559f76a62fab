package com.gallebex.baselibrary.mobAd;

/**
 * Interface definition for a callback to be invoked when an ad show is finished.
 */
public interface OnShowInterstitialAdListener {

    /**
     * Invoked when the interstitial is dismissed after showing.
     */
    void onShowSuccess(); //Called when an ad was successfully shown.

    void onShowFail();  //Called when an ad showing is failed.
}
