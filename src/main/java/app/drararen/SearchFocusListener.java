/*
 * When the watched view gains focus, the owner's nameEdit runs its click handling; losing focus
 * does nothing.
 */
package app.drararen;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final FolderView owner;

    SearchFocusListener(FolderView popupView) {
        this.owner = popupView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.owner.nameEdit.callOnClick();
        }
    }
}
