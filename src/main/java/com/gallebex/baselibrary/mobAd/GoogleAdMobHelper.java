/*
 * Keeps one app-open, one interstitial and one rewarded ad from the Google Mobile Ads SDK in a
 * shared singleton, loading each into a field and clearing that field once the ad is dismissed or
 * fails to show. Callers load first and show later; each show method works only while its field
 * holds a loaded ad. Except for the app-open load and showInterstitial, load and show calls are
 * gated by two preference marks: the home page mark must equal "1" and the VIP mark must not equal
 * "0". The registered listeners report interstitial load results, interstitial show results and
 * rewarded-ad dismissal.
 */
package com.gallebex.baselibrary.mobAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.PrefShare;

import java.lang.ref.WeakReference;

public class GoogleAdMobHelper {

    String LOG_TAG = "GoogleAdMobHelper";
    private AppOpenAd appOpenAd;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    /**
     * Created lazily by getInstance and shared by every caller, so a loaded ad stays available
     * across screens.
     */
    static GoogleAdMobHelper googleAdHelper;
    /**
     * Set in onAdShowedFullScreenContent and cleared on dismissal or show failure; while true,
     * showAppOpenAd returns without showing.
     */
    private boolean isShowingAppOpenAd = false;
    /**
     * True only between the rewarded ad appearing on screen and its dismissal or show failure;
     * read through getShowRewardedAd.
     */
    private boolean showRewardedAd = false;
    /**
     * Stops loadAppOpenAd from starting a second request; both load callbacks clear it.
     */
    private boolean isLoadingAd = false;

    private static final String APP_AD_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARD_AD_ID = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * True while an interstitial request is in flight; every callback resets it to false so the
     * next load can start.
     */
    private boolean isLoadingInterstitialAd;

    private OnShowInterstitialAdListener showInterstitialAd;
    private OnLoadInterstitialAdListener loadInterstitialAd;
    private OnShowRewardAdCompleteListener showRewardAdComplete;

