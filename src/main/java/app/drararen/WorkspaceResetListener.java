/*
 * On click, dismisses through the holder's page callbacks, sets the static Home.launchInProgress
 * flag, and only then asks the listener to reset the workspace.
 */
package app.drararen;

import android.view.View;

class WorkspaceResetListener implements View.OnClickListener {
    final SettingsPanelGestureListener owner;

    WorkspaceResetListener(SettingsPanelGestureListener settingsPanelGestureListener) {
        this.owner = settingsPanelGestureListener;
    }

    @Override
    public void onClick(View view) {
        this.owner.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.owner.holder.listener.resetWorkspace();
    }
}
