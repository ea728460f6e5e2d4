/*
 * Starts the system uninstall flow for the long-pressed home icon's package through Home's
 * application context, then closes all popups. When no activity handles the delete action, a short
 * toast says the application was not found.
 */
package app.drararen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomeIconLowerUninstallClickListener implements android.view.View.OnClickListener {
    final ItemLongClickListener holder;

    HomeIconLowerUninstallClickListener(ItemLongClickListener itemlongclicklistener) {
        holder = itemlongclicklistener;
    }

    public void onClick(View view) {
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            // FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity
            // from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse((new StringBuilder()).append("package:").append(holder.container.getPackagename()).toString()));
            holder.home.getApplicationContext().startActivity(intent);
            // This runs only after a successful start, so when the toast shows, the popups are
            // left open.
            holder.home.dismissAllPopups();
        } catch (android.content.ActivityNotFoundException activitynotfoundexception) {
            android.widget.Toast.makeText(holder.home.getApplicationContext(), "Application Not Found", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
