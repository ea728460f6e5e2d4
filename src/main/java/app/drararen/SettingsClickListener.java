/*
 * Closes the page popup, sets Home.launchInProgress and opens the system Settings screen. If
 * starting it throws, the stack trace is printed and nothing else happens.
 */
package app.drararen;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final SettingsPanelGestureListener owner;

    SettingsClickListener(SettingsPanelGestureListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;

        try {
            Intent i = new Intent(Settings.ACTION_SETTINGS);
            // NEW_TASK is needed when the holder's context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.holder.getContext().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
