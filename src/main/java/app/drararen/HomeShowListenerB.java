/*
 * Click handler that dismisses the holder's page callbacks, sets the global Home
 * launch-in-progress flag, then asks the holder's listener to open wallpapers.
 */
package app.drararen;

import android.view.View;

class HomeShowListenerB implements View.OnClickListener {
    final SettingsPanelGestureListener listener;

    HomeShowListenerB(SettingsPanelGestureListener settingsPanelGestureListener) {
        this.listener=settingsPanelGestureListener;
    }

    @Override
    public void onClick(View v) {
        listener.holder.pageCallbacks.onDismiss();
        Home.launchInProgress=true;
       listener.holder.listener.openWallpapers();
    }
}
