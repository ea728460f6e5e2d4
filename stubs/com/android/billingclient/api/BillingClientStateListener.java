package com.android.billingclient.api;

/** Stand-in for Google Play Billing's BillingClientStateListener: connection callbacks. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
