/*
 * Pushes the home's badge cache and the given set into every view that shows app icons. These are
 * each category page's grid adapter, the home pages, the dock, and the favourites and drawer
 * adapters when present.
 */
package app.drararen;

import java.util.Set;

class PageRefreshRunnable implements Runnable {
    final Home home;
    final Set pageSet;

    PageRefreshRunnable(Home home, Set pageSet) {
        this.home = home;
        this.pageSet = pageSet;
    }

    public void run() {
        if (this.home.categoryPager != null) {
            // Pages are found by the tag "pageView" plus the index, e.g. "pageView2" for i = 2. If
            // that view is not a ContainerRecyclerLayout, the shared appListAdapter is updated
            // instead.
            for (int i = 0; i < this.home.categoryPager.getChildCount(); i++) {
                ((this.home.categoryPager.findViewWithTag(new StringBuilder("pageView").append(i).toString()) instanceof ContainerRecyclerLayout ? ((ContainerRecyclerLayout) this.home.categoryPager.findViewWithTag(new StringBuilder("pageView").append(i).toString())).gridAdapter : this.home.appListAdapter)).restoreSelection(this.home.badgeCache, this.pageSet, this.home.getApplicationContext());
            }
        }

        this.home.applyBadges(this.home.badgeCache, this.pageSet, this.home.getApplicationContext());
        this.home.refreshDockIcons(this.home.badgeCache, this.pageSet, this.home.getApplicationContext());
        // The favourites and drawer adapters may be unset, so each is null-checked before use.
        InstalledItemAdapter favadp = this.home.favAdapter;
        if (favadp != null) {
            this.home.favAdapter.applyFavorites(this.home.badgeCache, this.pageSet, this.home.getApplicationContext());
        }

        NewInstalledAdapter desadp = this.home.appDrawerAdapter;
        if (desadp != null) {
            this.home.appDrawerAdapter.updateIconBadges(this.home.badgeCache, this.pageSet, this.home.getApplicationContext());
        }
    }
}
