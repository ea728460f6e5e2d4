/*
 * Timer task that fires while a drag hovers over a page; it moves to the UI thread and picks a
 * page update by the drag's x position.
 */
package app.drararen;

import android.view.DragEvent;

import java.util.TimerTask;

class DragHoverTask extends TimerTask {
    final Home home;
    final DragEvent event;
    final PageLayout target;

    DragHoverTask(Home home, DragEvent event, PageLayout target) {
        super();
        this.home = home;
        this.event = event;
        this.target = target;
    }

    @Override
    public void run() {
        // At or left of x 60, ViewPagerPageUpdateTask runs; further right, PagerAdvanceTask turns
        // to the next page.
        if (this.event.getX() <= 60.0F) {
            this.home.runOnUiThread(new ViewPagerPageUpdateTask(this));
        } else {
            this.home.runOnUiThread(new PagerAdvanceTask(this));
        }

    }
}
