/*
 * Opens the system app details screen for the host's package after clearing the panel flag and
 * closing all popups. If no activity handles that screen, it falls back to the general
 * manage-applications settings screen.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SavedHomeAppLowerDetailsClickListener implements View.OnClickListener {
    final SavedHomeAppLongClickListener host;

    SavedHomeAppLowerDetailsClickListener(SavedHomeAppLongClickListener host) {
        this.host = host;
    }

    public void onClick(View view) {
        Home.isPanelExpanded = false;
        this.host.home.dismissAllPopups();

        try {
            Intent appInfoIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            appInfoIntent.setData(Uri.parse("package:" + this.host.packageName));
            appInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The start goes through the application context, which is why both intents carry
            // FLAG_ACTIVITY_NEW_TASK.
            this.host.home.getApplicationContext().startActivity(appInfoIntent);
        } catch (ActivityNotFoundException e) {
            Intent manageApps = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            manageApps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.host.home.getApplicationContext().startActivity(manageApps);
        }

    }
}
