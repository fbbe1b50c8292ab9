/*
 * Checks what command numbers sent to Game do outside the game view: share, rate, quit, calls into
 * native code, toasts and the daily reminder. Each test starts the app through App and reads the
 * results from Robolectric's shadows: the next started intent, logs, scheduled alarms and posted
 * notifications.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    /**
     * This is the store page that both rate commands, 0 and 30, must open.
     */
    private static final String STORE_PAGE = "market://details?id=pyramid.solitaire.mermaid";

    private static Intent nextStarted() {
        // Takes the started intent off Robolectric's record, so the same intent is never read
        // twice.
        return shadowOf(App.application()).getNextStartedActivity();
    }

    @Test
    public void shareOpensChooserWithSubjectAndLink() {
        Game game = App.start();
        App.command(game, 1);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("A card game to try", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come and play Solitaire \n https://play.google.com/store/apps/details?id=pyramid.solitaire.mermaid",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateCommandsOpenStorePageAndQuitFinishes() {
        Game game = App.start();
        App.command(game, 0);
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        App.command(game, 30);
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        App.command(game, 2);
        assertTrue(game.isFinishing());
    }

    @Test
    public void callsForNativeCodeReachIt() {
        Game game = App.start();
        Game.IterativeBuyItem(7);
        // notifyGameIndependentBright reaches native as notifyOfferwallCoinsGot, so the Java name
        // and the native name differ.
        Game.notifyGameIndependentBright(15);
        assertTrue(App.nativeCalls().containsAll(Arrays.asList("notifyItemBought(7)", "notifyOfferwallCoinsGot(15)")));

        game.openLocalApp("other.app");
        assertEquals("market://details?id=other.app", nextStarted().getDataString());

        RuntimeEnvironment.setQualifiers("xxhdpi");
        // xxhdpi has density 3.0, so 100 gives 33, which is 100 divided by 3 with the fraction
        // dropped.
        assertEquals(33, Game.Trip(App.application(), 100));
    }

    @Test
    public void toastIsLoggedNotShown() {
        TToast.show(App.application(), "saved");
        assertEquals(Arrays.asList("toast msg: saved"), App.log("TToast"));
        // ShadowToast records only toasts that are shown, and none is, because show only logs.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void reminderIsScheduledAndPostsNotificationThatOpensTheGame() throws Exception {
        Calendar expected = Calendar.getInstance();
        App.start();
        // Before 08:00 the reminder is due at 10:00, otherwise at 20:00, both on the current day:
        // a run at 07:30 expects 10:00:00 and one at 15:00 expects 20:00:00.
        expected.set(Calendar.HOUR_OF_DAY, expected.get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);

        AlarmManager alarms = (AlarmManager) App.application().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Only whole seconds are compared, because set leaves the current milliseconds in the
        // expected time.
        assertEquals(expected.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);

        // Fires the alarm's PendingIntent as the alarm manager would; idle(0) then runs what that
        // queued.
        alarm.operation.send();
        App.idle(0);
        NotificationManager notifications = (NotificationManager) App.application().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("Solitaire"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Solitaire", notification.getChannelId());
        assertEquals("Solitaire", shadowOf(notification).getContentTitle());
        assertEquals("Come and play", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification opens the launcher activity, mrs_mechanism, not Game itself.
        assertEquals(mrs_mechanism.class.getName(), open.getComponent().getClassName());
    }
}
