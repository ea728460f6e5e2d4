/*
 * Opens the system app-details screen for an app in the hidden-apps list. It closes popups through
 * LayoutUtils first, and falls back to the applications list when no activity handles the details
 * action.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HiddenAppDetailsClickListener implements View.OnClickListener {
    final ItemContainer container;

    HiddenAppDetailsClickListener(NewInstallHolder holder, ItemContainer container) {
        this.container = container;
    }

    public void onClick(View v) {
        Home.isPanelExpanded = false;
        LayoutUtils.dismissPopups();
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + this.container.getPackagename()));
            // On a fresh intent, addFlags has the same result as the setFlags used elsewhere. The
            // flag lets the start succeed when v's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent2);
        }
    }
}
