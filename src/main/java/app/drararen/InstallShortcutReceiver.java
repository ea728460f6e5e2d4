package app.drararen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the legacy com.android.launcher.action.INSTALL_SHORTCUT broadcast that apps send to put
 * a shortcut on the home screen, and hands the intent to Home, which places it on the current page.
 */
class InstallShortcutReceiver extends BroadcastReceiver {
    final Home home;

    InstallShortcutReceiver(Home home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.home.installShortcut(intent);
    }
}
