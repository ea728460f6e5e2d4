/*
 * Starts the system uninstall screen for the host's package, using an ACTION_DELETE package: URI
 * from the application context. Popups close only when the start succeeds; otherwise a toast
 * reports that the application was not found.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SavedHomeAppLowerUninstallClickListener implements View.OnClickListener {
    final SavedHomeAppLongClickListener listener;

    SavedHomeAppLowerUninstallClickListener(SavedHomeAppLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The panel flag is cleared before the attempt, so it stays false even when the start
        // fails.
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + listener.packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            listener.home.getApplicationContext().startActivity(intent);
            listener.home.dismissAllPopups();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(listener.home.getApplicationContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
