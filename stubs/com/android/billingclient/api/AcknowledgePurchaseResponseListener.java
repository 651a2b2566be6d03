// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (an AAR Maven cannot put on the class path).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
