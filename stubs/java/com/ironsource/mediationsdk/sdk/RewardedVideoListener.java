// Stand-in for IronSource's rewarded video listener: the callback the app uses.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.model.Placement;

/**
 * Only the reward callback; the SDK's listener also declares open, close and availability
 * callbacks.
 */
public interface RewardedVideoListener {

    void onRewardedVideoAdRewarded(Placement placement);
}
