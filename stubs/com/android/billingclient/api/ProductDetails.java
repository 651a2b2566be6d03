// Stand-in for Google Play Billing's ProductDetails (an AAR Maven cannot put on the class path); the
// stand-in store lists no products, so none is ever made.
package com.android.billingclient.api;

public class ProductDetails {
}
