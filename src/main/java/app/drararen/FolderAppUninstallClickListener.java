/*
 * Starts the system uninstall flow for a folder item's package and then asks the drag handler to
 * refresh. When no activity handles the delete action, a short toast says the application was not
 * found.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class FolderAppUninstallClickListener implements View.OnClickListener {
    final FoldViewHolder outer;
    final ItemContainer item;

    FolderAppUninstallClickListener(FoldViewHolder outerInstance, ItemContainer item) {
        this.outer = outerInstance;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri
                    .parse("package:" + item.getPackagename()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            outer.adapter.context.startActivity(intent);
            // This runs as soon as the uninstall screen has been started, not when it finishes,
            // because startActivity returns at once. It is skipped when startActivity throws.
            outer.adapter.dragHandler.onRefresh();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(outer.adapter.context,
                    "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
