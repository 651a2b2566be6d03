// Stand-in for Google Play Billing's PurchasesResponseListener (an AAR Maven cannot put on the class path).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
