package app.drararen;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Side-bar letter listener of the favourite-apps picker: scrolls the list to the first app whose
 * label starts with the chosen letter.
 */
class FavAppsPickerLetterJumpListener implements OnLetterChangedListener {
    final LoadFavoriteAppsTask task;

    FavAppsPickerLetterJumpListener(LoadFavoriteAppsTask loadFavoriteAppsTask) {
        this.task = loadFavoriteAppsTask;
    }

    @Override
    public void onLetterChanged(String letter) {
        // The match is case-sensitive; a letter with no match leaves the list where it is.
        for (int i = 0; i < this.task.items.size(); i++) {
            if (((ItemContainer) this.task.items.get(i)).getApplable().substring(0, 1).equals(letter) && this.task.activity.recyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) this.task.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
