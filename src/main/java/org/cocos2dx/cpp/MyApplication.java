/*
 * The application entry point. It starts TalkingData with the app id from intersection_register
 * and then creates the AppOpenManager before any activity exists.
 */
package org.cocos2dx.cpp;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TalkingDataSDK.init(this, intersection_register.talkingDataAppId, "google play", "");

        // AppOpenManager registers itself for the app's lifecycle and shows the start ad.
        new AppOpenManager(this);
    }
}
