/*
 * Handles a media change for the recent-videos fragment. While loading is enabled, it disables
 * loading and schedules a task two seconds later. That task is the setup task when the URI
 * resolves to a file path, and the cleanup task otherwise.
 */
package app.drararen;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

class VideoUpdateRunnable implements Runnable {
    final RecentVideoObserver observer;
    final Uri uri;

    VideoUpdateRunnable(RecentVideoObserver videoObserver, Uri uri) {
        this.observer = videoObserver;
        this.uri = uri;
    }

    @Override
    public void run() {
        Log.e("update", "change v");
        if (RecentVideosFragment.loadEnabled) {
            Log.e("update", "in v");
            if (this.observer.owner.queryFilePath(this.observer.owner.context, this.uri) != null) {
                RecentVideosFragment.loadEnabled = false;
                // The Handler binds to the calling thread's looper, so this must run on a looper
                // thread.
                new Handler().postDelayed(new RecentVideoSetupRunnable(this), 2000L);
                return;
            }
            Log.e("update", "else itretor");
            RecentVideosFragment.loadEnabled = false;
            new Handler().postDelayed(new RecentVideoCleanupTask(this), 2000L);
        }
    }
}
