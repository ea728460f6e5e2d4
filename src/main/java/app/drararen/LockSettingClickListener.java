/*
 * Opens the settings screen directly on the lock settings fragment.
 */
package app.drararen;

import android.content.Intent;
import android.view.View;

class LockSettingClickListener implements View.OnClickListener {
    final LActivity activity;

    LockSettingClickListener(LActivity activity) {
     this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent loadHomeIntent = new Intent(this.activity, SettingsActivity.class);
        loadHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This extra key is the one PreferenceActivity reads to choose the fragment it shows
        // first.
        loadHomeIntent.putExtra(":android:show_fragment", SettingsActivity.LockSetting.class.getName());
        activity.startActivity(loadHomeIntent);
    }
}
