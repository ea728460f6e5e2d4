/*
 * Places one saved home-page app on a page by adding the Apps entry at index of
 * homePage.seHomePageApp to the page layout at position, using the stored offsets.
 */
package app.drararen;

import android.util.Log;
import android.widget.RelativeLayout;

class HomePageAppRunnable implements Runnable {
    final HomeLayoutListener panel;
    final int index;
    final int position;
    final int offsetX;
    final int offsetY;

    HomePageAppRunnable(HomeLayoutListener panel, int index, int position, int offsetX, int offsetY) {
        this.panel = panel;

        this.index = index;
        this.position = position;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {

        // The casts throw unless the entry is an Apps and the page a RelativeLayout, and an
        // out-of-range index or position throws from get.
        Apps appLaunch = (Apps) panel.homePage.seHomePageApp.get(this.index);

        RelativeLayout pageI = (RelativeLayout) panel.home.pageLayouts.get(position);

        appLaunch.addToLayout(pageI, this.offsetX, this.offsetY, panel.homePage, this.index, panel.home);

        Log.e("homepage", "name " + ((Apps) panel.homePage.seHomePageApp.get(this.index)).appsname);

    }
}
