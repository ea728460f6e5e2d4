/*
 * Moves the home pager back one page. When the hover task has a target overlay, it then points
 * that overlay's parentGroup at the page view found after the move, so the overlay refers to the
 * newly current page.
 */
package app.drararen;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

class ViewPagerPageUpdateTask implements Runnable {
    final DragHoverTask holder;

    @Override
    public void run() {
        ViewPager viewPager = this.holder.home.homePager;
        // On page 0 the request is -1, which ViewPager clamps to 0, so the pager stays put and the
        // page lookup still runs.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        if (this.holder.target != null) {
            PageLayout pageLayout = this.holder.target;
            ViewPager viewPager2 = this.holder.home.homePager;
            StringBuilder builder = GridMath.newBuilder("View");
            pageLayout.parentGroup = (ViewGroup) GridMath.findPageView(this.holder.home.homePager, builder, viewPager2);
        }
    }

    ViewPagerPageUpdateTask(DragHoverTask d1) {
        this.holder = d1;
    }
}
