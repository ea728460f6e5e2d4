/*
 * Scrolls the app list so that the first app whose label starts with the chosen letter sits at the
 * top.
 */
package app.drararen;

import androidx.recyclerview.widget.LinearLayoutManager;

class LetterSelectListener implements OnLetterChangedListener {
    final AppListLoadTask task;

    LetterSelectListener(AppListLoadTask appListLoadTask) {
        this.task = appListLoadTask;
    }

    @Override
    public void onLetterChanged(String str) {
        for (int i = 0; i < this.task.appList.size(); i++) {
            // The comparison is case-sensitive and the first match wins. If nothing matches, the
            // list stays where it is.
            if (((ItemContainer) this.task.appList.get(i)).getApplable().substring(0, 1).equals(str) && this.task.activity.recyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) this.task.activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
