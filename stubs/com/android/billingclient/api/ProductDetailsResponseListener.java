// Stand-in for Google Play Billing's ProductDetailsResponseListener (an AAR Maven cannot put on the class path).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
