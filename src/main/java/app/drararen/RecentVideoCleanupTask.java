/*
 * Runs after a delay when a media change did not resolve to a file path. It re-enables loading and
 * removes recent videos whose files no longer exist. If none remain, it clears the fragment's
 * adapter and recycler references.
 */
package app.drararen;

import java.io.File;
import java.util.Iterator;

class RecentVideoCleanupTask implements Runnable {
    final VideoUpdateRunnable owner;

    RecentVideoCleanupTask(VideoUpdateRunnable updateRunnable) {
        this.owner = updateRunnable;
    }

    @Override
    public void run() {
        RecentVideosFragment.loadEnabled = true;
        if (this.owner.observer.owner.adapter != null) {
            Iterator<RecentVideoContainer> iterator = this.owner.observer.owner.adapter.items.iterator();
            while (iterator.hasNext()) {
                if (!new File(iterator.next().getPhotopath()).exists()) {
                    // Removal goes through the iterator so the list can shrink while it is being
                    // walked.
                    iterator.remove();
                    this.owner.observer.owner.adapter.notifyDataSetChanged();
                }
            }
            if (this.owner.observer.owner.adapter.items.size() <= 0) {
                RecentVideosFragment fragment = this.owner.observer.owner;
                fragment.adapter = null;
                fragment.recyclerView = null;
            }
        }
    }
}
