/*
 * Starts the system uninstall flow for an app in the hidden-apps list, using the tapped view's
 * context. Popups are closed only once the flow has started; a missing handler shows a short toast
 * instead.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class HideAppListUninstallClickListener implements View.OnClickListener {
    final ItemContainer container;

    HideAppListUninstallClickListener(NewInstallHolder holder, ItemContainer container) {
        this.container = container;
    }

    public void onClick(View v) {
        Home.isPanelExpanded = false;
        try {
            Intent intent = new Intent("android.intent.action.DELETE");
            intent.setData(Uri.parse("package:" + this.container.getPackagename()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
            // This is reached only when startActivity did not throw, so on failure the popups stay
            // open beside the toast.
            LayoutUtils.dismissPopups();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(v.getContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
