/*
 * Moves timer-thread work onto the main thread: when the timer fires, a RecentDropRunnable is
 * posted to the workspace's main looper, and it gets this task's workspace, mode and area.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Handler;

import java.util.TimerTask;

class PageSlideLeftTimerTask extends TimerTask {
    final int mode;

    final PageLayout workspace;

    final Rect area;

    PageSlideLeftTimerTask(PageLayout workspace, int mode, Rect area) {
        this.workspace = workspace;
        this.mode = mode;
        this.area = area;
    }

    @Override
    public void run() {
        new Handler(this.workspace.getContext().getMainLooper()).post(new RecentDropRunnable(this));
    }
}
