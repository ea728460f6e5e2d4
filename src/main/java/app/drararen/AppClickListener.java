/*
 * Launches an app from its tile, unless a popup is showing, in which case the tap only dismisses
 * popups. It sets Home's panel and search flags and defers to Home's app-lock check before
 * starting anything. The item is added to recents whether or not the launch went ahead.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class AppClickListener implements View.OnClickListener {

    final Home home;
    final ItemContainer container;

    @Override
    public void onClick(View view) {

        // A non-null shared popup means this tap is used to close it instead of launching.
        if (LayoutUtils.popupWindow == null) {
            home.isPanelExpanded = false;
            home.isSearchOpen = true;

            // A true result means Home handled the tap itself, so no intent is sent from here.
            if (!home.lockAppIfNeeded(container, view)) {
                try {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // getAppname() is passed as the activity class name, so the intent targets one
                    // exact component.
                    intent.setComponent(new ComponentName(container.getPackagename(), container.getAppname()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    home.startActivity(intent);
                } catch (Exception e) {
                    Log.e("recent click", "" + e.toString());
                }
            }
            home.addRecentApp(container);
        } else {
            home.dismissAllPopups();
        }
    }

    AppClickListener(Home home1, ItemContainer itemContainer) {
        this.home = home1;
        this.container = itemContainer;
    }
}
