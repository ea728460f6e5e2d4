package app.drararen;

import android.view.View;
import android.widget.PopupWindow;

class UnanchoredPopupDismissListener implements PopupWindow.OnDismissListener {
    final Home home;
    final int mode;

    UnanchoredPopupDismissListener(Home home, int i) {
        this.home = home;
        this.mode = i;
    }

    @Override
    public void onDismiss() {
        // Posting defers UnanchoredPopupFadeInRunnable until after the dismissal returns.
        this.home.rootLayout.post(new UnanchoredPopupFadeInRunnable(this));
        // Mode 2 also hides the widget resizer and calls scrollToPosition(0) on whichever recyclers exist.
        if (this.mode == 2) {
            this.home.findViewById(R.id.wid_resizer).setVisibility(View.GONE);
            if (this.home.folderRecycler2 != null) {
                this.home.folderRecycler2.scrollToPosition(0);
            }
            if (this.home.recentRecycler != null) {
                this.home.recentRecycler.scrollToPosition(0);
            }
        }
    }
}
