/*
 * When a popup is dismissed, makes a hidden anchor visible again if the popup contains a folder
 * title view. For a FolderView anchor it also hides that title and clears the popup's animation;
 * the Home argument is not kept.
 */
package app.drararen;

import android.view.View;
import android.widget.PopupWindow;

class FolderDismissListener implements PopupWindow.OnDismissListener {
    final View anchor;
    final View popupView;

    FolderDismissListener(Home home, View view, View view2) {
        this.anchor = view;
        this.popupView = view2;
    }

    @Override
    public void onDismiss() {
        // Both conditions must hold; a popup without a folder_title view leaves the anchor
        // unchanged.
        if (this.anchor.getVisibility() != View.VISIBLE && this.popupView.findViewById(R.id.folder_title) != null) {
            this.anchor.setVisibility(View.VISIBLE);
            if (this.anchor instanceof FolderView) {
                this.popupView.findViewById(R.id.folder_title).setVisibility(View.GONE);
                this.popupView.clearAnimation();
            }
        }
    }
}
