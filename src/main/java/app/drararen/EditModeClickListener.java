/*
 * Click handler that dismisses through the holder's page callbacks, sets the static
 * Home.launchInProgress flag, then has the holder's listener enter edit mode.
 */
package app.drararen;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener gestureListener;

    EditModeClickListener(SettingsPanelGestureListener settingsPanelGestureListener) {
        this.gestureListener = settingsPanelGestureListener;
    }

    @Override
    public void onClick(View v) {
        this.gestureListener.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.gestureListener.holder.listener.enterEditMode();
    }
}
