/*
 * Click handler that asks AppManager's second instance to hide through its callback. It does
 * nothing if the instance or its callback is null, and it ignores the fragment argument.
 */
package app.drararen;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    PurchaseClickListener(PurchaseFragment purchaseFragment){}



    @Override
    public void onClick(View v) {
        if(art.amt.drararen.appcollections.AppManager.getInstance2()!=null && art.amt.drararen.appcollections.AppManager.getInstance2().getCallback()!=null)
            art.amt.drararen.appcollections.AppManager.getInstance2().getCallback().onHide();
    }
}
