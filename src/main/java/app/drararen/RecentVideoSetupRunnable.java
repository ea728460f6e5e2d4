/*
 * Runnable that enables recent-video loading and then fills the owning fragment's list. If the
 * fragment already has an adapter, it passes freshly loaded videos to addRecentVideos. Otherwise
 * it finds the RecyclerView, gives it a two-column SafeGridLayoutManager, and creates and attaches
 * a new RecentVideoAdapter whose host activity is cast to Home.
 */
package app.drararen;

import androidx.recyclerview.widget.RecyclerView;

class RecentVideoSetupRunnable implements Runnable {
    final VideoUpdateRunnable runnable;

    RecentVideoSetupRunnable(VideoUpdateRunnable recentVideoLoadRunnable) {
        this.runnable =recentVideoLoadRunnable;
    }

    @Override
    public void run() {
        // The static flag is set before any loading starts.
        RecentVideosFragment.loadEnabled=true;
        if (runnable.observer.owner.adapter!=null){
            runnable.observer.owner.adapter.addRecentVideos(runnable.observer.owner.loadRecentVideos());
        }else {
            runnable.observer.owner.recyclerView=(RecyclerView)runnable.observer.owner.rootView.findViewById(R.id.recycle_recent_video);
            runnable.observer.owner.recyclerView.setLayoutManager(new SafeGridLayoutManager(runnable.observer.owner,runnable.observer.owner.context,2));
            runnable.observer.owner.adapter=new RecentVideoAdapter(runnable.observer.owner.loadRecentVideos(),(Home)runnable.observer.owner.getActivity());
            runnable.observer.owner.recyclerView.setAdapter(runnable.observer.owner.adapter);
        }

    }
}
