/*
 * Drives the app for the tests: start launches the splash, builds the Game it started and runs the
 * looper for ten seconds. command feeds a number into Game, and log and nativeCalls read back what
 * ShadowLog captured.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as Android does: the launcher's intent starts mrs_mechanism, and the activity that
 * it starts is started in turn. Time passes on the main looper.
 */
final class App {

    static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<mrs_mechanism> launch() {
        // getLaunchIntentForPackage resolves the manifest's launcher activity for this package.
        Intent launcher = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        return Robolectric.buildActivity(mrs_mechanism.class, launcher).setup();
    }

    /**
     * Launches the app and runs it for ten seconds: the game ticks nine times and the start ad
     * closes. Static state starts as in a new process.
     */
    static Game start() {
        intersection_register.in_MrsMechanisin_Politelys = false;
        CJni.startAdShown = 0;
        launch();
        // Robolectric only records the activity that the splash starts; these 200 ms let that
        // happen, and the next two lines take that intent and build Game from it.
        idle(200);
        Intent next = shadowOf(application()).getNextStartedActivity();
        Game game = Robolectric.buildActivity(Game.class, next).setup().get();
        // 200 plus 9800 makes the ten seconds promised above.
        idle(9800);
        return game;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void command(Game game, int what) {
        game.cppMsgSendToJava(what);
        // Zero millis runs only the tasks already due, such as those the command posted, without
        // moving the clock.
        idle(0);
    }

    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * What native code has been told, one call each, such as "sendVideoStatus(1)".
     */
    static List<String> nativeCalls() {
        return log("cocos2dcpp");
    }
}
