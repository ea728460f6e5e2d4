package app.drararen;

/**
 * Whether a touch on a home page may act on the page itself.
 */
public class LauncherState {

    /**
     * False while an item popup or folder popup is open: the touch then only closes it.
     */
    public static boolean isTouchAllowed() {
        return LayoutUtils.popupWindow == null && LayoutUtils.secondaryPopupWindow == null;
    }
}
