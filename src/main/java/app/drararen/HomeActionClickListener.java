/*
 * Handles a click by calling pickShortcutSecondary on the home screen reached through the adapter.
 */
package app.drararen;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
    final HomePagerAdapter adapter;

    HomeActionClickListener(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.home.pickShortcutSecondary();
    }
}
