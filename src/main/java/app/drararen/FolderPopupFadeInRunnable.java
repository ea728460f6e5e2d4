/*
 * Fades the home activity's root layout back to full opacity over 200 ms, reaching the activity
 * through the dismiss listener that owns this runnable.
 */
package app.drararen;

class FolderPopupFadeInRunnable implements Runnable {
    final FolderPopupFadeInDismissListener owner;

    FolderPopupFadeInRunnable(FolderPopupFadeInDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.homeActivity.rootLayout.animate().setDuration(200L).alpha(1.0f);
    }
}
