/*
 * Timer task for a PageLayout. Because Timer runs it on a background thread, it posts a
 * ZoomInPlaceRunnable to the layout's main looper.
 */
package app.drararen;

import android.os.Handler;

import java.util.TimerTask;

class HomeTimerTask extends TimerTask {
    final PageLayout home;
    HomeTimerTask( PageLayout pageLayout){super();this.home=pageLayout;}
    @Override
    public void run() {

        new Handler(home.getContext().getMainLooper()).post(new ZoomInPlaceRunnable(this));
    }
}
