/*
 * The middle layer of the activity chain, between FacebookAdsActivity and AdsActivity. onCreate
 * and onDestroy only pass the call upward. loadTTRewardAd forwards to the private
 * loadRewardVideoAd.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * The ad hooks here have empty bodies, so the calls made by Game.loadAds return without
 * effect.
 */
public class TTAdsActivity extends FacebookAdsActivity {

    /**
     * This public field is separate from FacebookAdsActivity's private TAG, even though they share
     * a name.
     */
    public String TAG = "fff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void loadVisitorAd(){


    }


    public void showFullScreenVideoAd(){



    }


    public void showTTRewardPair(){

    }


    public void ProgressTTExpressAd(){

    }

    void LoadTTInAd(){

    }


    public void loadTTFullScreenVideoAd(){

    }

    private void loadRewardVideoAd(){

    }

    public void loadTTRewardAd(){
        loadRewardVideoAd();
    }

}
