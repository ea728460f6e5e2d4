/*
 * Opens the system app-details screen for a folder item's package when its popup entry is tapped.
 * Before that, it clears the panel flag and closes every popup through the owning holder's adapter
 * drag handler. If no activity handles the details action, it opens the general applications list
 * instead.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FolderAppLowerDetailsClickListener implements View.OnClickListener {
    final ItemContainer container;
    final FoldViewHolder owner;

    FolderAppLowerDetailsClickListener(FoldViewHolder folderHolder, ItemContainer c) {
        this.owner = folderHolder;
        this.container = c;
    }

    @Override
    public void onClick(View view) {
        // This is reset first, so the flag is false whichever of the two screens ends up opening.
        Home.isPanelExpanded = false;
        this.owner.adapter.dragHandler.dismissAllPopups();
        try {
            Intent versionDialogIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data URI is "package:" followed directly by the item's package name, with no
            // separator.
            versionDialogIntent.setData(Uri.parse("package:" + this.container.getPackagename()));
            // FLAG_ACTIVITY_NEW_TASK, needed when starting an activity from a
            // non-Activity context.
            versionDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.adapter.context.startActivity(versionDialogIntent);
        } catch (ActivityNotFoundException e) {
            // The applications list is not tied to one app, so this intent carries no data URI.
            Intent alternateIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            alternateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.adapter.context.startActivity(alternateIntent);
        }
    }
}
