/*
 * Shifts dock items one cell right to open a blank cell during a drag. It acts when the host's
 * touch point lies in the edge strip of task.area chosen by task.direction. It then moves the
 * unbroken run of views from the touched cell rightward, within host.clipRect, and records each in
 * host.pendingViews. host.cancelPendingActions runs at the end either way.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;


class BlankRectRunnable implements Runnable {
    final BlankRectTimerTask task;

    @Override
    public void run() {
        Rect rect = null;
        int i = task.direction;
        if (i != 1) {
            if (i == 2) {
                rect = new Rect(task.area.left, task.area.top, (int) ((double) task.area.right - ((double) task.area.width() / 1.4)), task.area.bottom);
            }
        } else {
            rect = new Rect((int) ((double) task.area.left + ((double) task.area.width() / 1.4)), task.area.top, task.area.right, task.area.bottom);
        }

        if (rect.contains(task.host.touchX, task.host.touchY)) {
            int px = GridMath.offsetByRectWidth(task.area, 2, task.area.left);
            int py = GridMath.offsetByRectHeight(task.area, 2, task.area.top);
            // The span is derived by GridMath from o, the gap between the area's right edge and
            // the container's right edge. So a 320 px result with 100 px cells gives count 3 and
            // up to 4 probed views.
            int o = task.host.container.getRight() - task.area.right;
            int n = GridMath.offsetByRectWidth(task.area, 2, o);
            ArrayList<View> list = new ArrayList<View>();
            int count = n / task.host.cellWidth;
            if (count < 1) {
                count = 1;
            }

            // Collect the neighbouring views to the right of the touched cell
            for (int i2 = 0; i2 < count + 1; i2++) {
                // Probes step one cell width right each time and stop at the first empty position.
                View ch = DockChildViewFinder.findChildByPosition(task.host.container, px + i2 * task.host.cellWidth, py);
                if (ch != null) {
                    list.add(ch);
                } else {
                    break;
                }
            }

            for (View vi : list) {
                Rect displacedInitial = task.host.cellRectAt(vi.getLeft() + vi.getWidth() / 2, vi.getTop() + vi.getHeight() / 2);
                // Probing half a cell past the view's right edge selects the neighbouring cell to
                // the right.
                Rect displacedDestination = task.host.cellRectAt(vi.getRight() + task.host.cellWidth / 2, vi.getTop() + vi.getHeight() / 2);
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(displacedDestination.width() - ScreenUtils.dpToPx(7 * 2, task.host.context.getApplicationContext()), RelativeLayout.LayoutParams.WRAP_CONTENT);
                int l = displacedDestination.left + ScreenUtils.dpToPx(7, task.host.context.getApplicationContext());
                // A view whose new left edge, at y 0, falls outside clipRect stays put and is not
                // recorded.
                if (task.host.clipRect.contains(l, 0)) {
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

    BlankRectRunnable(BlankRectTimerTask task) {
        this.task = task;
    }
}
