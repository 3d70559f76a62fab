package com.gallebex.baselibrary.mobAd;

//Interface definition for a callback to be invoked when an ad show is finished.
public interface OnShowRewardAdCompleteListener {

    /**
     * Invoked when the rewarded ad is dismissed, not on failure.
     */
    void onShowAdComplete(); //Called when an ad show completed.
}
