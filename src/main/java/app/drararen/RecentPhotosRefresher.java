/*
 * Enables Home animations and refreshes the recent photos of the observer's host fragment: it
 * updates the existing adapter, or on first use builds the adapter and a two-column grid layout on
 * recycle_recent_photo.
 */
package app.drararen;

import androidx.recyclerview.widget.RecyclerView;

class RecentPhotosRefresher implements Runnable {
    final HomeChangeObserver owner;

    RecentPhotosRefresher(HomeChangeObserver homeChangeObserver) {
        owner = homeChangeObserver;
    }

    @Override
    public void run() {
        Home.animationsEnabled = true;

        // With an adapter already set, only the data is swapped through updatePhotos and no views
        // are rebuilt.
        if (owner.host.adapter != null) {
            owner.host.updatePhotos(owner.host.loadRecentPhotos());
            return;
        }
        owner.host.adapter = new RecentPhotoAdapter(owner.host.loadRecentPhotos(), ((Home) owner.host.getActivity()));
        owner.host.recyclerView = (RecyclerView) owner.host.rootView.findViewById(R.id.recycle_recent_photo);

        owner.host.recyclerView.setLayoutManager(new RecentPhotosGridLayoutManager(owner.host, owner.host.context, 2));
        owner.host.recyclerView.setAdapter(owner.host.adapter);
    }
}
