package app.drararen;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import shared.util.layout.helpers.GridMath;

/**
 * This is the leftward counterpart of BlankRectRunnable. It uses the same edge strips and shifts
 * the run of icons to the left of the touched cell one cell left.
 */
class AutoBlankRectRunnable implements Runnable {
    final DelayedPostTask task;

    @Override
    public void run() {
        Rect rect = null;
        int i = task.index;
        if (i != 1) {
            if (i == 2) {
                // Direction 2 pulls the right edge in by width/1.4. For example, width 140 leaves
                // the leftmost 40 px.
                rect = new Rect(task.bounds.left, task.bounds.top, (int) ((double) task.bounds.right - ((double) task.bounds.width() / 1.4)), task.bounds.bottom);
            }
        } else {
            // Direction 1 tests the rightmost strip. Any value other than 1 or 2 leaves rect
            // unset.
            rect = new Rect((int) ((double) task.bounds.left + ((double) task.bounds.width() / 1.4)), task.bounds.top, task.bounds.right, task.bounds.bottom);
        }

        if (rect.contains(task.owner.touchX, task.owner.touchY)) {
            int px = GridMath.addWidthPart(task.bounds, 2, task.bounds.left);
            int py = GridMath.addHeightPart(task.bounds, 2, task.bounds.top);
            // The space counted here is from the container's left edge to the area, so count is
            // the number of cells to the left.
            int o = task.bounds.left;
            int n = GridMath.addWidthPart(task.bounds, 2, o);
            ArrayList<View> list = new ArrayList<View>();
            int count = n / task.owner.cellWidth;
            Log.e("auto", "setBlankRect: " + count + "touchleft: " + task.bounds.left + "sizex" +task.owner.cellWidth);
            Log.e("auto", "permission true: ");
            // At least one neighbour is always probed.
            if (count < 1) {
                count = 1;
            }

            // Collect the neighbouring views to the left of the touched cell
            for (int i2 = 0; i2 < count + 1; i2++) {
                // Steps one cell left per probe and stops at the first empty cell, so only a
                // contiguous run moves.
                View ch = task.owner.container.findChildAt(px - i2 * task.owner.cellWidth, py);
                if (ch != null) {
                    list.add(ch);
                } else {
                    break;
                }
            }

            for (View vi : list) {
                Log.e("auto", "loop: " + list.size());
                Rect displacedInitial = task.owner.cellRectAt(vi.getLeft() + vi.getWidth() / 2, vi.getTop() + vi.getHeight() / 2);
                Log.e("auto", "run: px " + px);
                Log.e("auto", "run: py " + py);
                // A point half a cell before the view's left edge lands in the previous cell.
                Rect displacedDestination = task.owner.cellRectAt(vi.getLeft() - task.owner.cellWidth / 2, vi.getTop() + vi.getHeight() / 2);
                Log.e("auto", "not null: ");
                // The width leaves 7dp on each side, matching the 7dp left inset applied to l.
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(displacedDestination.width() - ScreenUtils.dpToPx(7 * 2, task.owner.context.getApplicationContext()), RelativeLayout.LayoutParams.WRAP_CONTENT);
                int l = displacedDestination.left + ScreenUtils.dpToPx(7, task.owner.context.getApplicationContext());
                Log.e("auto", "move l : " + l);
                Log.e("auto", "move t : "+ 0 );
                // Only x is checked against clipRect. A view whose slot falls outside it stays
                // put.
                if (task.owner.clipRect.contains(l, 0)) {
                    Log.e("auto", "contain ");
                    task.owner.pendingViews.add(new DisplacedIcon(vi, displacedInitial, displacedDestination, true));
                    lps.setMargins(l, 0, 0, 0);
                    vi.setLayoutParams(lps);
                    task.owner.container.requestLayout();

                    task.owner.placeViewAt(vi, l, 0);
                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(vi);
                }

            }
        } else {
            task.owner.cancelPendingActions();
        }
        task.owner.cancelPendingActions();
    }
    AutoBlankRectRunnable(DelayedPostTask task) {
        this.task = task;
    }
}
