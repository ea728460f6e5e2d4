/*
 * Starts the system uninstall flow for the item's package from the newly-installed popup.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class NewlyInstalledAppUninstallClickListener implements View.OnClickListener {
    final NewlyInstalledAppViewHolder owner;
    final ItemContainer container;

    NewlyInstalledAppUninstallClickListener(NewlyInstalledAppViewHolder owner, ItemContainer container) {
        this.owner = owner;

        this.container = container;
    }

    @Override
    public void onClick(View v) {

        // Cleared first, so it stays false even when the uninstall screen cannot start.
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + container.getPackagename()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
            // The popup is dismissed only once the uninstall screen has started. When it cannot
            // start, a toast shows and the popup stays open.
            owner.adapter.popupController.onDismiss();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(v.getContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }


    }
}
