package org.cocos2dx.cpp;

import android.app.Activity;

/**
 * State shared between the game activity, the app open ad and native code.
 */
public class CJni {

    /**
     * The game activity, set in Game.onCreate and handed to Cocos2dxHelper.init.
     */
    public static Activity in_Certainly;

    /**
     * The app open ad manager, set when the app comes to the foreground.
     */
    public static row_canoe in_Build_inWide;

    /**
     * 1 once the start ad has been shown; it is shown only while this is 0.
     */
    public static int in_StartArgumentJournalist = 0;

    /**
     * 1 while a loaded start ad waits to be shown.
     */
    public static int in_StartGolfHers = 0;
}
