/*
 * Fades Home's root layout back to full opacity over 200 ms, undoing the dim to 0.3 from
 * HomeDimRunnable.
 */
package app.drararen;

class PopupDismissRunnable implements Runnable {
    final PopupDismissListener owner;

    PopupDismissRunnable(PopupDismissListener popupDismissListener) {
        this.owner = popupDismissListener;
    }

    @Override
    public void run() {
        this.owner.home.rootLayout.animate().setDuration(200).alpha(1.0f);
    }
}
