package app.drararen;

/**
 * Callbacks handed to each PageLayout2 and kept as its listener.
 */
public interface HomeActionCallbacks {
    void onCancel();

    void onClosePage();

    void onDisable();

    void onEnable();

    void onFocus();

    void onOpenPage();

    void onRetry();

    void onSelectionChanged();

    void onStart();

    void onStop();

    void onSwitchMode();
}
