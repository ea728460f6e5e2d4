package app.drararen;

/**
 * Callbacks handed to each HomeScreenPageLayout and kept as its listener.
 */
public interface HomeActionCallbacks {
    void enterEditMode();

    void onBillingCheck();

    void onStart();

    void onStop();

    void openApps();

    void openHomeMenu();

    void openLockActivity();

    void openSettings();

    void openWallpapers();

    void refreshPanels();

    void resetWorkspace();

    void settleWorkspace();

    void showOptions();
}
