/*
 * Launches a recent app on click unless a popup is open; in that case the click only dismisses all
 * popups. Before launching, it sets Home's static panel and search flags and lets Home's lock
 * check take over. The app is recorded as recent whether it was locked, started or failed to
 * start.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class RecentAppClickListener implements View.OnClickListener {
    final ItemContainer container;

    final Home home;

    RecentAppClickListener(Home home, ItemContainer appContainer) {
        this.home = home;
        this.container = appContainer;
    }

    @Override
    public void onClick(View view) {
        // While LayoutUtils.popupWindow is set, the click closes popups instead of launching
        // anything.
        if (LayoutUtils.popupWindow == null) {
            Home.isPanelExpanded = false;
            Home.isSearchOpen = true;
            // When lockAppIfNeeded returns true, the launch is left to it and the intent below is
            // skipped.
            if (!this.home.lockAppIfNeeded(this.container, view)) {
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // The app name serves as the activity class name of the component.
                    intent.setComponent(new ComponentName(this.container.getPackagename(), this.container.getAppname()));
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.home.startActivity(intent);
                } catch (Exception e) {
                    Log.e("recent click", GridMath.newBuilder("").append(e.toString()).toString());
                }
            }
            this.home.addRecentApp(this.container);
            return;
        }
        this.home.dismissAllPopups();
    }
}
