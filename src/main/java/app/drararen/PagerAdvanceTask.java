/*
 * Runs on the UI thread to move the home pager one page right; when a drag target exists, it
 * points the target at the newly shown page's view.
 */
package app.drararen;

import android.view.ViewGroup;

class PagerAdvanceTask implements Runnable {
    final DragHoverTask owner;

    @Override
    public void run() {
        Home home = owner.home;
        home.homePager.setCurrentItem(owner.home.homePager.getCurrentItem() + 1);
        if (owner.target != null) {
            home = owner.home;
            // each page view is tagged "View" followed by its index
            owner.target.parentGroup = (ViewGroup) home.homePager.findViewWithTag("View" + owner.home.homePager.getCurrentItem());
        }

    }

    PagerAdvanceTask(DragHoverTask owner) {
        this.owner = owner;
    }
}
