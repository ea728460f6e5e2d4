/*
 * Opens the folder name field for typing when it is clicked.
 */
package app.drararen;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchBoxClickListener implements View.OnClickListener {
    final FolderView panel;

    SearchBoxClickListener(FolderView panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        // The shared popup is made focusable and updated before the keyboard is requested; flag 1
        // is InputMethodManager.SHOW_IMPLICIT.
        LayoutUtils.popupWindow.setFocusable(true);
        LayoutUtils.popupWindow.update();
        ((InputMethodManager) panel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(panel.nameEdit, 1);
        panel.nameEdit.requestFocus();
    }
}
