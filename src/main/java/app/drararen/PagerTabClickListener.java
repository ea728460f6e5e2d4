package app.drararen;

import android.view.View;

/**
 * Passes this tab's fixed position to its adapter's pager when the tab is clicked.
 */
class PagerTabClickListener implements View.OnClickListener {
    final TabPagerAdapter adapter;
    final int position;

    PagerTabClickListener(TabPagerAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.pager.setCurrentItem(this.position);
    }
}
