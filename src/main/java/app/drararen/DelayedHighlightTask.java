/*
 * Timer task that carries a page, a highlight mode and cell bounds. When it fires it posts a
 * DragHighlightRunnable to the main looper, because views must be changed on the main thread.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Handler;

import java.util.TimerTask;

class DelayedHighlightTask extends TimerTask {

    final Rect bounds;
    final PageLayout layout;
    /**
     * Read by DragHighlightRunnable: 1 keeps the right part of the bounds and 2 keeps the left
     * part.
     */
    final int mode;

    DelayedHighlightTask(PageLayout owner, int mode, Rect bounds) {
        this.layout = owner;
        this.mode = mode;
        this.bounds = bounds;
    }

    public void run() {
        Handler handler = new Handler(layout.getContext().getMainLooper());
        handler.post(new DragHighlightRunnable(this));
    }
}
