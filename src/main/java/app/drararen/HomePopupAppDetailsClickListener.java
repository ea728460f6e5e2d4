/*
 * Handles the app-info action on a home popup. It clears the panel flag, closes popups through
 * Home, then opens the system details screen for the stored item's package, with the general app
 * list as a fallback.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomePopupAppDetailsClickListener implements View.OnClickListener {
    final Home home;
    final ItemContainer itemContainer;

    HomePopupAppDetailsClickListener(Home home, ItemContainer itemContainer) {
        this.home = home;
        this.itemContainer = itemContainer;
    }

    @Override
    public void onClick(View view) {
        // Closes the panel and popups before leaving the launcher.
        Home.isPanelExpanded = false;
        this.home.dismissAllPopups();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data URI takes the form package:<name>, which selects whose details page opens.
            intent.setData(Uri.parse("package:" + this.itemContainer.getPackagename()));
            // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application
            // context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.home.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // Reached only when no activity handles the details action; this second start has no
            // catch of its own.
            Intent intent2 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.home.getApplicationContext().startActivity(intent2);
        }
    }
}
