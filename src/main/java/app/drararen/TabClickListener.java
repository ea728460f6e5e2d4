/*
 * Click handler for one tab: moves Home's categoryPager to the page at the index this tab was
 * created with.
 */
package app.drararen;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final int index;
    final TabAdapter owner;

    TabClickListener(TabAdapter tabAdapter, int i) {
        owner = tabAdapter;
        index = i;
    }

    @Override
    public void onClick(View v) {
        owner.home.categoryPager.setCurrentItem(index);
    }
}
