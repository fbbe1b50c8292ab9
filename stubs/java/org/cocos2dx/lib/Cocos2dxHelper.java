// Stand-in for the cocos2d-x engine's helper: init only logs the activity it is given.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {

    /**
     * The engine's init also sets up assets and sound.
     */
    public static void init(Activity activity) {
        Log.i("cocos2d", "Cocos2dxHelper.init " + activity.getLocalClassName());
    }
}
