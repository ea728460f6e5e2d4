/*
 * Click handler that ignores its fragment argument; on click it gets the workspace callback from
 * the shared AppManager instance and calls onEdit on it.
 */
package app.drararen;

import android.view.View;

import art.amt.drararen.appcollections.AppManager;

class PurchaseClickListener3 implements View.OnClickListener {
    PurchaseClickListener3(PurchaseFragment fragment) {

    }

    @Override
    public void onClick(View view) {

        AppManager _am= AppManager.getInstance2();
        // getCallback must return a registered WorkspaceActions; a null callback throws on the
        // next line.
        WorkspaceActions _homeCallback= _am.getCallback();
        _homeCallback.onEdit();
    }
}
