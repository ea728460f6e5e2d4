/*
 * Fills RecentVideosFragment's video grid. doInBackground has the fragment scan videos into a
 * private list off the main thread. onPostExecute then either builds the two-column recycler and
 * adapter on the first run, or replaces the existing adapter's items with the new list. It writes
 * straight into the fragment's recyclerView and adapter fields, and ignores the EmptyMarkerClass
 * argument.
 */
package app.drararen;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Background task to load videos without blocking UI
class RecentVideoLoadTask extends AsyncTask<Void, Void, Void> {
    final RecentVideosFragment fragment;
    private ArrayList videos = new ArrayList(); // List to store loaded video items

    RecentVideoLoadTask(RecentVideosFragment fragment2, EmptyMarkerClass emptyMarkerClass) {
        super();
        this.fragment = fragment2;
    }

    @Override
    protected Void doInBackground(Void... params) {

        if (!isCancelled()) {
            fragment.scanVideos(videos);
        }
        return null;

    }

    // Runs on main thread - updates UI with loaded data
    @Override
    protected void onPostExecute(Void result) {
        if (!isCancelled()) {
            try {
                if (fragment.adapter == null) {
                    fragment.recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recycle_recent_video);
                    fragment.recyclerView.setLayoutManager(new SafeGridLayoutManager(fragment, fragment.context, 2));
                    fragment.adapter = new RecentVideoAdapter(videos, (Home) fragment.getActivity());
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    // The first run stops here, because the new adapter was just constructed from
                    // this scan's list.
                    return;
                }
            } catch (IndexOutOfBoundsException e2) {
                // An IndexOutOfBoundsException during first setup ends the update.
                return;
            }
            try {
                // The adapter is reattached if the recycler lost it. Items are then replaced in
                // place, recycled views are dropped so every row is rebound, and the list jumps to
                // the top.
                if (fragment.recyclerView.getAdapter() != fragment.adapter) {
                    fragment.recyclerView.setAdapter(fragment.adapter);
                }
                RecentVideoAdapter adapter = fragment.adapter;
                adapter.items.clear();
                adapter.items.addAll(videos);
                fragment.recyclerView.getRecycledViewPool().clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }
}
