package org.cocos2dx.cpp;

import android.app.Activity;

/**
 * State shared between the game activity and the app open ad.
 */
public class CJni {

    /**
     * The game activity, set in Game.onCreate and handed to Cocos2dxHelper.init.
     */
    public static Activity gameActivity;

    /**
     * The app open ad manager, set when the app comes to the foreground.
     */
    public static AppOpenManager appOpenManager;

    /**
     * 1 once the start ad has been shown; it is shown only while this is 0.
     */
    public static int startAdShown = 0;

    /**
     * Set to 1 when a start ad has loaded and to 0 when one is shown.
     */
    public static int startAdLoaded = 0;
}
