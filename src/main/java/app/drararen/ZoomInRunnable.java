/*
 * Runs on the main thread for a PageLayout and, when auto-arrange is on, moves the target view
 * onto a free cell found by the layout's listener. Widget host views, resize frames, untagged
 * views and views tagged with a TextClock are never moved. When the free cell's top-left lies
 * inside the layout's bounds, the view is centred on it, reported through onDropped, zoom-animated
 * over 100 ms and recorded in displacedIcons.
 */
package app.drararen;

import android.graphics.Rect;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ZoomInRunnable implements Runnable {
    final PostAnimationTask task;

    ZoomInRunnable(PostAnimationTask k) {
        this.task =k;
    }

    @Override
    public void run() {
        if (task.owner.targetView!=null) {
            Rect availableCell = null;
            // With auto-arrange off or an excluded view, availableCell stays null and nothing
            // changes.
            if (task.owner.autoArrange && !(task.owner.targetView instanceof LongPressWidgetHostView) && !(task.owner.targetView instanceof WidgetResizeFrame) && task.owner.targetView.getTag() != null && !(task.owner.targetView.getTag() instanceof TextClock)) {
                availableCell = task.owner.listener.computeDropArea(task.owner.parentGroup, task.owner.dragRect, task.owner.getContext(), task.owner.prefs);
            }
            // A cell whose top-left corner falls outside the layout's bounds is ignored.
            if (availableCell != null && task.owner.bounds.contains(availableCell.left, availableCell.top)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(task.owner.targetView.getWidth(), task.owner.targetView.getHeight());

                // center the view on the free cell
                int targetLeft = availableCell.width() / 2 + availableCell.left - task.owner.targetView.getWidth() / 2;
                int targetTop = availableCell.height() / 2 + availableCell.top - task.owner.targetView.getHeight() / 2;

                // With a cell at left 200 and 180 wide, and a view 120 wide, the left margin is
                // 200+90-60=230.
                layoutParams.setMargins(targetLeft, targetTop, 0, 0);
                task.owner.targetView.setLayoutParams(layoutParams);
                task.owner.listener.onDropped(task.owner.targetView, targetLeft, targetTop, task.owner);
                YoYo.with(Techniques.ZoomIn).duration(100).playOn(task.owner.targetView);
                // The record holds the view, the cell at the view's current centre, the new free
                // cell and the flag true.
                task.owner.displacedIcons.add(new ViewBounds(task.owner.targetView, task.owner.cellRectAt(task.owner.targetView.getLeft() + task.owner.targetView.getWidth() / 2, task.owner.targetView.getTop() + task.owner.targetView.getHeight() / 2), availableCell, true));
            }
        }

    }
}
