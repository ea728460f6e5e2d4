/*
 * On click, dismisses the page through the gesture listener's holder first, then asks the holder's
 * listener to open the lock activity.
 */
package app.drararen;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener holder;

    HolderClickListener(SettingsPanelGestureListener swipeGestureListener) {
        this.holder = swipeGestureListener;
    }

    @Override
    public void onClick(View view) {
        this.holder.holder.pageCallbacks.onDismiss();
        this.holder.holder.listener.openLockActivity();
    }
}
