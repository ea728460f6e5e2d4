/*
 * When the search field loses focus, collapses it to its icon, drops its focus and makes the
 * search fragment's scroll view visible again; gaining focus does nothing here.
 */
package app.drararen;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final Home home;

    SearchFocusChangeListener(Home h) {
        this.home = h;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.home.searchView.setIconified(true);
            this.home.searchView.clearFocus();
            this.home.searchFragment.toggleScrollView(View.VISIBLE);
        }
    }
}
