/*
 * Turns toast requests into error-level log lines tagged TToast: the two-argument show passes a
 * short duration on to the three-argument one, which writes "toast msg: " followed by the message.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * show only writes to the log. No toast is ever displayed, and context and duration are ignored.
 */
public final class TToast {

    private static Toast toast;

    /**
     * log the toast message
     *
     * @param context context
     * @param message message
     */
    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * log the toast message
     *
     * @param context context
     * @param message message
     */
    public static void show(Context context, String message, int duration) {
        // The message is joined by string concatenation, so a null message logs as "toast msg:
        // null" and does not fail; CommandsTest expects exactly "toast msg: saved".
        Log.e("TToast", "toast msg: "+ message);
    }

    /**
     * get the toast
     *
     * @param context context
     * @return Toast
     */
    private static Toast getToast(Context context) {
        if (context == null)
            return toast;
        // The application context is used, so the cached toast does not hold an activity. A null
        // context returns the cached toast, which may itself be null.
        return toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * reset the toast
     */
    public static void reset() {
        toast = null;
    }

}
