/*
 * Content observer on the video store. On each change it sets Home's static lock flag and posts a
 * VideoUpdateRunnable, carrying the changed URI, to the owning fragment's activity UI thread.
 */
package app.drararen;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class RecentVideoObserver extends ContentObserver {

    final RecentVideosFragment owner;

    public RecentVideoObserver(RecentVideosFragment recentVideosFragment, Handler handler) {
        super(handler);
        owner = recentVideosFragment;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri)
    {
        super.onChange(selfChange);
        Home.isLocked = true;
        owner.getActivity().runOnUiThread(new VideoUpdateRunnable(this, uri));
    }
}
