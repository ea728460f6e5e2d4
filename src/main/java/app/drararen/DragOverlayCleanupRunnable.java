/*
 * Runs on the UI thread once the drag overlay timer fires. It marks the overlay inactive, takes
 * the overlay view out of its container, and stops and drops the home's drag-end timer. It then
 * removes any visible PageLayout children from the root layout, clearing both drag flags whenever
 * it removes one.
 */
package app.drararen;

import android.view.View;

class DragOverlayCleanupRunnable implements Runnable {
    final DragOverlayTimerTask task;

    DragOverlayCleanupRunnable(DragOverlayTimerTask a) {
        this.task = a;
    }

    @Override
    public void run() {
        Home.overlayActive = false;
        this.task.container.removeView(this.task.overlayView);
        // The timer is cancelled and purged before being nulled; a later drag needs a new Timer,
        // because a cancelled one cannot schedule again.
        this.task.home.dragEndTimer.cancel();
        this.task.home.dragEndTimer.purge();
        this.task.home.dragEndTimer = null;
        int childCount = this.task.home.rootLayout.getChildCount();
        // Walks from the last child down, so removing a child does not shift the indices still to
        // be visited.
        for (int i = childCount - 1; i >= 0; i--) {
            View childAt = this.task.home.rootLayout.getChildAt(i);
            if (childAt != null && childAt.getVisibility() == View.VISIBLE && (childAt instanceof PageLayout)) {
                this.task.home.rootLayout.removeView(childAt);
                Home.dragging = false;
                Home.dragPending = false;
            }
        }
    }
}
