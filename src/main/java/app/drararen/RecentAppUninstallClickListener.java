/*
 * Starts the system uninstall screen for a recent-app item. It clears Home.isPanelExpanded and
 * sends an ACTION_DELETE intent with a package: URI built from the item's package name. It then
 * closes the drawer, or shows a toast when no activity handles the intent.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RecentAppUninstallClickListener implements View.OnClickListener {
    final RecentAppViewHolder holder;
    final ItemContainer item;

    RecentAppUninstallClickListener(RecentAppViewHolder holder, ItemContainer itemContainer) {
        this.holder = holder;
        this.item = itemContainer;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + item.getPackagename()));
            // FLAG_ACTIVITY_NEW_TASK, required when starting from a view's context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            // The drawer is dismissed only after startActivity returns normally, so on failure it
            // stays open.
            holder.adapter.drawer.onDismiss();
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(view.getContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
