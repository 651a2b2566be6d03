// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (an AAR Maven cannot put on the
// class path).
package com.google.android.gms.ads.interstitial;

/**
 * Has no onAdFailedToLoad, unlike the real callback.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
