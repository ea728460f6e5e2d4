package app.drararen;

import android.app.WallpaperManager;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper service. Robolectric 4.18.1's own shadow of WallpaperManager names a class
 * that SDK 35 lacks (android.app.wallpaper.WallpaperDescription), so WallpaperManager cannot load
 * under it; this shadow takes its place and keeps the offsets the launcher hands the wallpaper.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager {
    static float xOffset;

    @Implementation
    protected void setWallpaperOffsets(IBinder windowToken, float x, float y) {
        xOffset = x;
    }
}
