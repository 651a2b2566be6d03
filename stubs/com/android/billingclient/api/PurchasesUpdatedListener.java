// Stand-in for Google Play Billing's PurchasesUpdatedListener (an AAR Maven cannot put on the class path).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