    /**
     * Starts SDK initialization with the application context; the completion listener is empty, so
     * callers get no signal when initialization ends.
     */
    public GoogleAdMobHelper() {
        MobileAds.initialize(BaseApplication.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check keeps two threads that both passed the outer check from each constructing one.
     */
    public static GoogleAdMobHelper getInstance() {
        if (googleAdHelper == null) {
            synchronized (GoogleAdMobHelper.class) {
                if (googleAdHelper == null) {
                    googleAdHelper = new GoogleAdMobHelper();
                }
            }
        }
        return googleAdHelper;
    }

    /**
     * True from a successful app-open load until the ad is dismissed or fails to show.
     */
    public boolean getAppAdLoad() {
        return appOpenAd != null;
    }

    public boolean getLoadInterstitialAd() {
        return interstitialAd != null;
    }

    public boolean getLoadRewardedAd() {
        return rewardedAd != null;
    }

    public boolean getShowRewardedAd() {
        return showRewardedAd;
    }

    /*  --------------------AppOpenAd-------------------- */

    /**
     * Load the ad.
     */
    public void loadAppOpenAd(Context context) {
        String show = PrefShare.getInstance().getHomePageAdMark();
        String mark = PrefShare.getInstance().getVipMark();

        // At most one app-open request runs at a time and a cached ad is never replaced; this load
        // runs whatever the two preference marks hold.
        if (appOpenAd != null || isLoadingAd) return;

        isLoadingAd = true;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context,
                APP_AD_ID,
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Clearing the flag here and on failure lets a later call load again once
                        // this ad is consumed.
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                        isLoadingAd = false;
                    }
                }
        );
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAppOpenAd(@NonNull final Activity activity) {
        // If the app open ad is already showing, do not show the ad again.
        String show = PrefShare.getInstance().getHomePageAdMark();
        String mark = PrefShare.getInstance().getVipMark();

        // TextUtils.equals returns false for null, so a missing home page mark blocks the ad just
        // like any value other than "1".
        if (!TextUtils.equals(show, "1")) return;

        // Only the exact value "0" blocks the ad; null or any other VIP mark lets it through.
        if (TextUtils.equals(mark, "0")) return;

        if (isShowingAppOpenAd) {
            return;
        }


        if (appOpenAd == null || activity == null) {
            return;
        }
        final Activity shownActivity = new WeakReference<Activity>(activity).get();
        // Set the fullScreenContentCallback and show the ad.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad must be cleared before loadAppOpenAd runs, because that method
                        // returns at once while appOpenAd is non-null; with this, each dismissal
                        // triggers a fresh load.
                        appOpenAd = null;
                        isShowingAppOpenAd = false;
                        // Only a dismissal records the time in preferences; a show failure below
                        // reloads without saving it.
                        PrefShare.getInstance().saveAppOpenAdLoadTime(System.currentTimeMillis());
                        loadAppOpenAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        appOpenAd = null;
                        isShowingAppOpenAd = false;
                        loadAppOpenAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAppOpenAd = true;
                    }
                }
        );
        if (shownActivity != null)
            appOpenAd.show(shownActivity);
    }

    /*  --------------------Interstitial Ad-------------------- */

    /**
     * Load the ad.
     */
    public void loadGoogleInterstitialAd(@NonNull final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // A repeat call while a request is pending returns here with no listener callback.
        if (isLoadingInterstitialAd) {
            return;
        }
        String show = PrefShare.getInstance().getHomePageAdMark();
        String mark = PrefShare.getInstance().getVipMark();

        if (!TextUtils.equals(show, "1")) return;

        if (TextUtils.equals(mark, "0")) return;

        // When an interstitial is already cached, no request starts and the flag stays set until
        // showInterstitial clears it on dismissal or show failure.
        isLoadingInterstitialAd = true;

        if (interstitialAd == null) {
            InterstitialAd.load(activity, INTERSTITIAL_AD_ID, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd = mInterstitialAd;
                            LogPrint.logD("TAG", "----onAdLoaded");
                            // The flag is cleared before the listener runs, so the listener can
                            // call loadGoogleInterstitialAd again at once.
                            isLoadingInterstitialAd = false;
                            if (loadInterstitialAd != null) {
                                loadInterstitialAd.onLoadSuccess();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            LogPrint.logD("TAG", "-----loadAdError==" + loadAdError.getMessage());
                            interstitialAd = null;
                            // Same ordering as the success path: the flag resets before onLoadFail
                            // runs.
                            isLoadingInterstitialAd = false;
                            if (loadInterstitialAd != null) {
                                loadInterstitialAd.onLoadFail();
                            }
                        }
                    });
        }
    }


    /**
     * No preference gating here; with no cached ad the call does nothing and no listener is told.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    interstitialAd = null;
                    isLoadingInterstitialAd = false;
                    // onShowSuccess fires when the user closes the ad, not when it first appears.
                    if (showInterstitialAd != null) {
                        showInterstitialAd.onShowSuccess();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when fullscreen content failed to show: the spent ad is dropped, so
                    // the next load fetches a new one.
                    interstitialAd = null;
                    isLoadingInterstitialAd = false;
                    // A show failure reports onShowFail; the cleared field lets the next
                    // loadGoogleInterstitialAd start a request.
                    if (showInterstitialAd != null) {
                        showInterstitialAd.onShowFail();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.

                }
            });
            interstitialAd.show(activity);
        }
    }

    /*  --------------------Rewarded Ad-------------------- */

    /**
     * Load the ad.
     */
    public void loadRewardedAd(@NonNull final Activity activity) {
        String show = PrefShare.getInstance().getHomePageAdMark();
        String mark = PrefShare.getInstance().getVipMark();

        if (!TextUtils.equals(show, "1")) return;

        if (TextUtils.equals(mark, "0")) return;

        // No in-flight flag is kept for rewarded loads, so each call made while rewardedAd is
        // still null starts a request, and the last callback to arrive sets the field.
        if (rewardedAd == null && activity != null) {
            RewardedAd.load(activity, REWARD_AD_ID,
                    new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd mRewardedAd) {
                            rewardedAd = mRewardedAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // On failure the field stays null, and getLoadRewardedAd keeps
                            // returning false until a later load succeeds.
                            rewardedAd = null;
                        }
                    });
        }
    }

    public void showRewardedVideo(Activity activity) {
        String show = PrefShare.getInstance().getHomePageAdMark();
        String mark = PrefShare.getInstance().getVipMark();

        if (!TextUtils.equals(show, "1")) return;

        if (TextUtils.equals(mark, "0")) return;

        // Both the preference gates and a loaded ad are required before the show callback is
        // installed.
        if (rewardedAd == null || activity == null) {
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                rewardedAd = null;
                showRewardedAd = false;
                // Completion is reported only on dismissal; the failure path below clears state
                // without calling the listener.
                if (showRewardAdComplete != null) {
                    showRewardAdComplete.onShowAdComplete();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when fullscreen content failed to show.
                rewardedAd = null;
                showRewardedAd = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.

                showRewardedAd = true;
            }
        });
        // The earned-reward callback is empty, so onShowAdComplete fires on dismissal whether or
        // not a reward was earned.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

            }
        });
    }

    /**
     * Holds a single listener; a new one replaces the old, and passing null stops notifications
     * because every callback checks for null.
     */
    public void setLoadInterstitialAd(OnLoadInterstitialAdListener loadInterstitialAdListener) {
        loadInterstitialAd = loadInterstitialAdListener;
    }

    /**
     * Same single-slot rule: the latest listener receives both dismissal and show-failure results.
     */
    public void setShowInterstitialAd(OnShowInterstitialAdListener showInterstitialAdListener) {
        showInterstitialAd = showInterstitialAdListener;
    }

    /**
     * Replaces any earlier rewarded-completion listener; null leaves dismissals unreported.
     */
    public void setShowRewardAdComplete(OnShowRewardAdCompleteListener showRewardAdCompleteListener) {
        showRewardAdComplete = showRewardAdCompleteListener;
    }
}
