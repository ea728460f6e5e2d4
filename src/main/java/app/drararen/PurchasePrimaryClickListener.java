/*
 * On click, calls onPrevious on the callback of AppManager's instance. It does nothing when the
 * instance or its callback is null, and the fragment argument is not kept.
 */
package app.drararen;

import android.view.View;

import art.amt.drararen.appcollections.AppManager;

class PurchasePrimaryClickListener implements View.OnClickListener {
    PurchasePrimaryClickListener(PurchaseFragment fragment) {
    }

    public void onClick(View view) {
        if (AppManager.getInstance2() != null && AppManager.getInstance2().getCallback() != null) {
            AppManager.getInstance2().getCallback().onPrevious();
        }
    }
}
