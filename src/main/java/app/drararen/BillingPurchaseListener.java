/*
 * Restores purchases when billing connects: after a successful setup, the in-app purchases the
 * billing client already holds are fetched and each is passed to the home screen's purchase
 * handling. A lost connection is ignored.
 */
package app.drararen;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Iterator;

class BillingPurchaseListener implements BillingClientStateListener {
    final Home home;

    BillingPurchaseListener(Home home) {
        this.home = home;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK; any other result skips the query entirely.
        if (billingResult.getResponseCode() == 0) {
            Purchase.PurchasesResult purchasesResult = this.home.billingClient.queryPurchases("inapp");
            if (purchasesResult.getPurchasesList() != null) {
                Iterator purchases = purchasesResult.getPurchasesList().iterator();


                while (purchases.hasNext()) {
                    Purchase purchase = (Purchase) purchases.next();
                    this.home.handlePurchase(purchase);
                }
            }
        }

    }
}
