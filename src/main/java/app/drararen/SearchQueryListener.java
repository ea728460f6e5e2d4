/*
 * Feeds typed search text to Home's search fragment, ignoring text that is empty or only
 * whitespace.
 */
package app.drararen;

import android.view.View;

class SearchQueryListener implements androidx.appcompat.widget.SearchView.OnQueryTextListener {
    final Home home;

    SearchQueryListener(Home i) {
        home = i;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        if (str.trim().length() > 0) {
            home.searchFragment.toggleScrollView(View.VISIBLE);
            // 48 is Gravity.TOP.
            home.searchFragment.setGravity(48);
            home.searchFragment.onSearchTextChanged(str);
        }
        // Both callbacks return false, so the SearchView also runs its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }
}
