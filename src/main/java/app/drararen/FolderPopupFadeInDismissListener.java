/*
 * Restores the home screen when a folder popup closes. The root layout's fade back to full opacity
 * is queued, and the hidden folder content is shown again.
 */
package app.drararen;

import android.view.View;
import android.widget.PopupWindow;

class FolderPopupFadeInDismissListener implements PopupWindow.OnDismissListener {
    final View contentView;
    final View folderView;
    final Home homeActivity;

    FolderPopupFadeInDismissListener(Home homeActivity, View contentView, View folderView) {
        this.homeActivity = homeActivity;
        this.contentView = contentView;
        this.folderView = folderView;
    }

    public void onDismiss() {
        // Posting this instead of running it inline makes the fade start only after this callback
        // returns.
        this.homeActivity.rootLayout.post(new FolderPopupFadeInRunnable(this));
        // Acts only when the content was hidden and the popup layout contains a folder title.
        if (this.contentView.getVisibility() != View.VISIBLE && this.folderView.findViewById(R.id.folder_title) != null) {
            this.contentView.setVisibility(View.VISIBLE);
            // Only FolderView content also hides the folder title and stops the folder view's
            // running animation.
            if (this.contentView instanceof FolderView) {
                this.folderView.findViewById(R.id.folder_title).setVisibility(View.GONE);
                this.folderView.clearAnimation();
            }
        }
    }
}
