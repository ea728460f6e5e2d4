/*
 * Dismisses the settings page, sets Home's static launch-in-progress flag, and then asks the page
 * layout's listener to refresh its panels.
 */
package app.drararen;

import android.view.View;

class ManageScreenClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener holder;

    ManageScreenClickListener(SettingsPanelGestureListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.holder.holder.listener.refreshPanels();
    }
}
