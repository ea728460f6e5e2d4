/*
 * Marks the tapped page in the page editor as the default home page. It saves the index under
 * default_homePage and refreshes the editor so rows redraw against the new homeIndex.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class SetDefaultPageListener implements View.OnClickListener {

    final ScreenViewHolder owner;

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit();
        editor.putInt("default_homePage", this.owner.getAdapterPosition());
        editor.apply();
        // Keeps the in-memory homeIndex equal to the saved value, which the delete listener shifts
        // when an earlier page is removed.
        this.owner.adapter.homeIndex = this.owner.getAdapterPosition();
        this.owner.adapter.notifyDataSetChanged();
    }

    SetDefaultPageListener(ScreenViewHolder screenViewHolder, ScreenPagerAdapter screenPagerAdapter) {
        this.owner = screenViewHolder;
    }
}
