/*
 * Waits for the home root layout's first global layout, when its width is known, then records that
 * width and lays out the pending page items for it.
 */
package app.drararen;

import android.view.ViewTreeObserver;

class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomePagerAdapter host;

    PageLayoutListener(HomePagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the work runs once, not on every later layout pass.
        this.host.home.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = this.host.home.rootLayout.getWidth();
        LayoutUtils.setScreenWidth(width);
        this.host.home.layoutPages(this.host.home.pendingItems, width);
    }
}
