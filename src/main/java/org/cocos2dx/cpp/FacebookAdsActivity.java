/*
 * The base of the game's activity chain, sitting on Cocos2dxActivity. It supplies ad hooks that
 * callers can use without any ad SDK being present. onCreate and onDestroy only pass through to
 * Cocos2dxActivity. videoAdComplete only logs here; it is the hook AdsActivity calls when
 * IronSource grants a reward, so an override in a subclass receives that event.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Every Facebook readiness check here returns false, so callers always see those ad sources as not
 * ready.
 */
public class FacebookAdsActivity extends Cocos2dxActivity {
    private final String TAG = FacebookAdsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The show-style names also return false without showing anything.
     */
    public boolean MinuteShowFacebookRewardAmerica() {
        return false;
    }

    public boolean TombFacebookVideoHookReady() {
        return false;
    }

    public boolean SearchingFaxFacebookAdLow() {
        return false;
    }

    public boolean SearchingFaxFacebookAdMid() {
        return false;
    }

    public boolean SearchingFaxFacebookAd() {
        return false;
    }

    public boolean MinuteShowFacebookRewardAmericaLow() {
        return false;
    }

    public boolean MinuteShowFacebookRewardAmericaMid() {
        return false;
    }

    public boolean EggFacebookWsdlMidReady() {
        return false;
    }

    public boolean isPriorityVideoMissing(){
        return false;
    }


    /**
     * Game overrides this and calls super first, then tells native code.
     */
    public void videoAdComplete() {
        Log.e("" , "videoAdComplete");
    }
}
