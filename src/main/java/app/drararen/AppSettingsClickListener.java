/*
 * Opens the system app-details screen for the owner's package, falling back to the general app
 * list when no activity handles the details screen.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppSettingsClickListener implements View.OnClickListener {
    final SavedHomeAppLongClickListener owner;

    @Override
    public void onClick(View view) {
        // Collapses the panel state and closes popups before the settings screen opens.
        Home.isPanelExpanded = false;
        this.owner.home.dismissAllPopups();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + this.owner.packageName));
            // NEW_TASK is required because the activity is started from the application context
            // rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.home.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent3 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.home.getApplicationContext().startActivity(intent3);
        }
    }

    AppSettingsClickListener(SavedHomeAppLongClickListener contextMenuHandler) {
        this.owner = contextMenuHandler;
    }
}
