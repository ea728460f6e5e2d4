/*
 * On click, calls onJump on the AppManager callback only when both the instance and its callback
 * exist. The owner argument is not kept.
 */
package app.drararen;

import android.view.View;

import art.amt.drararen.appcollections.AppManager;

class PurchaseActionListener implements View.OnClickListener
{
    PurchaseActionListener(PurchaseFragment owner) {
    }

    public void onClick(View v) {
        if (AppManager.getInstance2() != null && AppManager.getInstance2().getCallback() != null) {
            AppManager.getInstance2().getCallback().onJump();
        }
    }
}
