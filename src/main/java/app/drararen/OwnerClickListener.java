/*
 * Click handler that calls showOptions on the listener held by the owning gesture listener's
 * holder; the clicked view is not used.
 */
package app.drararen;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
    final SettingsPanelGestureListener owner;

    OwnerClickListener(SettingsPanelGestureListener settingsPanelGestureListener) {
        this.owner = settingsPanelGestureListener;
    }

    @Override
    public void onClick(View v) {
        this.owner.holder.listener.showOptions();
    }
}
