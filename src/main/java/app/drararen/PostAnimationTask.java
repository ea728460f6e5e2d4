/*
 * Timer task that, from the timer's thread, posts a ZoomInRunnable to the page layout's main
 * looper so the view changes run on the UI thread.
 */
package app.drararen;

import android.os.Handler;

import java.util.TimerTask;

class PostAnimationTask extends TimerTask {

    final PageLayout owner;

    PostAnimationTask(PageLayout pageLayout) {
        this.owner =pageLayout;
    }

    @Override
    public void run() {
        Handler mainHandler = new Handler(this.owner.getContext().getMainLooper());
        mainHandler.post(new ZoomInRunnable(this));

    }
}
