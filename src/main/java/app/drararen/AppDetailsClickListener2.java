package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * "Information" button of the dock item popup: opens the system details screen of the item's app.
 */
class AppDetailsClickListener2 implements View.OnClickListener {
    final ItemLongClickListener2 owner;

    AppDetailsClickListener2(ItemLongClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Popups are dismissed before launching, whichever screen then opens.
        Home.isPanelExpanded = false;
        owner.home.dismissAllPopups();
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + owner.container.getPackagename()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.home.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the per-app details screen, the general app list opens
            // instead.
            Intent i = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.home.getApplicationContext().startActivity(i);
        }
    }
}
