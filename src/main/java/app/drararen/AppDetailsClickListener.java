/*
 * Opens the system app-info screen for the clicked item's package after closing Home's expanded
 * panel and all popups. If no activity handles that screen, the general manage-applications
 * settings list opens instead.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppDetailsClickListener implements View.OnClickListener {
    final Home home;
    final ItemContainer item;

    AppDetailsClickListener(Home home, ItemContainer itemContainer) {
        this.home = home;
        this.item = itemContainer;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded = false;
        this.home.dismissAllPopups();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package:" scheme URI selects which app's details page is shown.
            intent.setData(Uri.parse("package:" + this.item.getPackagename()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.home.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallbackIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.home.startActivity(fallbackIntent);
        }
    }
}
