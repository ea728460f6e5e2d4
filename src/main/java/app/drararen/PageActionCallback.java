/*
 * Declares two no-argument callbacks, onDismiss2 and onRefresh2, for implementers to supply.
 */
package app.drararen;

public interface PageActionCallback {

    void onDismiss2();

    void onRefresh2();
}
