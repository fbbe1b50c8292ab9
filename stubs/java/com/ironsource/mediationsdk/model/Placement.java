// Stand-in for IronSource's ad placement, handed to the reward callback.
package com.ironsource.mediationsdk.model;

/**
 * Empty here, while the SDK's Placement carries a reward name and amount.
 */
public class Placement {
}
