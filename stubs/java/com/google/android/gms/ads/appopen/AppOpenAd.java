// Stand-in for Google Mobile Ads' app open ad. Loading and showing happen in memory, with no
// network: an ad loads a tenth of a second after it is asked for, and a shown ad closes itself five seconds
// later, as if the user closed it. Callbacks come on the main thread.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;
    private static final String TAG = "AdMob";

    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        Log.i(TAG, "load app open ad " + adUnitId);
        // Every load succeeds 100 ms later whatever the unit, request or orientation; the real SDK
        // loads over the network and may call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadCallback.onAdLoaded(new AppOpenAd()), 100);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Log.i(TAG, "show app open ad in " + activity.getClass().getSimpleName());
        Handler main = new Handler(Looper.getMainLooper());
        main.post(fullScreenContentCallback::onAdShowedFullScreenContent);
        main.postDelayed(fullScreenContentCallback::onAdDismissedFullScreenContent, 5000);
    }

    public abstract static class AppOpenAdLoadCallback {

        public abstract void onAdLoaded(AppOpenAd appOpenAd);
    }
}
