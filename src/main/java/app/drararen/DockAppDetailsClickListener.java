/*
 * Opens the system settings page of a dock app after clearing the panel flag and closing open
 * popups.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DockAppDetailsClickListener implements View.OnClickListener {
    final AppDragLongClickListener holder;

    DockAppDetailsClickListener(AppDragLongClickListener i) {
        holder = i;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded = false;
        holder.home.dismissAllPopups();
        try {
            // The data URI is "package:" plus the package name, for example
            // package:com.example.mail. If no activity handles it, the general list of installed
            // apps opens instead.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + holder.container.getPackagename()));
            // FLAG_ACTIVITY_NEW_TASK, needed because the activity is started from the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.home.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException from this second start is not caught here and goes to
            // the caller.
            Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.home.getApplicationContext().startActivity(intent);
        }
    }
}
