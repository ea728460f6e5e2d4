/*
 * Scrolls the hide-apps list to the first app whose label starts with the letter picked on the
 * side bar.
 */
package app.drararen;

import androidx.recyclerview.widget.LinearLayoutManager;

class HideAppsLetterScrollListener implements OnLetterChangedListener {
    final HideAppsLoadTask host;

    HideAppsLetterScrollListener(HideAppsLoadTask loadAppsTask2) {
        this.host = loadAppsTask2;
    }

    @Override
    public void onLetterChanged(String letter) {
        for (int i = 0; i < this.host.items.size(); i++) {
            // The match is case-sensitive. Offset 0 puts that row at the top, and if nothing
            // matches or there is no layout manager, the list stays where it is.
            if (((ItemContainer) this.host.items.get(i)).getApplable().substring(0, 1).equals(letter) && this.host.activity.hideRecycler.getLayoutManager() != null) {
                ((LinearLayoutManager) this.host.activity.hideRecycler.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
