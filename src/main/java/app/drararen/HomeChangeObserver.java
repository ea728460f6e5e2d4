package app.drararen;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the media store's images and hands the recent-photos update to RecentPhotosRefresher
 * on the UI thread.
 */
public class HomeChangeObserver extends ContentObserver {

    final RecentPhotosFragment host;

    public HomeChangeObserver(RecentPhotosFragment recentPhotosFragment, Handler handler) {
        super(handler);
        host = recentPhotosFragment;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        host.getActivity().runOnUiThread(new RecentPhotosRefresher(this));
    }
}
