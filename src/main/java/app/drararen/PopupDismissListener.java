/*
 * Cleans up when a popup closes: destroys its ad view if it has one, posts a runnable that fades
 * Home's root layout back to full opacity, and shows the folder view again if it had been hidden.
 */
package app.drararen;

import android.view.View;
import android.widget.PopupWindow;

import com.facebook.ads.AdView;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AdView adView;

    final Home home;

    final View folderView;

    final View parentView;

    PopupDismissListener(Home home, AdView adView, View view, View view2) {
        this.home = home;
        this.adView = adView;
        this.folderView = view;
        this.parentView = view2;
    }

    @Override
    public void onDismiss() {
        // A popup without an ad passes null here.
        if (this.adView != null) {
            this.adView.destroy();
        }
        // Posting runs the fade on a later pass of the root layout's queue, not inside the dismiss
        // callback.
        this.home.rootLayout.post(new PopupDismissRunnable(this));
        // The folder is only shown again if it was hidden and the parent has a folder title.
        if (this.folderView.getVisibility() != View.VISIBLE && this.parentView.findViewById(R.id.folder_title) != null) {
            this.folderView.setVisibility(View.VISIBLE);
            // Only for a FolderView is the parent's folder title hidden and its animation cleared.
            if (this.folderView instanceof FolderView) {
                this.parentView.findViewById(R.id.folder_title).setVisibility(View.GONE);
                this.parentView.clearAnimation();
            }
        }
    }
}
