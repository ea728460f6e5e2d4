package app.drararen;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

class SafeGridLayoutManager2 extends GridLayoutManager {
    /**
     * The fragment argument is not kept; i is the grid's span count.
     */
    public SafeGridLayoutManager2(RecentPhotosFragment recentPhotosFragment, Context context, int i) {
        super(context, i);
    }

    @Override
    public void c(androidx.recyclerview.widget.D0 ps, androidx.recyclerview.widget.K0 s) {
        try {
            super.c(ps, s);
        } catch (IndexOutOfBoundsException ex) {
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }

    @Override
    public boolean M() {
        // Always answers false.
        return false;
    }
}
