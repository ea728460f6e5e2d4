package app.drararen;

/**
 * Whether a touch on a home page may act on the page itself.
 */
public class LauncherState {

    /**
     * False while a drag or a widget resize blocks touch on the page: the touch then closes the
     * popups. (An open popup alone does not block it: the lift of the long press that opened the
     * page's popup reaches the page too.)
     */
    public static boolean isTouchAllowed() {
        return !Home.dragging;
    }
}
