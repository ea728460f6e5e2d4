package app.drararen;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;

/**
 * The host's LauncherApps service with the shortcut start it lacks: Robolectric 4.18.1's shadow
 * throws UnsupportedOperationException from startShortcut; this one keeps the shortcut the system
 * was asked to start.
 */
@Implements(LauncherApps.class)
public class HostLauncherApps extends ShadowLauncherApps {
    static ShortcutInfo started;

    @Implementation
    @Override
    protected void startShortcut(ShortcutInfo shortcut, Rect sourceBounds, Bundle startActivityOptions) {
        started = shortcut;
    }
}
