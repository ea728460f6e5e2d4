/*
 * On click, dismisses the page, sets the static Home.launchInProgress flag and then asks the
 * holder's listener to open apps. The flag is set before openApps runs, so anything reached from
 * that call already sees it set.
 */
package app.drararen;

import android.view.View;

class OpenAppsClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener holder;

    OpenAppsClickListener(SettingsPanelGestureListener swipeGestureListener) {
        this.holder = swipeGestureListener;
    }

    @Override
    public void onClick(View view) {
        this.holder.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        this.holder.holder.listener.openApps();
    }
}
