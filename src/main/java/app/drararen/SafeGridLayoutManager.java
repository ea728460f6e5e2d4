package app.drararen;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * An IndexOutOfBoundsException thrown by the superclass call below is logged and dropped instead
 * of crashing the app. The fragment argument is not used.
 */
class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(RecentVideosFragment recentVideosFragment, Context activity,int span) {
        super(activity,span);
    }

    @Override
    public boolean M() {
        return false;
    }

    @Override
    public void c(androidx.recyclerview.widget.D0 recycler, androidx.recyclerview.widget.K0 state) {
        try {
            super.c(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }
}
