/*
 * When the selected letter changes, scrolls the home's second app list so that the first item
 * whose label starts with that letter sits at the top.
 */
package app.drararen;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

class LetterJumpListener implements OnLetterChangedListener {
    final ArrayList items;
    final Home home;

    @Override
    public void onLetterChanged(String letter) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first character is compared, case-sensitively, and the first match wins. If
            // no item matches, the list stays where it is.
            if (((ItemContainer) items.get(i)).getApplable().substring(0, 1).equals(letter)) {
                ((LinearLayoutManager) home.appRecycler2.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    LetterJumpListener(Home home, ArrayList items) {
        this.home = home;
        this.items = items;
    }
}
