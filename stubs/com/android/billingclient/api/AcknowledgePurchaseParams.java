// Stand-in for Google Play Billing's AcknowledgePurchaseParams (an AAR Maven cannot put on the class path); the
// stand-in store is never reached, so the values are not kept.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        /**
         * Builds with no token set; the real builder throws IllegalArgumentException then.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
