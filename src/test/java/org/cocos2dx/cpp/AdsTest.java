/*
 * Checks the ad traffic between Java and native code through App: each test starts the app, sends
 * command numbers into Game and moves the main looper's clock. It then counts App.nativeCalls
 * lines or reads the AdMob log and IronSource readiness. Counts already include the ten seconds
 * that App.start runs.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ironsource.mediationsdk.IronSource;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Only exact matches count, so "sendVideoStatus(1)" and "sendVideoStatus(0)" are kept apart,
     * and each repeat of a call counts again.
     */
    private static int count(String call) {
        return Collections.frequency(App.nativeCalls(), call);
    }

    @Test
    public void adStatusReachesNativeEveryThirdTickFromTickFive() {
        App.start();
        // At one tick a second, as these counts assume, start leaves nine ticks, so ticks five and
        // eight have sent the status: two; tick ten adds none, and tick eleven makes three.
        assertEquals(2, count("sendVideoStatus(1)"));
        assertEquals(2, count("sendOfferwallStatus(1)"));
        App.idle(1000);
        assertEquals(2, count("sendVideoStatus(1)"));
        App.idle(1000);
        assertEquals(3, count("sendVideoStatus(1)"));
        assertEquals(3, count("sendOfferwallStatus(1)"));
    }

    @Test
    public void rewardedVideoOnCommand8ReachesNativeWhenWatched() {
        Game game = App.start();
        App.command(game, 8);
        // The second command 8 adds no second report: one watch is reported, and only after the
        // looper has run three seconds.
        App.command(game, 8);
        assertEquals(0, count("sendVideoWatched(\"\")"));
        App.idle(3000);
        assertEquals(1, count("sendVideoWatched(\"\")"));
    }

    @Test
    public void interstitialsShareTheThrottleAndStopAfterPurchase() {
        Game game = App.start();
        App.command(game, 201);
        App.idle(1000);
        // After command 201 and a second of loading the interstitial is ready; command 3 then
        // shows it, which clears readiness.
        assertTrue(IronSource.isInterstitialReady());
        App.command(game, 3);
        assertFalse(IronSource.isInterstitialReady());

        App.command(game, 201);
        App.idle(1000);
        // Right after the show by command 3, the shared throttle holds back command 9, so the ad
        // stays ready; twenty seconds later the same command shows it.
        App.command(game, 9);
        assertTrue(IronSource.isInterstitialReady());
        App.idle(20000);
        App.command(game, 9);
        assertFalse(IronSource.isInterstitialReady());

        // This is the flag that a purchase sets (see PurchaseTest); with it set, command 3 shows
        // nothing even after 21 seconds.
        intersection_register.in_MrsMechanisin_Politelys = true;
        App.command(game, 201);
        App.idle(21000);
        App.command(game, 3);
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void startAdShowsOnceAndTheNextOneLoads() {
        Game game = App.start();
        App.command(game, 35);
        App.idle(6000);
        List<String> adMob = App.log("AdMob");
        assertEquals(1, adMob.stream().filter(message -> message.startsWith("show app open ad")).count());
        // The stub's ad closes itself after five seconds, so by six seconds the show is over and a
        // new load is the last AdMob line.
        assertTrue(adMob.get(adMob.size() - 1).startsWith("load app open ad"));
        assertTrue(CJni.appOpenManager.isAdAvailable());
    }

    @Test
    public void lateStartAdShowsOverTheGameAfterTheSplashIsGone() throws InterruptedException {
        CJni.startAdShown = 0;
        ActivityController<mrs_mechanism> splash = App.launch();
        // the ad loads over 2.1 s after the app came to the foreground, so it waits for command 35
        Thread.sleep(2200);
        App.idle(200);
        Game game = Robolectric.buildActivity(Game.class, shadowOf(App.application()).getNextStartedActivity()).setup().get();
        App.idle(3300);
        splash.destroy();
        App.command(game, 35);
        App.idle(5000);
        assertEquals(Collections.singletonList("show app open ad in Game"), App.log("AdMob").stream().filter(message -> message.startsWith("show")).toList());
    }

    @Test
    public void offerwallOnCommand7CreditsReachNative() {
        Game game = App.start();
        IronSource.completeOffer(40);
        App.idle(1000);
        // The 40 credits completed before command 7 are never reported; only the 25 completed
        // after it reach native.
        App.command(game, 7);
        IronSource.completeOffer(25);
        App.idle(1000);
        assertEquals(Collections.singletonList("notifyOfferwallCoinsGot(25)"), App.nativeCalls().stream().filter(call -> call.startsWith("notifyOfferwall")).toList());
    }
}
