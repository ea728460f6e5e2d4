/*
 * Runs on the main thread after a delayed drop. If the current drag point lies in the upper or
 * lower band of the given bounds, it moves the grid's target view into a free cell found above the
 * drop point. It first collects the views stacked above the drop column, then asks the grid for a
 * free rectangle, repositions the target there with new margins, records the move and notifies the
 * grid listener. The grid highlight is cleared after the attempt.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

class DragPlacementTask implements Runnable {

    final DelayedDropTask task;

    @Override
    public void run() {
        Rect contactBounds = null;
        // Mode 3 keeps the upper band: bottom is pulled up by height / 1.55, so bounds from 0 to
        // 155 give a band from 0 to 55. Mode 4 keeps the lower band: top is pushed down by the
        // same amount, giving 100 to 155.
        if (task.mode == 3) {
            Rect rect = task.bounds;
            contactBounds = new Rect(rect.left, rect.top, rect.right, (int) (task.bounds.bottom - ((double) task.bounds.height() / 1.55d)));
        } else if (task.mode == 4) {
            Rect rect = task.bounds;
            contactBounds = new Rect(rect.left, (int) (task.bounds.top + ((double) task.bounds.height() / 1.55d)), task.bounds.right, task.bounds.bottom);
        }
        // Home.dragX and Home.dragY are static drag coordinates read when this task runs, not when
        // it was scheduled.
        if (contactBounds.contains(Home.dragX, Home.dragY)) {
            // targetY and startTargetY come from the same call with the same arguments, so they
            // are equal.
            int startTargetX = GridMath.offsetByRectWidth(task.bounds, 2, task.bounds.left);
            int targetY = GridMath.offsetByRectHeight(task.bounds, 2, task.bounds.top);
            int startTargetY = GridMath.offsetByRectHeight(task.bounds, 2, task.bounds.top);
            ArrayList<View> holders = new ArrayList<View>();
            // Counts the whole cells above the target point, with a minimum of 1; for example,
            // startTargetY 450 with cellHeight 200 gives 2.
            int rows = startTargetY / task.grid.cellHeight;
            if (rows < 1) {
                rows = 1;
            }
            // Collect the views stacked above the drop point until the first empty cell
            for (int j = 0; j < rows + 1; j++) {
                // Each step j moves up one cell height from the target point. The scan stops at an
                // empty spot, an untagged view, or a view whose tag is a TextClock.
                View view = ChildViewFinder.findChildAt(task.grid.parentGroup, startTargetX, targetY - (task.grid.cellHeight * j));
                if (view == null || view.getTag() == null || view.getTag() instanceof TextClock) {
                    break;
                }
                holders.add(view);
                // A view wider than a cell spans several cells; 25dp of padding is added before
                // dividing. For example, width 350 plus 50px of padding with cellWidth 200 gives
                // 2, and each spanned cell is probed at its center, half a cell above the view's
                // top.
                if (view.getWidth() > task.grid.cellWidth) {
                    int w = view.getWidth();
                    int withPadding = w + ScreenUtils.dpToPx(25.0F, (task.grid.getContext()));
                    int numOfIc = (withPadding / task.grid.cellWidth);
                    for (int i = 0; i < numOfIc; i++) {
                        View view2 = ChildViewFinder.findChildAt(task.grid.parentGroup, view.getLeft() + ((task.grid.cellWidth * i) + task.grid.cellWidth / 2), view.getTop() - (task.grid.cellHeight / 2));
                        if (view2 != null) {
                            holders.add(view2);
                        }

                    }
                }
            }
            // Runs up to holders.size() + 1 times, repeating the free-cell search until the target
            // has been moved once.
            for (int i = holders.size(); i >= 0; i--) {
                // The same rows + 1 and target point are passed on every pass; the loop stops
                // early at the break once the target is placed.
                Rect pos = task.grid.findFreeUp(rows + 1, startTargetX, targetY);
                if (pos != null && task.grid.targetView != null) {
                    // The cell under the target view's center before the move, kept as the origin
                    // in the displacement record.
                    Rect boundss = task.grid.cellRectAt(task.grid.targetView.getLeft() + (task.grid.targetView.getWidth() / 2), task.grid.targetView.getTop() + (task.grid.targetView.getHeight() / 2));
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(task.grid.targetView.getWidth(), task.grid.targetView.getHeight());
                    // Centers the target in the found rectangle by subtracting half the view's
                    // width and height from the rectangle's center.
                    int left = GridMath.offsetByRectWidth(pos, 2, pos.left) - (task.grid.targetView.getWidth() / 2);
                    int top = GridMath.offsetByRectHeight(pos, 2, pos.top) - (task.grid.targetView.getHeight() / 2);
                    // The move is accepted only when the new top-left corner lies within the
                    // grid's left and right edges and between its top and the parent group's
                    // height.
                    Rect rect1 = new Rect(task.grid.getLeft(), task.grid.getTop(), task.grid.getRight(), task.grid.parentGroup.getHeight());
                    if (rect1.contains(left, top)) {
                        // Records the move from the old cell to pos before the new margins are
                        // applied.
                        task.grid.displacedIcons.add(new ViewBounds(task.grid.targetView, boundss, pos, true));
                        lp2.setMargins(left, top, 0, 0);
                        task.grid.targetView.setLayoutParams(lp2);
                        task.grid.parentGroup.requestLayout();
                        // The listener receives the new left and top after the layout request.
                        task.grid.listener.onDropped(task.grid.targetView, left, top, task.grid);
                        YoYo.with(Techniques.ZoomIn).duration(100).playOn(task.grid.targetView);
                        break;

                    }
                }
            }
        } else {
            task.grid.clearHighlight();
        }
        task.grid.clearHighlight();
    }

    DragPlacementTask(DelayedDropTask delayedDropTask) {
        this.task = delayedDropTask;
    }
}
