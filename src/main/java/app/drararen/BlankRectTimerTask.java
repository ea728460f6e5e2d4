/*
 * Timer runs this task on a background thread, so run posts a BlankRectRunnable to the main looper
 * of the dragged view's context, where views may be changed.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Handler;

import java.util.TimerTask;

class BlankRectTimerTask extends TimerTask {
    final int direction;
    final Rect area;
    final HomeDragListener host;

    BlankRectTimerTask(HomeDragListener owner, int direction, Rect area) {
        this.host = owner;
        this.direction = direction;
        this.area = area;
    }

    @Override
    public void run() {
        new Handler(host.draggedView.getContext().getMainLooper()).post(new BlankRectRunnable(this));
    }
}
