/*
 * Launches an app when its item is clicked, unless a LayoutUtils popup is open, in which case the
 * click only dismisses popups. Before launching it sets the Home panel and search flags and lets
 * Home lock the item; a true result from lockAppIfNeeded skips the launch. The item is added to
 * recents whether or not it launched.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;


class LaunchItemClickListener implements View.OnClickListener {
    final Home home;
    final ItemContainer itemContainer;

    LaunchItemClickListener(Home home, ItemContainer itemContainer) {
        this.home = home;
        this.itemContainer = itemContainer;
    }

    @Override
    public void onClick(View view) {
        if (LayoutUtils.popupWindow == null) {
            Home.isPanelExpanded = false;
            Home.isSearchOpen = true;
            if (!this.home.lockAppIfNeeded(this.itemContainer, view)) {
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // The item's app name serves as the activity class name within its package.
                    intent.setComponent(new ComponentName(this.itemContainer.getPackagename(), this.itemContainer.getAppname()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.home.startActivity(intent);
                } catch (Exception e) {
                    // Launch failures are only logged, so addRecentApp below still runs.
                    Log.e("recent click", GridMath.newBuilder("").append(e.toString()).toString());
                }
            }
            this.home.addRecentApp(this.itemContainer);
        } else {
            this.home.dismissAllPopups();
        }
    }
}
