package app.drararen;

import androidx.recyclerview.widget.RecyclerView;

class RecentVideoSetupRunnable implements Runnable {
    final RecentVideoLoadRunnable runnable;

    RecentVideoSetupRunnable(RecentVideoLoadRunnable recentVideoLoadRunnable) {
        this.runnable =recentVideoLoadRunnable;
    }

    @Override
    public void run() {
        RecentVideosFragment.loadEnabled=true;
        // The recycler setup and adapter are created only on the first run. Later runs add newly
        // loaded videos to the existing adapter.
        if (runnable.holder.fragment.adapter!=null){
            runnable.holder.fragment.adapter.addRecentVideos(runnable.holder.fragment.loadRecentVideos());
        }else {
            runnable.holder.fragment.recyclerView=(RecyclerView)runnable.holder.fragment.rootView.findViewById(R.id.recycle_recent_video);
            // A two-column SafeGridLayoutManager is used, so index errors during its layout pass
            // are logged instead of crashing.
            runnable.holder.fragment.recyclerView.a(new SafeGridLayoutManager(runnable.holder.fragment,runnable.holder.fragment.context,2));
            runnable.holder.fragment.adapter=new RecentVideoAdapter(runnable.holder.fragment.loadRecentVideos(),(Home)runnable.holder.fragment.f());
        }

    }
}
