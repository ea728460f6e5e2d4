package app.drararen;

import android.view.View;

/**
 * Asks for the contacts permission from the no-permission view of the favourite-contacts page.
 */
class HomeRefreshClickListener implements View.OnClickListener {
    final SideDrawerPagerAdapter pagerAdapter;

    HomeRefreshClickListener(SideDrawerPagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerAdapter.activity.requestContactsPermission();
    }
}
