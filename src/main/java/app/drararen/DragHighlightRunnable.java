/*
 * Runs on the main thread when a delayed drag highlight fires. It narrows the task's cell bounds
 * to an edge zone chosen by mode and checks whether the drag point in Home.dragX and Home.dragY is
 * still inside. If so, it collects the views in the row from the cell rightward and tries to move
 * the page's target view to a free cell returned by findFreeRight. A successful move is recorded
 * in displacedIcons and reported to the page's listener. The highlight is cleared at the end
 * either way.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;


class DragHighlightRunnable implements Runnable {

    final DelayedHighlightTask task;

    DragHighlightRunnable(DelayedHighlightTask owner) {
        this.task = owner;
    }

    public void run() {
        Rect bounds = null;


        // Only modes 1 and 2 set bounds, and the contains check below needs it set. For a cell
        // from x 0 to 140, 140 / 1.4 = 100. Mode 1 keeps x 100 to 140 and mode 2 keeps x 0 to 40,
        // each about the outer 29% of the cell.
        switch(task.mode) {
            case 1:
                bounds = new Rect((int)((double)task.bounds.left + (double)task.bounds.width() / 1.4D), task.bounds.top, task.bounds.right, task.bounds.bottom);
                break;
            case 2:
                bounds = new Rect(task.bounds.left, task.bounds.top, (int)((double)task.bounds.right - (double)task.bounds.width() / 1.4D), task.bounds.bottom);
        }

        if(bounds.contains(Home.dragX, Home.dragY)) {

            // Add all views in the hightlight zone.
            int startX = GridMath.offsetByRectWidth(task.bounds, 2, task.bounds.left);
            int startY = GridMath.offsetByRectHeight(task.bounds, 2, task.bounds.top);
            int endX = GridMath.offsetByRectWidth(task.bounds, 2, task.layout.getRight() - task.bounds.right);

            ArrayList viewList = new ArrayList();

            // The number of cell widths that fit in endX, with a minimum of 1; the scan probes
            // columns + 1 positions. Example: endX 500 and cellWidth 200 give 2 columns and 3
            // probes.
            int columns = endX / task.layout.cellWidth;
            if (columns < 1) {
                columns = 1;
            }

            for(int c = 0; c < columns + 1; ++c) {
                int xPos = startX + c * task.layout.cellWidth;
                int yPos = startY;
                View atPos = ChildViewFinder.findChildAt(task.layout.parentGroup, xPos, yPos);
                // The scan stops at the first spot that has no view, has an untagged view, or has
                // a view tagged with a TextClock.
                if(atPos == null || atPos.getTag() == null || atPos.getTag() instanceof TextClock) {
                    break;
                }

                viewList.add(atPos);
                // A view taller than one cell also gets one probe per row along its right edge,
                // with rows = (height + 25 dp) / cellHeight. For example, height 400, 25 dp as 50
                // px and cellHeight 200 give 2 probes.
                if(atPos.getHeight() > task.layout.cellHeight) {
                    for(int rows = (atPos.getHeight() + ScreenUtils.dpToPx(25.0F, task.layout.getContext())) / task.layout.cellHeight, r = 0; r < rows; ++r) {
                        xPos = atPos.getRight() + task.layout.cellHeight / 2;
                        yPos = atPos.getTop() + r * task.layout.cellHeight + task.layout.cellHeight / 2;
                        View childView = ChildViewFinder.findChildAt(task.layout.parentGroup, xPos, yPos);
                        if(childView != null) {
                            viewList.add(childView);
                        }
                    }
                }
            }

            // Move the highlighted view into a free cell.
            for(int remaining = viewList.size(); remaining >= 0; --remaining) {
                if(task.layout.targetView != null) {
                    int currentXPos = task.layout.targetView.getLeft() + task.layout.targetView.getWidth() / 2;
                    int currentYPos = task.layout.targetView.getTop() + task.layout.targetView.getHeight() / 2;
                    // The cell under the target's center before the move; it is stored with the
                    // new cell in displacedIcons.
                    Rect sourceRect = task.layout.cellRectAt(currentXPos, currentYPos);
                    Rect targetRect = task.layout.findFreeRight(columns + 1, startX, startY);
                    if(targetRect != null && task.layout.targetView != null) {
                        int width = task.layout.targetView.getWidth();
                        int height = task.layout.targetView.getHeight();
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                        // Offsets by half the target's size so that the target's center lands on
                        // the point GridMath gives for the free cell.
                        int l = GridMath.offsetByRectWidth(targetRect, 2, targetRect.left) - task.layout.targetView.getWidth() / 2;
                        int t = GridMath.offsetByRectHeight(targetRect, 2, targetRect.top) - task.layout.targetView.getHeight() / 2;
                        int pageLeft = task.layout.getLeft();
                        int pageTop = task.layout.getTop();
                        int pageRight = task.layout.getRight();
                        // The bottom edge comes from the parent group's height, not from the
                        // page's own bottom.
                        int pageBottom = task.layout.parentGroup.getHeight();
                        Rect freePageSpace = new Rect(pageLeft, pageTop, pageRight, pageBottom);
                        if(freePageSpace.contains(l, t)) {
                            // The move is recorded before the target's params change, so
                            // displacedIcons always holds the original cell.
                            task.layout.displacedIcons.add(new ViewBounds(task.layout.targetView, sourceRect, targetRect, true));
                            layoutParams.setMargins(l, t, 0, 0);
                            task.layout.targetView.setLayoutParams(layoutParams);
                            task.layout.parentGroup.requestLayout();
                            WidgetLayoutHelper listener = task.layout.listener;
                            View movedView = task.layout.targetView;
                            listener.onDropped(movedView, l, t, task.layout);
                            YoYo.with(Techniques.ZoomIn).duration(100L).playOn(task.layout.targetView);
                            break;
                        }
                    }
                }
            }
        } else {
            // Reached when the drag point has left the edge zone.
            task.layout.clearHighlight();
        }


        // Runs on every path, so the else branch above clears the highlight twice.
        task.layout.clearHighlight();
    }
}
