// Stand-in for the TalkingData analytics SDK: it logs what it is given under the tag TalkingData.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataSDK {
    private static final String TAG = "TalkingData";

    /**
     * The custom argument is ignored and nothing is reported, unlike the SDK, which starts
     * tracking.
     */
    public static void init(Context context, String appId, String channelId, String custom) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static String getOAID(Context context) {
        Log.i(TAG, "getOAID");
        return null;
    }

    public static void onPay(String profileId, String orderId, int amount, String currencyType, String paymentType, String itemId, int itemCount) {
        Log.i(TAG, "onPay " + profileId + " " + orderId + " " + amount + " " + currencyType + " " + paymentType + " " + itemId + " " + itemCount);
    }
}
