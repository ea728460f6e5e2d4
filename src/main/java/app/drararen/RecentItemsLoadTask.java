/*
 * Loads recent photos on a background thread through RecentPhotosFragment.reloadPhotos into the
 * task's own list, then on the UI thread shows them in the fragment's recycle_recent_photo
 * RecyclerView. On a first run it creates the adapter and a two-column grid layout; later runs
 * reuse the fragment's adapter and replace its contents.
 */
package app.drararen;

import android.os.AsyncTask;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class RecentItemsLoadTask extends AsyncTask<Void, Void, Void> {
    final RecentPhotosFragment fragment;
    /**
     * Filled by reloadPhotos in doInBackground and read in onPostExecute; passed to a new adapter
     * on the first run, copied into adapter.items on later runs.
     */
    private ArrayList photos = new ArrayList();

    RecentItemsLoadTask(RecentPhotosFragment fragment2, EmptyArgs emptyArgs) {
        fragment = fragment2;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!isCancelled()) {
            fragment.reloadPhotos(photos);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!isCancelled()) {
            try {
                // First run: the fragment has no adapter yet, so the layout manager (span count 2)
                // and adapter are built and the method stops.
                if (fragment.adapter == null) {
                    fragment.recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recycle_recent_photo);
                    fragment.recyclerView.setLayoutManager(new RecentPhotosGridLayoutManager(fragment, fragment.context, 2));
                    fragment.adapter = new RecentPhotoAdapter(photos, (Home) fragment.getActivity());
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            try {
                fragment.recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recycle_recent_photo);
                fragment.recyclerView.setLayoutManager(new RecentPhotosGridLayoutManager(fragment, fragment.context, 2));
                if (fragment.recyclerView.getAdapter() != fragment.adapter) {
                    fragment.recyclerView.setAdapter(fragment.adapter);
                }
                RecentPhotoAdapter recentPhotoAdapter = fragment.adapter;
                final ArrayList arrayList = photos;
                // Clear then addAll replaces the items in place, so the RecyclerView keeps the
                // same adapter object.
                recentPhotoAdapter.items.clear();
                recentPhotoAdapter.items.addAll(arrayList);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.scrollToPosition(0);

            } catch (Exception e2) {
                // Any failure during the refresh is only logged; the list stays in whatever state
                // it reached.
                Log.d("new install", e2.toString());
            }
        }
    }
}
