/*
 * Launches a dock app on click. When a popup is showing, the click only closes popups. When
 * Home.lockAppIfNeeded returns true, the launch is skipped, but the app is still passed to
 * addRecentApp.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class DockAppLaunchClickListener implements View.OnClickListener {

    final Home home;
    final ItemContainer container;



    DockAppLaunchClickListener(Home home, ItemContainer container) {
        this.home = home;
        this.container = container;


    }

    @Override
    public void onClick(View v) {

        if (LayoutUtils.popupWindow != null) {
            home.dismissAllPopups();

        } else {

            Home.isPanelExpanded = false;
            Home.isSearchOpen = true;
            if (!home.lockAppIfNeeded(container, v)) {
                try {

                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // The explicit component is the package plus the activity name stored as the
                    // app name. SINGLE_TOP keeps an instance already at the top of its task from
                    // being started again.
                    launchIntent.setComponent(new ComponentName(container.getPackagename(), container.getAppname()));
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    home.startActivity(launchIntent);
                } catch (Exception e) {
                    // Any launch failure, such as a package that is no longer installed, is only
                    // logged.
                    Log.e("recent click", "" + e.toString());

                }
            }

            home.addRecentApp(container);
        }
    }
}
