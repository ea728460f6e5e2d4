/*
 * Opens the system details screen of the item's package from the newly-installed popup, after
 * clearing the panel flag and dismissing the popup.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class NewlyInstalledAppSettingsClickListener implements View.OnClickListener {
    final NewlyInstalledAppViewHolder owner;
    final ItemContainer container;

    NewlyInstalledAppSettingsClickListener(NewlyInstalledAppViewHolder owner, ItemContainer container) {
        this.owner = owner;

        this.container = container;
    }

    @Override
    public void onClick(View v) {

        Home.isPanelExpanded = false;
        owner.adapter.popupController.onDismiss();

        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI names the app whose details page the settings action shows.
            intent.setData(Uri.parse("package:" + container.getPackagename()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(i);
        }
    }
}
