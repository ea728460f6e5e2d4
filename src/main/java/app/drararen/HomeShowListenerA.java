/*
 * Click handler that dismisses the holder's page callbacks, sets the global Home
 * launch-in-progress flag, then asks the holder's listener to open settings.
 */
package app.drararen;

import android.view.View;

class HomeShowListenerA implements View.OnClickListener {

    final SettingsPanelGestureListener listener;

    HomeShowListenerA(SettingsPanelGestureListener settingsPanelGestureListener) {
        this.listener =settingsPanelGestureListener;
    }

    @Override
    public void onClick(View v) {
        listener.holder.pageCallbacks.onDismiss();
        Home.launchInProgress=true;
        listener.holder.listener.openSettings();
    }
}
