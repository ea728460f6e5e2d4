package app.drararen;

/**
 * Whether a touch on a home page may act on the page itself.
 */
public class LauncherState {

    /**
     * False while a drag or a widget resize blocks touch on the page.
     */
    public static boolean isTouchAllowed() {
        return !Home.dragging;
    }
}
