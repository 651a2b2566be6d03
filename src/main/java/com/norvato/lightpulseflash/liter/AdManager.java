/*
 * Shows ads unless the remove-ads purchase is stored. The constructor either hides the banner or
 * loads it plus the first interstitial, and each counted tap goes through interstitialClick. The
 * tap counter and its threshold both live in SharedPrefranceChecker, so the count carries over
 * between launches.
 */
package com.norvato.lightpulseflash.liter;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads the banner and an interstitial, and shows the interstitial once every loadAdBuffer() taps.
 * Nothing loads or shows once the app is purchased.
 */
public class AdManager {

    private static final String INTERSTITIAL_AD_UNIT_ID = "lightpulseflash_interstitial";

    private final Activity activity;
    private final SharedPrefranceChecker sharedPrefranceChecker;
    /**
     * Null until a load succeeds and again right after a show; a failed load leaves it null, so
     * taps keep counting without showing anything.
     */
    private InterstitialAd interstitialAd;

    public AdManager(Activity activity, AdView bannerAdView) {
        this.activity = activity;
        sharedPrefranceChecker = new SharedPrefranceChecker(activity);
        if (sharedPrefranceChecker.loadAppPurchase()) {
            bannerAdView.setVisibility(View.GONE);
        } else {
            bannerAdView.loadAd(new AdRequest.Builder().build());
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    public void interstitialClick() {
        if (sharedPrefranceChecker.loadAppPurchase()) {
            return;
        }
        // Stored before the check so taps count even while no ad is loaded. With a buffer of 4,
        // taps store 1, 2 and 3, and the fourth stores 4, shows the ad and resets the counter to
        // 0.
        int adCounter = sharedPrefranceChecker.loadAdCounter() + 1;
        sharedPrefranceChecker.setAdCounter(adCounter);
        if (adCounter >= sharedPrefranceChecker.loadAdBuffer() && interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
            sharedPrefranceChecker.setAdCounter(0);
            loadInterstitial();
        }
    }
}
