package app.drararen;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Lets the user make this launcher the default home app: it opens the system's default-home
 * settings, and when they cannot be opened it falls back to the home picker.
 */
class LaunchFallbackHolder {
    final Context context;

    LaunchFallbackHolder(Home home) {
        this.context = home;
    }

    void launch() {
        new FallbackLaunchClickListener(this, new Intent(Settings.ACTION_HOME_SETTINGS)).onClick(null);
    }

    /**
     * With no default home set, the system answers this intent with its home picker.
     */
    void handleLaunchFailure(Context context) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
    }
}
