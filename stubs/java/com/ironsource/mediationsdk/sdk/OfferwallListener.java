// Stand-in for IronSource's offerwall listener: the callback the app uses.
package com.ironsource.mediationsdk.sdk;

/**
 * Only the credit callback; the SDK's listener declares more.
 */
public interface OfferwallListener {

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);
}
