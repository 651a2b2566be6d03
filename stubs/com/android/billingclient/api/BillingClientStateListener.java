// Stand-in for Google Play Billing's BillingClientStateListener (an AAR Maven cannot put on the class path).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
