package app.drararen;

import android.view.View;

/**
 * Asks for the contacts permission from the no-permission view of the favourite-contacts page.
 */
class HomeRefreshClickListener implements View.OnClickListener {
    final HomePagerAdapter2 pagerAdapter;

    HomeRefreshClickListener(HomePagerAdapter2 adapter) {
        this.pagerAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.pagerAdapter.activity.requestContactsPermission();
    }
}
