package app.drararen;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries and starts the app shortcuts (API 25+) a package publishes, through LauncherApps. Only
 * the default home app may do this; otherwise LauncherApps throws a SecurityException.
 */
@TargetApi(25)
class ShortcutHelper {
    private static ShortcutHelper instance;
    final Context context;
    private final LauncherApps launcherApps;

    ShortcutHelper(Context context) {
        this.context = context;
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    static ShortcutHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShortcutHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The manifest, dynamic and pinned shortcuts of the package for the current user.
     */
    List<ShortcutEntry> getShortcuts(String packageName) {
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(packageName);
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                | LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        List<ShortcutEntry> shortcuts = new ArrayList<>();
        List<ShortcutInfo> infos = this.launcherApps.getShortcuts(query, Process.myUserHandle());
        if (infos != null) {
            for (ShortcutInfo info : infos) {
                shortcuts.add(new ShortcutEntry(info));
            }
        }
        return shortcuts;
    }

    Drawable getIcon(ShortcutEntry shortcut) {
        return this.launcherApps.getShortcutIconDrawable(shortcut.info, this.context.getResources().getDisplayMetrics().densityDpi);
    }

    void startShortcut(ShortcutEntry shortcut) {
        this.launcherApps.startShortcut(shortcut.info, null, null);
    }
}
