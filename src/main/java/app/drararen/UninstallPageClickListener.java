/*
 * Starts the system uninstall screen for the long-pressed home app's package.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class UninstallPageClickListener implements View.OnClickListener {
    final SavedHomeAppLongClickListener holder;

    UninstallPageClickListener(SavedHomeAppLongClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        // Cleared before the attempt, so the flag is false even if the uninstall screen cannot
        // open.
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + this.holder.packageName));
            // Needed because the activity is started from the application context, not from an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.holder.home.getApplicationContext().startActivity(intent);
            // Popups close only when the uninstall screen starts; on ActivityNotFoundException a
            // toast is shown and they stay open.
            this.holder.home.dismissAllPopups();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.holder.home.getApplicationContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
