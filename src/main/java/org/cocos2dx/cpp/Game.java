/*
 * Hosts the Cocos2d-x GL view, shows a splash image over it, and schedules one wake-up reminder
 * broadcast per launch. A Handler drives a self-reposting one-second tick whose counter times
 * startup work: the helper is set up at tick 3, the splash is hidden at ticks 4 and 5, ads load at
 * tick 5, and video and offerwall readiness are reported to native code every third tick from then
 * on. Integer codes posted through cppMsgSendToJava reach the same Handler and are mapped to ads,
 * sharing, store pages, quitting or purchases. The tick counter and lastShowAd are shared between
 * the tick and the commands, so interstitials are spaced by elapsed ticks.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import pyramid.solitaire.mermaid.R;

public class Game extends BillingActivity {

    /**
     * Created in onCreate; both the tick and every command from cppMsgSendToJava go through it, so
     * it must exist before any command is posted.
     */
    CheckJniHandler handler;//消息队列

    private ImageView splashView = null;

    /**
     * Number of ticks handled since onCreate, roughly seconds; it serves as the clock for startup
     * steps and ad spacing.
     */
    int count = 0;
    /**
     * Tick count when the last interstitial or tap ad was shown; 0 means none yet, which lets the
     * first request through.
     */
    int lastShowAd = 0;

    /**
     * Set by command 8 and consumed on the next tick, so the video ad starts up to about a second
     * after the request.
     */
    boolean showVideo = false;

    public static void sendStatistics(String mssg) {
        Log.e("fff", "sendStatistics" + mssg);
    }

    public void winLevel(int level) {

    }

    public void showRiddleMid() {

    }

    public void SurferNativeOverrideMid() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash goes in before the game view and stays attached; the tick only hides it.
        showSplash();

        super.onCreate(savedInstanceState);

        handler = new CheckJniHandler();

        Message message = new Message();

        // 20000 marks the tick message; the first tick arrives after one second and each tick
        // posts the next.
        message.what = 20000;

        handler.sendMessageDelayed(message, 1000);

        // Tick 3 passes CJni.gameActivity to Cocos2dxHelper.init, so it is set here, before the
        // tick can reach that step.
        CJni.gameActivity = this;
        this.init();


        createNotificationChannel();

        Calendar calendar = Calendar.getInstance();
        long tim = calendar.getTimeInMillis();
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // Each launch overwrites start_time in the "config" preferences; commit writes
        // synchronously.
        editor.putLong("start_time", tim);
        editor.commit();

        // Next notification time: 10:00 before 8 o'clock, otherwise 20:00
        if (calendar.get(Calendar.HOUR_OF_DAY) < 8) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }

        Intent notifyIntent = new Intent(getApplicationContext(), northeast_just.class);
        // The broadcast action is in_Monitor plus a fixed suffix, so the receiver must filter on
        // that same string.
        notifyIntent.setAction(intersection_register.in_Monitor + "_NOTIFICATION_MESSAGE");
        // A fixed request code and FLAG_UPDATE_CURRENT reuse one PendingIntent, and setting an
        // alarm again with it replaces the earlier alarm, so at most one reminder is pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }

    private void showSplash() {
        splashView = new ImageView(this);
        splashView.setImageResource(R.drawable.bg);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image is stretched over the whole window by FIT_XY and sits above the GL view until
        // it is hidden.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        addContentView(splashView, windowParams);
    }

    /**
     * GONE leaves the view in the hierarchy, so calling this again, as ticks 4 and 5 do, has no
     * further effect.
     */
    public void hideSplash() {
        if (splashView != null) {
            splashView.setVisibility(View.GONE);
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id, name and description all use the app name string, so notifications
            // posted to this channel must use that id.
            CharSequence name = getString(com.bytedance.R.string.app_name);
            String description = getString(com.bytedance.R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(com.bytedance.R.string.app_name), name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void videoAdComplete() {
        super.videoAdComplete();
        Log.e("videoAdComplete", "videoAdComplete");

        // Tells native code a rewarded video finished, after the base class has run its own
        // handling; the word is empty.
        sendVideoWatched("");
    }

    public void openLocalApp(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    public static native void notifyShowOurBigAd(int style);


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The handler was created on the main thread in onCreate, so the posted code is handled on
     * that thread, in order after earlier messages.
     */
    public void cppMsgSendToJava(int what) {
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }

    // Converts pixels to density-independent pixels
    public static int Trip(Context context, float px) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest integer: 301 px at
        // density 2.0 gives 150.5 + 0.5 = 151.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static native void sendVideoStatus(int status);


    public static native void sendOfferwallStatus(int ok);

    /**
     * Its no-argument constructor binds it to the looper of the thread that creates it, which is
     * the main thread in onCreate.
     */
    class CheckJniHandler extends Handler {
        public CheckJniHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 20000) {
                    count++;
                    // The splash is hidden at ticks 4 and 5, after the helper setup at tick 3.
                    if(count>3 && count<=5){
                        hideSplash();
                    }
                    // A failure in helper setup or the OAID request is swallowed, so the tick
                    // keeps running.
                    if(count==3){
                        try {
                            Cocos2dxHelper.init(CJni.gameActivity);
                            TalkingDataSDK.getOAID(Game.this);
                        }catch (Exception e){

                        }
                    }
                    if (count == 5) {
                        loadAds();
                    }
                    // Fires on ticks 5, 8, 11 and so on, sending 1 for ready and 0 otherwise for
                    // each ad type.
                    if (count % 3 == 2 && count >= 5) {

                        if (isVideoReady()) {
                            sendVideoStatus(1);
                        } else {
                            sendVideoStatus(0);
                        }

                        if (isOfferwallReady()) {
                            sendOfferwallStatus(1);
                        } else {
                            sendOfferwallStatus(0);
                        }

                    }
                    if (showVideo) {
                        showVideo = false;
                        showVideoAd();
                    }
                    // Reposting at the end keeps the roughly one-second tick going for as long as
                    // the activity's handler runs.
                    Message message = new Message();
                    message.what = 20000;
                    Game.this.handler.sendMessageDelayed(message, 1000);
                } else {
                    switch (msg.what) {
                        case 8:
                            Log.e("fff", "##### show video ad");

                            showVideo = true;
                            break;
                        case 7:

                            Log.e("fff", "##### show more");
                            showOfferwall();
                            break;
                        case 6:

                            Log.e("fff", "##### show rate");
                            break;
                        case 9:
                            // Spacing rule: an ad shown at tick 30 blocks requests until tick 51,
                            // because 50 − 30 = 20 is still skipped. The guard does not apply
                            // while lastShowAd is 0.
                            if (count - lastShowAd <= 20 && lastShowAd != 0) {
                                break;
                            }
                            PlayerTapAd();
                            lastShowAd = count;
                            break;
                        case 3://通知弹出广告

                            Log.e("fff", "##### show ad");

                            // The same rule as case 9, written as a positive check: show when more
                            // than 20 ticks have passed or no ad has been shown yet.
                            if (count - lastShowAd > 20 || lastShowAd == 0) {
                                showInterstitialAd();
                                lastShowAd = count;
                            }

                            break;
                        case 2://Quit
                            finish();
                            break;
                        case 1: //share
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");

                            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));

                            // The text is the content string, the app name and the store link
                            // built from this package name.
                            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content) + " " + getResources().getString(com.bytedance.R.string.app_name) + " \n https://play.google.com/store/apps/details?id=" + Game.this.getPackageName());

                            startActivity(Intent.createChooser(intent, getResources().getString(R.string.title)));
                            break;
                        case 0://弹出 去评论
                        {
                            Log.e("fff", "##### show good");
                            String packageName = getPackageName();

                            Intent oint = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            startActivity(oint);
                        }
                        break;
                        case 10:
                        {
                            Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");
                        }
                        break;
                        //load ads
                        case 201: {
                            // loadAds also runs on tick 5, so it can run more than once.
                            loadAds();
                            Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");
                            // An interstitial is only requested if none is ready, so a loaded one
                            // is not requested again.
                            if (!IronSource.isInterstitialReady()) {
                                IronSource.loadInterstitial();
                            }
                            loadAdmobAds();
                        }
                        break;
                        //show start ad
                        case 35: {
                            Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
                            // The app-open manager may not exist yet, in which case the request is
                            // dropped.
                            if (CJni.appOpenManager != null) {
                                CJni.appOpenManager.showAdIfAvailable();
                            }
                        }
                        break;
                        case 30: {
                            String packageName = getPackageName();
                            Intent oint = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            startActivity(oint);
                        }
                        break;
                        default: {
                            // Codes 51 to 109 become item numbers 1 to 59 by subtracting 50, for
                            // example 57 gives item 7 and 95 gives item 45. Any other code is
                            // ignored.
                            if (msg.what >= 51 && msg.what <= 89) {
                                buyItem(msg.what - 50);
                            } else if (msg.what >= 90 && msg.what <= 109) {
                                buyItem(msg.what - 50);
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public void hideNativeLesson() {
        Log.e("fff", "############# hideNative ");
    }

    /**
     * Runs at tick 5 and again for each command 201.
     */
    public void loadAds() {
        Log.e("fff", "#############################loadAds#######################");
        loadTTFullScreenVideoAd();
        loadTTRewardAd();
        loadVisitorAd();
    }

    public static native void sendVideoWatched(String word);

    /**
     * Static entry that forwards a purchased item index to native code.
     */
    public  static void  IterativeBuyItem(int item){
        Log.e("fff", "#####IterativeBuyItem = " + item);
        notifyItemBought(item);
    }

    /**
     * Forwards the offerwall coin amount to native code unchanged.
     */
    public  static void  notifyGameIndependentBright(int amnt){
        Log.e("fff", "#####notifyGameIndependentBright = " + amnt);

        notifyOfferwallCoinsGot(amnt);
    }

    public static native void  notifyItemBought(int idx);

    public static native void notifyOfferwallCoinsGot(int amnt);

}
