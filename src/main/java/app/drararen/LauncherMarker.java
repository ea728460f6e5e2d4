package app.drararen;

/**
 * Marker interface.
 */
public interface LauncherMarker { }
