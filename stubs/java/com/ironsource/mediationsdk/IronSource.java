// Stand-in for the IronSource mediation SDK. Ads load and show in memory, with no network, and
// callbacks come on the main thread a second later, as the SDK sends them: init loads a rewarded
// video and the offerwall, a shown video grants its reward and the next one loads, an interstitial
// loads on request and is used up when shown. Credits come only from completeOffer, a test's own
// call that stands for a user completing an offer while the offerwall is open.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static boolean videoReady, offerwallReady, offerwallOpen, interstitialReady;
    private static int totalCredits;

    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, 1000);
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        videoReady = offerwallReady = offerwallOpen = interstitialReady = false;
        totalCredits = 0;
        later(() -> videoReady = offerwallReady = true);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return videoReady;
    }

    /**
     * Only the reward callback fires, a second later; the SDK also reports the ad opening, closing
     * and availability changes.
     */
    public static void showRewardedVideo() {
        if (!videoReady) {
            return;
        }
        Log.i(TAG, "showRewardedVideo");
        videoReady = false;
        later(() -> {
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            later(() -> videoReady = true);
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        later(() -> interstitialReady = true);
    }

    /**
     * This only clears the flag: no ad appears and no interstitial callback fires.
     */
    public static void showInterstitial() {
        if (interstitialReady) {
            Log.i(TAG, "showInterstitial");
            interstitialReady = false;
        }
    }

    public static boolean isOfferwallAvailable() {
        return offerwallReady;
    }

    /**
     * The offerwall opens even when isOfferwallAvailable is false, and nothing here ever closes
     * it.
     */
    public static void showOfferwall() {
        Log.i(TAG, "showOfferwall");
        offerwallOpen = true;
    }

    public static void completeOffer(int credits) {
        if (offerwallOpen) {
            totalCredits += credits;
            later(() -> offerwallListener.onOfferwallAdCredited(credits, totalCredits, false));
        }
    }
}
