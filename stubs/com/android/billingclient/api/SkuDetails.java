package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's SkuDetails: the details of a product on sale. This store
 * sells nothing, so none is ever made.
 */
public final class SkuDetails {
    private SkuDetails() {
    }
}
