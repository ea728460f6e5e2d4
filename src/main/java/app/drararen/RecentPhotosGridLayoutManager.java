/*
 * GridLayoutManager with a given span count whose layout pass logs and drops an
 * IndexOutOfBoundsException instead of letting it escape, and which turns off predictive item
 * animations.
 */
package app.drararen;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

class RecentPhotosGridLayoutManager extends GridLayoutManager {
    /**
     * The fragment argument is not kept; i is the grid's span count.
     */
    public RecentPhotosGridLayoutManager(RecentPhotosFragment recentPhotosFragment, Context context, int i) {
        super(context, i);
    }

    @Override
    public void onLayoutChildren(androidx.recyclerview.widget.RecyclerView.Recycler ps, androidx.recyclerview.widget.RecyclerView.State s) {
        // When layout throws partway, the error is only logged, so that pass may leave children
        // partly placed until the next layout.
        try {
            super.onLayoutChildren(ps, s);
        } catch (IndexOutOfBoundsException ex) {
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Always answers false.
        return false;
    }
}
