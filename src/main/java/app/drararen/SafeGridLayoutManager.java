/*
 * GridLayoutManager that turns off predictive item animations. It catches any
 * IndexOutOfBoundsException thrown while laying out children and logs it at debug level, so the
 * layout pass is abandoned instead of crashing.
 */
package app.drararen;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

class SafeGridLayoutManager extends GridLayoutManager {
    /**
     * Only the context and the span count are passed to the superclass.
     */
    public SafeGridLayoutManager(RecentVideosFragment recentVideosFragment, Context activity,int span) {
        super(activity,span);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }
}
