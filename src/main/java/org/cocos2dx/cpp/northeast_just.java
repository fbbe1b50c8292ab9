package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class northeast_just extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
