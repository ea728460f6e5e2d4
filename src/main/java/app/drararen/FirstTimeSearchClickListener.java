/*
 * On click, removes Home's container layout from its parent and dismisses all popups. It then
 * records firstTimeSearch as false in default shared preferences.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

class FirstTimeSearchClickListener implements View.OnClickListener {

    final RemoveClockLongClickListener holder;

    FirstTimeSearchClickListener(RemoveClockLongClickListener removeClockLongClickListener) {
        this.holder = removeClockLongClickListener;
    }

    @Override
    public void onClick(View view) {
        // If the layout is already detached, the click does nothing and the flag stays as it was.
        if (this.holder.panel.home.containerLayout.getParent() != null) {
            ((ViewGroup) this.holder.panel.home.containerLayout.getParent()).removeView(this.holder.panel.home.containerLayout);
            this.holder.panel.home.dismissAllPopups();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.holder.panel.home).edit();
            editor.putBoolean("firstTimeSearch", false);
            editor.apply();
        }
    }
}
