package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingClient: a store that connects at once and sells
 * nothing. It holds no purchase unless a test puts one there with setTestPurchase; product
 * queries and purchase flows answer ITEM_UNAVAILABLE. Callbacks run on the caller's thread.
 */
public final class BillingClient {
    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_NOT_OWNED = 8;

    /** What the store holds for every client; empty unless a test sets it. */
    private static final List<Purchase> heldPurchases = new ArrayList<>();

    /** The products the last query asked about, as the store saw them; tests read it. */
    private static List<String> lastQuery;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook, for tests only: makes the store hold one completed, unacknowledged purchase of
     * the given product (a null sku empties the store). App code never calls it.
     */
    public static void setTestPurchase(String sku, String purchaseToken) {
        synchronized (heldPurchases) {
            heldPurchases.clear();
            if (sku != null) {
                heldPurchases.add(new Purchase(sku, purchaseToken));
            }
        }
    }

    public static List<String> lastQuery() {
        return lastQuery;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (heldPurchases) {
                owned.addAll(heldPurchases);
            }
        }
        return new Purchase.PurchasesResult(owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        lastQuery = params.skus;
        responseListener.onSkuDetailsResponse(new BillingResult(ITEM_UNAVAILABLE), new ArrayList<SkuDetails>());
    }

    /** Nothing is for sale: the flow ends at once, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(ITEM_UNAVAILABLE);
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = ITEM_NOT_OWNED;
        synchronized (heldPurchases) {
            for (Purchase purchase : heldPurchases) {
                if (purchase.getPurchaseToken() != null && purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledge();
                    code = OK;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases never occur here; kept so the build reads as with the real client. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
