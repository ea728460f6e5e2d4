/*
 * Appends a new, empty home-screen page when clicked. It adds the page to the pager adapter and
 * refreshes the page indicator. It adds a captured image of the page to the page-management list
 * and scrolls that list to its end. It then stores the new page count in default shared
 * preferences. Nothing happens unless both adapters on Home exist.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

class AddPageClickListener implements View.OnClickListener {

    final Home home;

    @Override
    public void onClick(View view) {
        if (home.homeAdapter != null && home.pagesAdapter != null) {
            HomeScreenPageLayout pageLayout = new HomeScreenPageLayout(home, home, home);
            PageAdapter adapter = home.homeAdapter;
            int itemCount = adapter.getCount();
            // Inserting at getCount() appends at the end; for example, with 3 pages the new page
            // goes to index 3.
            adapter.pages.add(itemCount, pageLayout);
            adapter.notifyDataSetChanged();
            home.setupIndicator(home.homeAdapter.getCount());
            home.pagesAdapter.items.add(LayoutUtils.captureView(pageLayout));
            home.pagesAdapter.notifyDataSetChanged();
            if (home.gridRecycler.getLayoutManager() != null) {
                ((LinearLayoutManager) home.gridRecycler.getLayoutManager()).scrollToPositionWithOffset(home.pagesAdapter.getItemCount(), 0);
            }
            SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(home.getApplicationContext()).edit();
            prefEdit.putInt(home.getResources().getString(R.string.desktop_page), home.pagesAdapter.items.size());
            prefEdit.apply();
        }
    }

    AddPageClickListener(Home c_1) {
        home = c_1;
    }
}
