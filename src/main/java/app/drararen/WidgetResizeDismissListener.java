package app.drararen;

import android.view.View;
import android.widget.PopupWindow;

import com.facebook.ads.AdView;

class WidgetResizeDismissListener implements PopupWindow.OnDismissListener {

    final Home home;
    final int type;
    final AdView adView;


    WidgetResizeDismissListener(Home home, AdView adView, int type) {
        this.home = home;
        this.adView = adView;
        this.type = type;
    }

    /**
     * The fade-in is posted first and any ad is destroyed. Only type 2 also hides the resizer and
     * scrolls whichever recyclers exist back to the start.
     */
    public void onDismiss() {

        home.rootLayout.post(new FadeInRunnable(this));

        if (this.adView != null) {
            adView.destroy();
        }


        if (type == 2) {
            home.findViewById(R.id.wid_resizer).setVisibility(View.GONE);
            if (home.folderRecycler2 != null) {
                home.folderRecycler2.scrollToPosition(0);
            }

            if (home.recentRecycler != null) {
                home.recentRecycler.scrollToPosition(0);
            }
        }
    }
}
