/*
 * Posts a notification when a broadcast arrives, titled with the app name and opening the splash
 * activity when tapped.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pyramid.solitaire.mermaid.R;

public class northeast_just extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Game creates the channel under the app_name string.
        String channel = context.getString(com.bytedance.R.string.app_name);
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, mrs_mechanism.class), PendingIntent.FLAG_IMMUTABLE);
        // The channel id is used only from Android O on; older versions take the plain
        // constructor.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, channel) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.bg)
                .setContentTitle(channel)
                .setContentText(context.getString(R.string.content))
                .setContentIntent(open)
                .setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1 replaces any earlier notification from this receiver rather than stacking
        // another; auto-cancel removes it once tapped.
        notificationManager.notify(1, builder.build());
    }
}
