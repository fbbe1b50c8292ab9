// Stand-in for Google Mobile Ads' error type, named by FullScreenContentCallback.
package com.google.android.gms.ads;

public class AdError {
}
