/*
 * Works along a row rather than a column: mode picks the right or left strip of task.area, views
 * are collected leftward from the hovered cell, and each collected view is moved to a free cell
 * from findFreeLeft. Moves are recorded in workspace.displacedIcons and reported through
 * onDropped, and the highlight is cleared at the end.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Iterator;


/**
 * Runs on the main thread after PageSlideLeftTimerTask fires. If the drag point still lies in the side
 * strip of the hovered area, it moves the icons in the cells to its left into free cells.
 */
class RecentDropRunnable implements Runnable {
    final PageSlideLeftTimerTask task;

    RecentDropRunnable(PageSlideLeftTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Rect dropZone = null;
        // Mode 1 keeps the right strip starting width/1.4 past the left edge, and mode 2 keeps the
        // left strip ending width/1.4 before the right edge; with left 0 and width 140, mode 1
        // gives 100..140 and mode 2 gives 0..40.
        switch (this.task.mode) {
            case 1:
                dropZone = new Rect((int) (((double) this.task.area.left) + (((double) this.task.area.width()) / 1.4d)), this.task.area.top, this.task.area.right, this.task.area.bottom);
                break;
            case 2:
                dropZone = new Rect(this.task.area.left, this.task.area.top, (int) (((double) this.task.area.right) - (((double) this.task.area.width()) / 1.4d)), this.task.area.bottom);
                break;
        }
        if (dropZone.contains(Home.dragX, Home.dragY)) {
            View view;
            // Despite the name, by is used as the x coordinate of the probe point and gy as its y.
            int by = GridMath.offsetByRectWidth(this.task.area, 2, this.task.area.left);
            int gy = GridMath.offsetByRectHeight(this.task.area, 2, this.task.area.top);
            ArrayList<View> movedViews = new ArrayList<>();
            // ch is by divided by cellWidth with a floor of 1; by 350 and cellWidth 100 give 3, so
            // up to 4 cells are probed.
            int ch = by / this.task.workspace.cellWidth;
            if (ch < 1) {
                ch = 1;
            }
            int i = 0;
            while (i < ch + 1) {
                // Each step probes one cellWidth further left in the same row.
                view = ChildViewFinder.findChildAt(this.task.workspace.parentGroup, by - (this.task.workspace.cellWidth * i), gy);
                // stop at the first cell without a movable icon
                if (view == null || view.getTag() == null || view.getTag() instanceof TextClock) {
                    break;
                }
                movedViews.add(view);
                // A view taller than a cell also pulls in the views just left of it: (height +
                // 25dp) / cellHeight slots, each probed at its vertical centre and half a
                // cellHeight left of the view's left edge.
                if (view.getHeight() > this.task.workspace.cellHeight) {
                    int height = view.getHeight();
                    int ican_space = ScreenUtils.dpToPx(25.0f, this.task.workspace.getContext());
                    int total_icans = (height + ican_space) / this.task.workspace.cellHeight;
                    for (int b = 0; b < total_icans; b++) {
                        View view1 = ChildViewFinder.findChildAt(this.task.workspace.parentGroup, (float) (view.getLeft() - this.task.workspace.cellHeight / 2), view.getTop() + ((this.task.workspace.cellHeight * b) + (this.task.workspace.cellHeight / 2)));
                        if (view1 != null) {
                            movedViews.add(view1);
                        }
                    }
                }
                i++;
            }
            Iterator<View> it = movedViews.iterator();
            while (it.hasNext()) {
                view = it.next();
                // The cell under the view's current centre is read before the move and kept as its
                // old cell.
                final Rect targetCelll = this.task.workspace.cellRectAt(view.getLeft() + (view.getWidth() / 2), view.getTop() + (view.getHeight() / 2));
                // The same count and probe point are passed for every collected view.
                Rect freeFront = this.task.workspace.findFreeLeft(ch + 1, by, gy);
                if (freeFront != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight());
                    params.setMargins(GridMath.offsetByRectWidth(freeFront, 2, freeFront.left) - (view.getWidth() / 2), GridMath.offsetByRectHeight(freeFront, 2, freeFront.top) - (view.getHeight() / 2), 0, 0);
                    // The move is kept only if the new top-left corner lies inside the workspace's
                    // left, top and right and the parent's height.
                    if (new Rect(this.task.workspace.getLeft(), this.task.workspace.getTop(), this.task.workspace.getRight(), this.task.workspace.parentGroup.getHeight()).contains(params.leftMargin, params.topMargin)) {
                        this.task.workspace.displacedIcons.add(new ViewBounds(view, targetCelll, freeFront, true));
                        view.setLayoutParams(params);
                        this.task.workspace.parentGroup.requestLayout();
                        this.task.workspace.listener.onDropped(view, params.leftMargin, params.topMargin, this.task.workspace);
                        // No break here, so every collected view that gets an in-range free cell
                        // is moved.
                        YoYo.with(Techniques.ZoomIn).duration(100).playOn(view);
                    }
                }
            }
        } else {
            this.task.workspace.clearHighlight();
        }
        this.task.workspace.clearHighlight();
    }
}
