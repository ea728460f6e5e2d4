/*
 * Timer task that holds the home screen, the overlay's container and the overlay view. When it
 * fires, it hands cleanup to the UI thread, because the timer thread must not change views.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

import java.util.TimerTask;

class DragOverlayTimerTask extends TimerTask {
    final Home home;
    final View overlayView;
    final ViewGroup container;

    DragOverlayTimerTask(Home h, ViewGroup group, View view)
    {
        this.home = h;
        this.container = group;
        this.overlayView = view;
    }

    @Override
    public void run() {
        this.home.runOnUiThread(new DragOverlayCleanupRunnable(this));
    }
}
