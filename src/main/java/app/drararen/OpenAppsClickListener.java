package app.drararen;

import android.view.View;

class OpenAppsClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener holder;

    OpenAppsClickListener(SettingsPanelGestureListener swipeGestureListener) {
        this.holder = swipeGestureListener;
    }

    @Override
    public void onClick(View view) {
        // The flag is set after the popup closes and before openApps() is called.
        this.holder.holder.popup.onDismiss();
        Home.launchInProgress = true;
        this.holder.holder.home.openApps();
    }
}
