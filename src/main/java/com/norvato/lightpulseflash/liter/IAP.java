/*
 * Handles the one-time remove-ads in-app product with the billing library. getIAPContext must run
 * first, since every other method uses the activity and preferences it sets. setupbillingClient
 * connects and, once connected, restores owned purchases. purchaseListCLick starts the purchase
 * flow, whose result comes back to onPurchasesUpdated through the listener registered in the
 * builder. Both paths end in storePurchases, which sets the stored purchase flag that AdManager
 * reads.
 */
package com.norvato.lightpulseflash.liter;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

/**
 * The remove-ads purchase: restores an owned one on connecting, starts a new one from the drawer,
 * and stores a completed one with setAppPurchase(true).
 */
public class IAP implements PurchasesUpdatedListener {

    static final String REMOVE_ADS = "remove_ads";

    private Activity activity;
    private SharedPrefranceChecker sharedPrefranceChecker;
    private BillingClient billingClient;

    public void getIAPContext(Activity activity) {
        this.activity = activity;
        sharedPrefranceChecker = new SharedPrefranceChecker(activity);
    }

    public void setupbillingClient() {
        // Pending purchases are allowed; they reach storePurchases with a state other than
        // PURCHASED and are skipped until a later update.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Restores an owned purchase silently; unlike onPurchasesUpdated, this path
                    // shows no toast.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP).build(),
                            (result, purchases) -> storePurchases(purchases));
                }
            }

            // Nothing reconnects here; a lost connection shows up later as purchaseListCLick's
            // isReady check failing.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void purchaseListCLick() {
        // Checked first so that a buyer who already owns the product never reaches the store.
        if (sharedPrefranceChecker.loadAppPurchase()) {
            toast("Ads are already removed");
            return;
        }
        if (!billingClient.isReady()) {
            toast("Billing is unavailable");
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(REMOVE_ADS).setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), (result, productDetails) -> {
            // An empty list means the store returned no product for REMOVE_ADS, so get(0) below is
            // reached only when one exists.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetails.isEmpty()) {
                toast("Billing is unavailable");
                return;
            }
            BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails.get(0)).build();
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(params)).build());
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The response code is checked first, so a failed or cancelled result with a null list
        // never reaches storePurchases.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null
                && storePurchases(purchases)) {
            toast("Thank you, ads are removed");
        }
    }

    /**
     * Stores and acknowledges a purchased remove-ads product; returns whether there was one.
     */
    private boolean storePurchases(List<Purchase> purchases) {
        boolean stored = false;
        // The loop does not stop at the first match, so every qualifying purchase in the list is
        // acknowledged.
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(REMOVE_ADS)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                sharedPrefranceChecker.setAppPurchase(true);
                stored = true;
                if (!purchase.isAcknowledged()) {
                    // The acknowledgement result is ignored; the purchase flag is already stored
                    // whether or not it succeeds.
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                }
            }
        }
        return stored;
    }

    private void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
