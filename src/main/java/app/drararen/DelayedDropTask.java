/*
 * A TimerTask that carries a page grid, a mode and item bounds, and when run posts a
 * DragPlacementTask to the grid's main looper so the placement touches views on the UI thread.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Handler;

import java.util.TimerTask;

class DelayedDropTask extends TimerTask {
    final Rect bounds;
    final PageLayout grid;
    /**
     * Read by DragPlacementTask, which builds its target band only for modes 3 and 4.
     */
    final int mode;

    DelayedDropTask(PageLayout grid2, int i, Rect rect) {
        this.grid = grid2;
        this.mode = i;
        this.bounds = rect;
    }

    @Override
    public void run() {
        new Handler(grid.getContext().getMainLooper()).post(new DragPlacementTask(this));
    }
}
