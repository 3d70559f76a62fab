package com.gallebex.baselibrary.mobAd;

//Interface definition for a callback to be invoked when an ad load is finished.
public interface OnLoadInterstitialAdListener {

    /**
     * Invoked from the load callback after the interstitial is cached.
     */
    void onLoadSuccess(); //Called when an ad was successfully loaded.

    void onLoadFail(); //Called when an ad loading is failed.
}
