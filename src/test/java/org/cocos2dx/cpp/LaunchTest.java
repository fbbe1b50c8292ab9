/*
 * Checks the launch path. The splash activity, mrs_mechanism, counts launches in the config
 * preferences, shows an image, starts Game with a fade and later finishes itself. Game then puts
 * the engine's view under a hidden view. A splash that is brought to the front finishes at once
 * and starts nothing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pyramid.solitaire.mermaid.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashCountsLaunchesAndOpensGame() {
        mrs_mechanism splash = App.launch().get();
        SharedPreferences config = App.application().getSharedPreferences("config", 0);
        assertEquals(1, config.getInt("start_times", 0));
        // Each launch adds one to start_times and stores a nonzero start_time; the second launch
        // below reads 2 from the same preferences.
        assertTrue(config.getLong("start_time", 0) > 0);
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);

        // The back press does not end the splash early: Game still starts within 200 ms, with the
        // fade, while the splash is not yet finishing.
        splash.onBackPressed();
        App.idle(200);
        Intent next = shadowOf(App.application()).getNextStartedActivity();
        assertEquals(Game.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertFalse(splash.isFinishing());

        // By 3.5 seconds after launch the splash has finished on its own.
        App.idle(3300);
        assertTrue(splash.isFinishing());
        App.launch();
        assertEquals(2, config.getInt("start_times", 0));
    }

    @Test
    public void launcherBroughtToFrontFinishesAtOnce() {
        Intent intent = new Intent(App.application(), mrs_mechanism.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mrs_mechanism splash = Robolectric.buildActivity(mrs_mechanism.class, intent).setup().get();
        // Half a second passes, and in that time the splash finishes and no Game is started,
        // though a normal launch starts Game within 200 ms.
        App.idle(500);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(App.application()).getNextStartedActivity());
    }

    @Test
    public void gameStartsEngineHidesSplashAndTicks() {
        Game game = App.start();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Child 0 is the engine's GL view; child 1, the view laid over it, is hidden by the end of
        // start's ten seconds.
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        assertTrue(App.log("cocos2d").get(0).startsWith("Cocos2dxHelper.init"));
        assertTrue(App.nativeCalls().contains("sendVideoStatus(1)"));
    }
}
