/*
 * Scrolls the category app list to the first entry whose label starts with the chosen sidebar
 * letter.
 */
package app.drararen;

import androidx.recyclerview.widget.LinearLayoutManager;

class LetterIndexListener implements OnLetterChangedListener {
    final CategoryLoadTask owner;

    LetterIndexListener(CategoryLoadTask owner) {
        this.owner = owner;
    }

    public void onLetterChanged(String letter) {
        for (int position = 0; position < owner.adapterApps.size(); position++) {
            // Only the first character is compared, and case-sensitively, so letter "A" skips
            // "apple". Nothing scrolls if no label matches or no layout manager is set.
            if (((ItemContainer) owner.adapterApps.get(position)).getApplable().substring(0, 1).equals(letter) && owner.activity.recyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) owner.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }
}
