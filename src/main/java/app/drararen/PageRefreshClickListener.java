/*
 * On click, sends the home screen back to its first page through the host adapter's Home.
 */
package app.drararen;

import android.view.View;

class PageRefreshClickListener implements View.OnClickListener {
    final HomePagerAdapter host;

    PageRefreshClickListener(HomePagerAdapter homePagerAdapter) {
        this.host = homePagerAdapter;
    }

    @Override
    public void onClick(View view) {
        host.home.goToPageZero();
    }
}
