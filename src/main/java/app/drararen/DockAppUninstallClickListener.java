/*
 * Asks the system to uninstall a dock app by sending ACTION_DELETE for its package.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DockAppUninstallClickListener implements View.OnClickListener {

    final AppDragLongClickListener holder;

    DockAppUninstallClickListener(AppDragLongClickListener appDragLongClickListener) {
        this.holder = appDragLongClickListener;
    }

    @Override
    public void onClick(View view) {
        try {
            // The panel flag is cleared before the start, so it stays cleared even when the start
            // fails.
            Home.isPanelExpanded = false;
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + this.holder.container.getPackagename()));
            // FLAG_ACTIVITY_NEW_TASK, required when starting from the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.holder.home.getApplicationContext().startActivity(intent);
            // Popups close only after the uninstall screen has started. When no activity handles
            // the request, a toast appears and the popup stays open.
            this.holder.home.dismissAllPopups();
        } catch (ActivityNotFoundException e2) {
            Toast.makeText(this.holder.home.getApplicationContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
