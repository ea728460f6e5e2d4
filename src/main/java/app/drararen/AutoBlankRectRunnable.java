/*
 * Shifts dock items one cell left to open a blank cell during a drag. It runs only when the touch
 * point stored on task.host lies in the edge strip of task.rect chosen by task.index. It then
 * collects the unbroken run of views left of the touched cell, moves each one cell left within
 * host.clipRect and records the move in host.pendingViews. host.cancelPendingActions runs before
 * it returns in every case.
 */
package app.drararen;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;


class AutoBlankRectRunnable implements Runnable {
    final DelayedPostTask task;

    @Override
    public void run() {
        Rect rect = null;
        int i = task.index;
        // Index 1 takes the right strip starting width/1.4 past the left edge, and index 2 takes
        // the mirror strip on the left. For example, a 140 px wide rect gives a 40 px strip:
        // left+100 to right for 1, left to right-100 for 2.
        if (i != 1) {
            if (i == 2) {
                rect = new Rect(task.rect.left, task.rect.top, (int) ((double) task.rect.right - ((double) task.rect.width() / 1.4)), task.rect.bottom);
            }
        } else {
            rect = new Rect((int) ((double) task.rect.left + ((double) task.rect.width() / 1.4)), task.rect.top, task.rect.right, task.rect.bottom);
        }

        if (rect.contains(task.host.touchX, task.host.touchY)) {
            int px = GridMath.offsetByRectWidth(task.rect, 2, task.rect.left);
            int py = GridMath.offsetByRectHeight(task.rect, 2, task.rect.top);
            int o = task.rect.left;
            int n = GridMath.offsetByRectWidth(task.rect, 2, o);
            ArrayList<View> list = new ArrayList<View>();
            // count is the GridMath span divided by the cell width, floored at 1. For example, 250
            // px with 100 px cells gives 2, so up to 3 views are probed.
            int count = n / task.host.cellWidth;
            Log.e("auto", "setBlankRect: " + count + "touchleft: " + task.rect.left + "sizex" +task.host.cellWidth);
            Log.e("auto", "permission true: ");
            if (count < 1) {
                count = 1;
            }

            // Collect the neighbouring views to the left of the touched cell
            for (int i2 = 0; i2 < count + 1; i2++) {
                // Each probe steps one more cell width left, and the first empty position ends the
                // scan.
                View ch = DockChildViewFinder.findChildByPosition(task.host.container, px - i2 * task.host.cellWidth, py);
                if (ch != null) {
                    list.add(ch);
                } else {
                    break;
                }
            }

            for (View vi : list) {
                Log.e("auto", "loop: " + list.size());
                Rect displacedInitial = task.host.cellRectAt(vi.getLeft() + vi.getWidth() / 2, vi.getTop() + vi.getHeight() / 2);
                Log.e("auto", "run: px " + px);
                Log.e("auto", "run: py " + py);
                // Probing half a cell left of the view's left edge selects the neighbouring cell
                // as the target.
                Rect displacedDestination = task.host.cellRectAt(vi.getLeft() - task.host.cellWidth / 2, vi.getTop() + vi.getHeight() / 2);
                Log.e("auto", "not null: ");
                // The width and the left margin leave 7 dp of padding on each side of the target
                // cell.
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(displacedDestination.width() - ScreenUtils.dpToPx(7 * 2, task.host.context.getApplicationContext()), RelativeLayout.LayoutParams.WRAP_CONTENT);
                int l = displacedDestination.left + ScreenUtils.dpToPx(7, task.host.context.getApplicationContext());
                Log.e("auto", "move l : " + l);
                Log.e("auto", "move t : "+ 0 );
                // The tested point has y 0, so clipRect must cover both the new left edge and y 0,
                // or the view is left in place.
                if (task.host.clipRect.contains(l, 0)) {
                    Log.e("auto", "contain ");
                    task.host.pendingViews.add(new ViewBounds(vi, displacedInitial, displacedDestination, true));
                    lps.setMargins(l, 0, 0, 0);
                    vi.setLayoutParams(lps);
                    task.host.container.requestLayout();

                    task.host.placeViewAt(vi, l, 0);
                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(vi);
                }

            }
        } else {
            task.host.cancelPendingActions();
        }
        task.host.cancelPendingActions();
    }
    AutoBlankRectRunnable(DelayedPostTask task) {
        this.task = task;
    }
}
