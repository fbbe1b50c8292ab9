/*
 * Checks in-app purchases against the billing stub. A product paid with BillingClient.pay is
 * bought by a command from 51 to 109, reported to native as notifyItemBought and logged for
 * TalkingData. It is then consumed, and it turns ads off through the no_ads preference and the
 * intersection_register flag. A purchase left unconsumed is restored when billing connects at
 * start.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static List<String> bought() {
        return App.nativeCalls().stream().filter(call -> call.startsWith("notifyItemBought")).toList();
    }

    private static SharedPreferences config() {
        return App.application().getSharedPreferences("config", 0);
    }

    @Test
    public void paidItemIsGrantedConsumedAndTurnsAdsOffAtNextLaunch() {
        Game game = App.start();
        BillingClient.pay("cn3");
        // Command n buys product "cn" followed by n − 50: 53 buys cn3, reported as item 3, and
        // below, 51 buys cn1 and 109 buys cn59.
        App.command(game, 53);
        App.idle(100);
        assertEquals(Arrays.asList("notifyItemBought(3)"), bought());
        assertTrue(App.log("TalkingData").contains("onPay user order3 1 USD google play coin3 1"));
        assertEquals(10000, config().getInt("no_ads", 0));
        assertTrue(intersection_register.in_MrsMechanisin_Politelys);

        // The first grant consumed the purchase, so the stub has nothing for a second flow and no
        // second grant follows.
        App.command(game, 53);
        App.idle(100);
        assertEquals(1, bought().size());

        intersection_register.in_MrsMechanisin_Politelys = false;
        // The flag comes back on a fresh launch, so the no-ads state outlives the static field.
        App.launch();
        assertTrue(intersection_register.in_MrsMechanisin_Politelys);
    }

    @Test
    public void unpaidFlowGrantsNothing() {
        Game game = App.start();
        App.command(game, 53);
        App.idle(100);
        assertTrue(bought().isEmpty());
        assertEquals(0, config().getInt("no_ads", 0));
        assertFalse(intersection_register.in_MrsMechanisin_Politelys);
    }

    @Test
    public void unconsumedPurchaseIsRestoredWhenBillingConnects() {
        BillingClient.pay("cn5");
        App.start();
        assertEquals(Arrays.asList("notifyItemBought(5)"), bought());
        assertEquals(10000, config().getInt("no_ads", 0));
    }

    @Test
    public void onlyCommands51To109BuyItems() {
        Game game = App.start();
        BillingClient.pay("cn1");
        BillingClient.pay("cn59");
        App.command(game, 50);
        App.command(game, 110);
        App.idle(100);
        assertTrue(bought().isEmpty());
        App.command(game, 51);
        App.command(game, 109);
        App.idle(100);
        assertEquals(Arrays.asList("notifyItemBought(1)", "notifyItemBought(59)"), bought());
    }
}
