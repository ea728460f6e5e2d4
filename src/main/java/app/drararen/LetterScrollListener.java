/*
 * Scrolls the app list to the first item whose label starts with the chosen letter, compared
 * case-sensitively; e.g. letter B with items Apple, Books, Bus scrolls to index 1, and no match
 * leaves the list where it is.
 */
package app.drararen;

import androidx.recyclerview.widget.LinearLayoutManager;

class LetterScrollListener implements OnLetterChangedListener {
    final HomePagerAdapter owner;

    @Override
    public void onLetterChanged(String inputLetter) {
        for (int i = 0; i < this.owner.items.size(); i++) {
            if (((ItemContainer) this.owner.items.get(i)).getApplable().substring(0, 1).equals(inputLetter)) {
                ((LinearLayoutManager) owner.home.appRecycler2.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    LetterScrollListener(HomePagerAdapter adapter) {
        this.owner = adapter;
    }
}
