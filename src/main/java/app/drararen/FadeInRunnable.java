/*
 * Posted when the widget resize popup closes; it fades the home root layout back to full opacity
 * over 200 ms.
 */
package app.drararen;

class FadeInRunnable implements Runnable {

    final WidgetResizeDismissListener dismissListener;

    FadeInRunnable(WidgetResizeDismissListener owner) {
        this.dismissListener = owner;
    }

    public void run() {
        dismissListener.home.rootLayout.animate().setDuration(200).alpha(1f);
    }
}
