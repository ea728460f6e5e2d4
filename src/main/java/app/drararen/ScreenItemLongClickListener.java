/*
 * Long-click listener that ignores its arguments and returns false, so the long click is not
 * consumed.
 */
package app.drararen;

import android.view.View;

class ScreenItemLongClickListener implements View.OnLongClickListener {

    ScreenItemLongClickListener(ScreenViewHolder screenViewHolder, ScreenPagerAdapter screenPagerAdapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
