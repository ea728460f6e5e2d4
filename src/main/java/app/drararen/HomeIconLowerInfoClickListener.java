/*
 * Opens the system app-details screen for the long-pressed home icon, taking the package and Home
 * from the ItemLongClickListener. It clears the panel flag and closes every popup first. When no
 * activity handles the details action, it falls back to the applications list.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomeIconLowerInfoClickListener implements View.OnClickListener {
    final ItemLongClickListener holder;

    HomeIconLowerInfoClickListener(ItemLongClickListener itemlongclicklistener) {
        holder = itemlongclicklistener;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded = false;
        holder.home.dismissAllPopups();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.parse("package:" + holder.container.getPackagename());
            intent.setData(uri);
            // FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity
            // from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The start goes through the application context, which is why the new-task flag above
            // is set.
            holder.home.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback opens the list of all apps, so it carries no package data.
            Intent intent1 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.home.getApplicationContext().startActivity(intent1);
        }
    }
}
