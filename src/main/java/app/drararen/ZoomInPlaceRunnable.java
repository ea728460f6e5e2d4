/*
 * Run from a HomeTimerTask to move Home's targetView into free space. It saves the view's current
 * bounds in displacedRect and asks LayoutUtils.findFreeSpace for a same-sized spot in parentGroup,
 * given previewRect and the cell data. It then moves the view there, tells the drop listener and
 * plays a zoom-in. With no target view, it clears the highlight instead.
 */
package app.drararen;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ZoomInPlaceRunnable implements Runnable {
    final HomeTimerTask task;

    ZoomInPlaceRunnable(HomeTimerTask hometimertask) {
        task = hometimertask;
    }

    public void run() {
        if (task.home.targetView != null) {
            // The old bounds are saved before the layout params change, because after relayout
            // getLeft and the other getters report the new position.
            task.home.displacedRect.left = task.home.targetView.getLeft();
            task.home.displacedRect.top = task.home.targetView.getTop();
            task.home.displacedRect.right = task.home.targetView.getRight();
            task.home.displacedRect.bottom = task.home.targetView.getBottom();
            Rect rect = LayoutUtils.findFreeSpace(task.home.parentGroup, task.home.previewRect, task.home.targetView.getWidth(), task.home.targetView.getHeight(), task.home.getContext(), task.home.prefs, task.home.cells);
            // A null rect means no free space was found. The view then stays where it is and no
            // drop is reported.
            if (rect != null) {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(task.home.targetView.getWidth(), task.home.targetView.getHeight());
                // The same 7dp inset is added to both the margins and the coordinates passed to
                // onDropped, so the listener sees the position the view was given. For example,
                // rect.left 200 at density 2 becomes 214.
                layoutparams.setMargins(rect.left + ScreenUtils.dpToPx(7, task.home.getContext()), rect.top + ScreenUtils.dpToPx(7, task.home.getContext()), 0, 0);
                task.home.targetView.setLayoutParams(layoutparams);
                task.home.parentGroup.requestLayout();
                task.home.listener.onDropped(task.home.targetView, rect.left + ScreenUtils.dpToPx(7, task.home.getContext()), rect.top + ScreenUtils.dpToPx(7, task.home.getContext()), task.home);
                // A short 100 ms zoom-in shows the view arriving in its new spot.
                YoYo.with(Techniques.ZoomIn).duration(100L).playOn(task.home.targetView);
            }
        } else {
            task.home.clearHighlight();
        }
    }
}
