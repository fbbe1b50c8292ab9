/*
 * Connects the game to IronSource ads. init registers this object as the rewarded-video and
 * offerwall listener and then starts the SDK with the app key from intersection_register. The
 * other methods either ask the SDK whether an ad is available or show one. Results come back
 * through the two listener overrides: a granted rewarded video calls videoAdComplete, and
 * offerwall credits go to Game.notifyGameIndependentBright. loadAdmobAds reaches the app open ad
 * through the static CJni.appOpenManager.
 */
package org.cocos2dx.cpp;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * IronSource rewarded video, interstitial and offerwall, and the AdMob app open ad.
 */
public class AdsActivity extends TTAdsActivity implements RewardedVideoListener, OfferwallListener {

    /**
     * Called from Game.onCreate. IronSource then loads a rewarded video and the offerwall.
     */
    public void init() {
        // Both listeners are set before IronSource.init, so they are in place for any callback the
        // SDK raises once it starts.
        IronSource.setRewardedVideoListener(this);
        IronSource.setOfferwallListener(this);
        IronSource.init(this, intersection_register.ironSourceAppKey);
    }

    public boolean isVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isOfferwallReady() {
        return IronSource.isOfferwallAvailable();
    }

    public void showVideoAd() {
        IronSource.showRewardedVideo();
    }

    /**
     * Shows an interstitial when one is ready, unless items were bought.
     */
    public void showInterstitialAd() {
        // The flag is set to true by BillingActivity after any successful consume, and from then
        // on this method shows nothing.
        if (!intersection_register.in_MrsMechanisin_Politelys && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void PlayerTapAd() {
        showInterstitialAd();
    }

    public void showOfferwall() {
        if (IronSource.isOfferwallAvailable()) {
            IronSource.showOfferwall();
        }
    }

    public void loadAdmobAds() {
        // CJni.appOpenManager stays null until AppOpenManager.onStart has run once, so a call made
        // before the app first reaches the foreground does nothing.
        if (CJni.appOpenManager != null) {
            CJni.appOpenManager.fetchAd();
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        videoAdComplete();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Only the credits from this event are passed on, not totalCredits, and returning true
        // reports them to IronSource as received.
        Game.notifyGameIndependentBright(credits);
        return true;
    }
}
