/*
 * Loads and shows an AdMob app open ad when the process comes to the foreground. The constructor
 * registers for two kinds of events. Activity callbacks keep currentActivity, which is the surface
 * the ad is shown on. Process ON_START runs onStart, which publishes this object in CJni, tries to
 * show an ad and records the start time. fetchAd loads a landscape ad unless a cached one under
 * four hours old exists, and a load that ends within 2.1 seconds of the last start is shown at
 * once. An ad is shown only while CJni.startAdShown is 0, and showing it sets that flag to 1;
 * dismissing the ad clears the cache and starts the next load.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app open ad.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "fff";
    /**
     * This value is read from intersection_register once, when the class is initialised.
     */
    private static final String AD_UNIT_ID = intersection_register.appOpenAdUnitId;

    private AppOpenAd.AppOpenAdLoadCallback adLoadCallback;
    private AppOpenAd loadedAd = null;
    private final MyApplication application;

    private Activity currentActivity;

    // whether an app open ad is currently on screen
    private static boolean isShowing = false;

    // time the current ad was loaded, in milliseconds
    private long loadedAtMillis = 0;

    /**
     * Holds the time of the last onStart, in milliseconds. It is 0 before the first start, so
     * wasLastStartWithin returns false until then.
     */
    private long startedAtMillis = 0;

    /**
     * Constructor
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // This instance is published before the show attempt, so AdsActivity.loadAdmobAds can
        // reach it from then on.
        CJni.appOpenManager = this;

        showAdIfAvailable();
        // The time is recorded after the show attempt. The load callback measures against it to
        // decide whether a late-arriving ad is still shown.
        startedAtMillis = new Date().getTime();

        Log.e(LOG_TAG, "onStart");
    }

    // method to check time since the last start
    private boolean wasLastStartWithin(float secondsSinceStart) {
        // Example: a start at 10,000 ms and a check at 11,500 ms give 1,500, which is below 1000 ×
        // 2.1 = 2,100, so the result is true.
        long dateDifference = (new Date()).getTime() - startedAtMillis;
        Log.e(LOG_TAG, "#############dateDifference = " + dateDifference);
        long numMilliSecondsPerSeconds = 1000;
        return (dateDifference < (numMilliSecondsPerSeconds * secondsSinceStart));
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // Do not load ad if there is an unused, still valid ad.
        if (isAdAvailable()) {
            // A fresh cached ad blocks a second load. An ad that is 4 hours old or more is treated
            // as absent and gets replaced.
            return;
        }


        adLoadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        // Called when an app open ad has loaded.
                        AppOpenManager.this.loadedAd = appOpenAd;
                        AppOpenManager.this.loadedAtMillis = (new Date()).getTime();

                        Log.e(LOG_TAG, "#############fetchAd ad loaded");

                        // This covers the case where onStart found no ad and the load finished
                        // soon after. A load ending 2 s after the start is shown; one ending at 3
                        // s is only cached.
                        if (wasLastStartWithin(2.1f)) {

                            Log.e(LOG_TAG, "#####1 startAdShown =" + CJni.startAdShown);

                            showAdIfAvailable();
                        }

                        // The flag is set on every successful load. After an immediate show,
                        // showAdIfAvailable has already set it to 0, so it ends up as 1 here.
                        CJni.startAdLoaded = 1;
                        Log.e(LOG_TAG, "#####1 startAdLoaded =" + CJni.startAdLoaded);
                    }
                };

        AdRequest request = buildAdRequest();

        // The application is passed as the context. Only onAdLoaded is overridden, so a failed
        // load leaves loadedAd and loadedAtMillis unchanged.
        AppOpenAd.load(
                this.application, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, this.adLoadCallback);
    }


    /**
     * Creates and returns ad request.
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Utility method to check if ad was loaded within the last n hours.
     */
    private boolean wasLoadedWithinHours(long numHours) {
        // loadedAtMillis starts at 0, so before any load the difference is the whole epoch time
        // and the check is false.
        long dateDifference = (new Date()).getTime() - this.loadedAtMillis;
        long numMilliSecondsPerHour = 3600000;
        // For the 4-hour limit used by isAdAvailable, the bound is 3,600,000 × 4 = 14,400,000 ms.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Utility method to check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        Log.e(LOG_TAG, "isAdAvailable loadedAd= " + loadedAd);
        Log.e(LOG_TAG, "isAdAvailable wasLoadedWithinHours= " + wasLoadedWithinHours(4));
        // Both conditions are needed: an ad loaded 5 hours ago is still non-null but counts as
        // unavailable.
        return loadedAd != null && wasLoadedWithinHours(4);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed activities both replace the target, so the most recent foreground
        // activity receives the ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying some other activity keeps the current target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {


        Log.e(LOG_TAG, "showAdIfAvailable");
        Log.e(LOG_TAG, "isShowing = " + isShowing);

        // If the app open ad is already showing, do not show the ad again.
        if (!isShowing && isAdAvailable() && CJni.startAdShown == 0) {
            Log.e(LOG_TAG, "#####Will show ad.");

            // Both CJni flags change before show is called. A second call made before the ad
            // appears is therefore already blocked by startAdShown.
            CJni.startAdLoaded = 0;

            CJni.startAdShown = 1;

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.loadedAd = null;
                            // isShowing is reset here, and it becomes true only in
                            // onAdShowedFullScreenContent.
                            AppOpenManager.isShowing = false;

                            // Loading the next ad right after dismissal means a later foreground
                            // start finds one already cached.
                            fetchAd();


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {

                            AppOpenManager.isShowing = true;
                        }
                    };
            loadedAd.setFullScreenContentCallback(fullScreenContentCallback);
            loadedAd.show(currentActivity);


            Log.e(LOG_TAG, "##################currentActivity " + currentActivity);
        } else {

            Log.e(LOG_TAG, "Can not show ad.");
            // When the show check fails, a load starts instead. fetchAd returns at once if a fresh
            // ad is already cached, for example when startAdShown is already 1.
            fetchAd();

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStopped(Activity activity) {}
}
