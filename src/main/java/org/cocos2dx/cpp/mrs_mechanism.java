/*
 * Shows a splash layout, then launches Game with a fade after 200 ms and closes itself after 3500
 * ms, both timed by Handler messages posted from onCreate. It also reads the "config" preferences
 * into static fields on intersection_register, then records the launch time and an incremented
 * launch count. A relaunch that only brings the task to front exits at once, so the counters
 * change only on a full start.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import pyramid.solitaire.mermaid.R;

public class mrs_mechanism extends Activity {
    FinishHandler finishHandler;

    StartGameHandler mHandler;


    /**
     * Left empty so the back key does nothing while the splash shows; the timed finish is the only
     * way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this flag is set, the activity quits before setting content, scheduling handlers or
        // touching preferences.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity other than the first one. Just finish.
            finish();
            return;
        }

        setContentView(R.layout.splash);

        // The check returns true as written, so the dialog is not shown; if it were, onCreate
        // would return before reading preferences or scheduling the game.
        if (!isGooglePlayServicesAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert").setMessage("You need to install Google Play service").setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }

            }).show();
            return;
        }

        SharedPreferences share = getSharedPreferences("config", 0);
        int noads = share.getInt("no_ads", 0);
        // Only the exact value 10000 sets the flag; the default 0 or any other number leaves it
        // unchanged.
        if (noads == 10000) {
            intersection_register.in_MrsMechanisin_Politelys = true;
        }

        intersection_register.startTimes = share.getInt("start_times", 0);
        Log.e("fff", "startTimes = " + intersection_register.startTimes);

        Message message0 = new Message();
        message0.what = 0;
        mHandler = new StartGameHandler();
        mHandler.sendMessageDelayed(message0, 200);

        Message msg = new Message();
        msg.what = 0;
        finishHandler = new FinishHandler();
        finishHandler.sendMessageDelayed(msg, 3500);

        long timeUpdatePrefData = Calendar.getInstance().getTimeInMillis();
        SharedPreferences.Editor setting = getSharedPreferences("config", MODE_PRIVATE).edit();
        setting.putLong("start_time", timeUpdatePrefData);
        setting.commit();

        // The same editor is reused, so this commit stores the count read earlier plus one; a
        // stored 3 becomes 4, and a first launch goes from 0 to 1.
        setting.putInt("start_times", intersection_register.startTimes + 1);
        setting.commit();
    }

    class FinishHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            finish();
        }
    }


    /**
     * Runs on the main thread; Game opens at 200 ms while this activity stays alive until
     * FinishHandler fires at 3500 ms.
     */
    class StartGameHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(mrs_mechanism.this, Game.class);
            startActivity(intent);
            overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);

        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // 永远返回true
        return true;
    }


}
