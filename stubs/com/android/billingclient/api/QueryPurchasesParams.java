// Stand-in for Google Play Billing's QueryPurchasesParams (an AAR Maven cannot put on the class path); the
// stand-in store is never reached, so the values are not kept.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        /**
         * Builds with no product type; the real builder throws without one.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
