/*
 * Marks the panel collapsed, dismisses the holder's drawer, then opens the system details screen
 * for the item's package. If no activity handles that action, the general application list
 * settings screen opens instead.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RecentAppDetailsClickListener implements View.OnClickListener {
    final RecentAppViewHolder holder;
    final ItemContainer item;

    RecentAppDetailsClickListener(RecentAppViewHolder holder, ItemContainer itemContainer) {
        this.holder = holder;
        this.item = itemContainer;
    }

    @Override
    public void onClick(View view) {
        // The panel is marked collapsed and dismissed before the settings screen opens.
        Home.isPanelExpanded = false;
        holder.adapter.drawer.onDismiss();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package name follows the package: scheme, which is the form the details action
            // reads to choose the app.
            intent.setData(Uri.parse("package:" + item.getPackagename()));
            // FLAG_ACTIVITY_NEW_TASK, required when starting from a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // The fallback launch has no catch of its own, so its exception leaves onClick.
            Intent intent2 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent2);
        }
    }
}
