/*
 * Runs once a drag has hovered over a grid cell. If the drag point, read from the static
 * Home.dragX and Home.dragY, still lies in the top or bottom strip of the hovered bounds, it
 * collects the icons stacked below that cell and tries to move the workspace's target view into a
 * free cell found downward. A successful move is recorded as a ViewBounds in displacedIcons, the
 * parent is laid out again, the listener gets onDropped and a short zoom-in plays. The highlight
 * is cleared at the end.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;


class DragHighlightTask implements Runnable {
    final MainThreadPostTask task;

    DragHighlightTask(MainThreadPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Rect dropZone = null;
        // Index 3 keeps the top part of bounds by cutting height/1.55 off the bottom, and index 4
        // keeps the bottom part starting height/1.55 below the top; with top 0 and bottom 155,
        // index 3 gives 0..55 and index 4 gives 100..155.
        switch (this.task.index) {
            case 3:
                dropZone = new Rect(this.task.bounds.left, this.task.bounds.top, this.task.bounds.right, (int) (((double) this.task.bounds.bottom) - (((double) this.task.bounds.height()) / 1.55d)));
                break;
            case 4:
                dropZone = new Rect(this.task.bounds.left, (int) (((double) this.task.bounds.top) + (((double) this.task.bounds.height()) / 1.55d)), this.task.bounds.right, this.task.bounds.bottom);
                break;
        }
        if (dropZone.contains(Home.dragX, Home.dragY)) {
            // bx and by come from bounds through GridMath and are the probe point for the first
            // cell of the column scan.
            int bx = GridMath.offsetByRectWidth(this.task.bounds, 2, this.task.bounds.left);
            int by = GridMath.offsetByRectHeight(this.task.bounds, 2, this.task.bounds.top);
            ArrayList<View> movedViews = new ArrayList<>();
            // ch is a GridMath value for the space between bounds.bottom and the parent's height,
            // divided by cellHeight, with a floor of 1; the loop below probes up to ch + 1 cells.
            int ch = GridMath.offsetByRectHeight(this.task.bounds, 2, this.task.mainView.parentGroup.getHeight() - this.task.bounds.bottom) / this.task.mainView.cellHeight;
            if (ch < 1) {
                ch = 1;
            }
            int i = 0;
            while (i < ch + 1) {
                // Each step probes one cellHeight further down in the same column.
                View view2 = ChildViewFinder.findChildAt(this.task.mainView.parentGroup, bx, by + (this.task.mainView.cellHeight * i));
                // stop at the first cell without a movable icon
                if (view2 == null || view2.getTag() == null || view2.getTag() instanceof TextClock) {
                    break;
                }
                movedViews.add(view2);
                // A view wider than a cell also pulls in the views in the row just below it: with
                // width 300, cellWidth 100 and 25dp coming to 50px, (300 + 50) / 100 gives 3
                // slots, each probed at its horizontal centre half a cellHeight below the view's
                // bottom.
                if (view2.getWidth() > this.task.mainView.cellWidth) {
                    int total_icans = (view2.getWidth() + ScreenUtils.dpToPx(25.0f, this.task.mainView.getContext())) / this.task.mainView.cellWidth;
                    for (int b = 0; b < total_icans; b++) {
                        View view3 = ChildViewFinder.findChildAt(this.task.mainView.parentGroup, (float) ((view2.getLeft() + (this.task.mainView.cellWidth * b)) + (this.task.mainView.cellWidth / 2)), view2.getBottom() + (this.task.mainView.cellHeight / 2));
                        if (view3 != null) {
                            movedViews.add(view3);
                        }
                    }
                }
                i++;
            }
            // runs up to once per collected view plus once more, until the dragged view is placed
            for (int size = movedViews.size(); size >= 0; size--) {
                // Read again on every pass from targetView's current position.
                final Rect original = this.task.mainView.targetView == null ? null : this.task.mainView.cellRectAt(this.task.mainView.targetView.getLeft() + (this.task.mainView.targetView.getWidth() / 2), this.task.mainView.targetView.getTop() + (this.task.mainView.targetView.getHeight() / 2));
                // The same count and probe point are passed on every pass.
                Rect freeFront = this.task.mainView.findFreeDown(ch + 1, bx, by);
                // A pass needs both a free cell and a target view; otherwise it does nothing and
                // the loop goes on.
                if (!(freeFront == null || this.task.mainView.targetView == null)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.task.mainView.targetView.getWidth(), this.task.mainView.targetView.getHeight());
                    // Subtracting half the target's width and height puts the target's centre on
                    // the GridMath point of freeFront.
                    params.setMargins(GridMath.offsetByRectWidth(freeFront, 2, freeFront.left) - (this.task.mainView.targetView.getWidth() / 2), GridMath.offsetByRectHeight(freeFront, 2, freeFront.top) - (this.task.mainView.targetView.getHeight() / 2), 0, 0);
                    // The move is kept only if the new top-left corner lies inside the main view's
                    // left, top and right and the parent's height; otherwise the next pass tries
                    // again.
                    if (new Rect(this.task.mainView.getLeft(), this.task.mainView.getTop(), this.task.mainView.getRight(), this.task.mainView.parentGroup.getHeight()).contains(params.leftMargin, params.topMargin)) {
                        // The entry keeps both the cell the target left and the cell it moves to.
                        this.task.mainView.displacedIcons.add(new ViewBounds(this.task.mainView.targetView, original, freeFront, true));
                        this.task.mainView.targetView.setLayoutParams(params);
                        this.task.mainView.parentGroup.requestLayout();
                        this.task.mainView.listener.onDropped(this.task.mainView.targetView, params.leftMargin, params.topMargin, this.task.mainView);
                        YoYo.with(Techniques.ZoomIn).duration(100).playOn(this.task.mainView.targetView);
                        // Only the first successful placement is made.
                        break;
                    }
                }
            }
        } else {
            this.task.mainView.clearHighlight();
        }
        // This runs after either branch, so the highlight is removed whenever the task finishes.
        this.task.mainView.clearHighlight();
    }
}
