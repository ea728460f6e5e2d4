/*
 * On click, calls onLock on the callback of AppManager.getInstance2() when both the instance and
 * its callback exist, and does nothing otherwise; the fragment argument is not kept.
 */
package app.drararen;

import android.view.View;

import art.amt.drararen.appcollections.AppManager;

class PurchaseOkClickListener implements View.OnClickListener {

    PurchaseOkClickListener(PurchaseFragment purchaseFragment) {
    }

    @Override
    public void onClick(View view) {
        if (!(AppManager.getInstance2() == null || AppManager.getInstance2().getCallback() == null)) {
            AppManager.getInstance2().getCallback().onLock();
        }
    }
}
