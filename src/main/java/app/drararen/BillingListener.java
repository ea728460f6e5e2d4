/*
 * Receives purchase-acknowledgement results from the billing library and takes no action on them.
 */
package app.drararen;

class BillingListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    BillingListener(Home home) {
    }

    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
    }
}
