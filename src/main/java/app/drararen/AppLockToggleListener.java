/*
 * Saves the apps checked in the adapter as the locked-app list and turns the app lock on. If
 * nothing is checked, it empties the saved list instead. In both cases it then finishes the
 * activity. The stored SerializedLockedApp is read first and reused, so any other fields it holds
 * are written back unchanged.
 */
package app.drararen;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class AppLockToggleListener implements View.OnClickListener {

    final LActivity activity;

    AppLockToggleListener(LActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checked items come back as a raw list and are copied into the stored list as they
        // are.
        ArrayList selectedApps = activity.adapter.getCheckedItems();
        if (selectedApps.size() > 0) {
            activity.lockManager.enableAppLock(activity, CustomPinActivity.class);
            activity.lockManager.getAppLock().setLastActiveMillis();
            activity.lockManager.getAppLock().setTimeout(100L);
            SerializedLockedApp readLockedApps = LauncherDataStore.readLockedApps(activity.getApplicationContext());
            if (readLockedApps == null) {
                readLockedApps = new SerializedLockedApp();
            }
            // The saved list ends up holding only the current selection. An existing list is
            // cleared in place rather than replaced.
            if (readLockedApps.selockApp == null) {
                readLockedApps.selockApp = new ArrayList<>();
            } else {
                readLockedApps.selockApp.clear();
            }
            readLockedApps.selockApp.addAll(selectedApps);
            LauncherDataStore.writeLockedApps(readLockedApps, activity.getApplicationContext());
            activity.lockManager.getAppLock().setFingerprintAuthEnabled(PrefsReader.isLockFingerprintEnabled(activity.getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(activity)));
            Toast.makeText(activity, "App Lock enabled", Toast.LENGTH_SHORT).show();
        } else {
            // With nothing checked, a stored list is emptied rather than deleted, and the lock
            // settings are left as they were.
            SerializedLockedApp readLockedApps = LauncherDataStore.readLockedApps(activity.getApplicationContext());
            if (readLockedApps != null && readLockedApps.selockApp != null) {
                readLockedApps.selockApp.clear();
            }
            LauncherDataStore.writeLockedApps(readLockedApps, activity.getApplicationContext());
            LActivity.showToast(activity, "No Selection");
        }
        // Runs on both branches, so the screen closes whether or not anything was saved.
        activity.finish();
    }
}
