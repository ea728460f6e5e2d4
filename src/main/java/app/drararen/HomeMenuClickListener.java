/*
 * Settings-panel button that closes the current page through its callbacks, flags a launch in
 * progress on Home, then opens the home menu.
 */
package app.drararen;

import android.view.View;

class HomeMenuClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener owner;

    HomeMenuClickListener(SettingsPanelGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.owner.holder.listener.openHomeMenu();
    }
}
