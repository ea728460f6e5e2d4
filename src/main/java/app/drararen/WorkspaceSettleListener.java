/*
 * On click, dismisses through the holder's page callbacks, sets the static Home.launchInProgress
 * flag, and only then asks the listener to settle the workspace.
 */
package app.drararen;

import android.view.View;

class WorkspaceSettleListener implements View.OnClickListener {
    final SettingsPanelGestureListener owner;

    WorkspaceSettleListener(SettingsPanelGestureListener settingsPanelGestureListener) {
        this.owner = settingsPanelGestureListener;
    }

    @Override
    public void onClick(View view) {
        this.owner.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.owner.holder.listener.settleWorkspace();
    }
}
