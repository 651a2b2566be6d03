/*
 * Drives ads and the remove-ads purchase through a real launch of MainActivity. It checks the tap
 * counter and purchase flag in the same preferences the app uses, and the dialogs and toasts
 * Robolectric records. The tests rely on light, pulse and strobe taps each counting once toward
 * the interstitial.
 */
package com.norvato.lightpulseflash.liter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.norvato.lightpulseflash.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Ads (AdManager) and the remove-ads purchase (IAP), through MainActivity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefranceChecker prefs = new SharedPrefranceChecker(app);
    private MainActivity activity;

    @After
    public void stopBlinking() {
        // A test may start a pulse with button_puls; clearing on_off lets that blinking stop
        // before the next test.
        activity.on_off = false;
    }

    private void tap(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    @Test
    public void everyFourthTapShowsAnInterstitial() throws Exception {
        activity = Launcher.start(Launcher.NO_CONFIG).get();
        tap(R.id.b1, R.id.button_puls, R.id.b2);
        // Three counted taps stay below the default buffer of 4, so no dialog has been shown yet.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(3, prefs.loadAdCounter());
        tap(R.id.b1);
        // The fourth tap reaches the buffer, shows one interstitial and resets the counter to 0.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, prefs.loadAdCounter());
    }

    @Test
    public void purchasedAppHidesTheBannerAndShowsNoInterstitial() throws Exception {
        prefs.setAppPurchase(true);
        activity = Launcher.start(Launcher.NO_CONFIG).get();
        // Because the flag is stored before launch, AdManager's constructor hides the banner.
        assertEquals(View.GONE, activity.findViewById(R.id.creativeBanner).getVisibility());
        tap(R.id.b1, R.id.b1, R.id.b1, R.id.b1);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void removeAdsWithTheStoreUnavailableStoresNothing() throws Exception {
        activity = Launcher.start(Launcher.NO_CONFIG).get();
        // With no store reachable under Robolectric, the purchase path ends in the unavailable
        // toast and stores nothing.
        tap(R.id.linearRemoveAds);
        assertEquals("Billing is unavailable", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.loadAppPurchase());
    }

    @Test
    public void completedPurchaseIsStoredAndStopsInterstitials() throws Exception {
        activity = Launcher.start(Launcher.NO_CONFIG).get();
        // Built from JSON so that storePurchases accepts it as a purchased remove_ads product.
        Purchase purchase = new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "");
        // A non-OK result with a null list must store nothing and must not throw.
        activity.iap.onPurchasesUpdated(result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), null);
        assertFalse(prefs.loadAppPurchase());

        activity.iap.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase));
        assertTrue(prefs.loadAppPurchase());
        assertEquals("Thank you, ads are removed", ShadowToast.getTextOfLatestToast());
        // After the purchase, four counted taps still show no interstitial, and the drawer item
        // reports the product as already owned.
        tap(R.id.b1, R.id.b1, R.id.b1, R.id.b1);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        tap(R.id.linearRemoveAds);
        assertEquals("Ads are already removed", ShadowToast.getTextOfLatestToast());
    }
}
