/*
 * A GridLayoutManager with span count i whose layout pass logs an IndexOutOfBoundsException
 * instead of throwing it. Predictive item animations are turned off, and the Home argument is not
 * kept.
 */
package app.drararen;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class NewInstallGridLayoutManager extends GridLayoutManager {
    public NewInstallGridLayoutManager(Home home, Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // False means RecyclerView runs no pre-layout pass for item animations.
        return false;
    }

    // Swallows index errors RecyclerView can throw while laying out
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The layout pass that threw is left unfinished until the next one.
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }
}
