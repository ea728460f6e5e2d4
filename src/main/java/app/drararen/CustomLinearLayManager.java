/*
 * Sets each child's width to a quarter of 55% of the display width and makes the new-install or
 * recent-app icon 30 dp square. The base width is computed once from the display size in the
 * constructor, so a later change in display size is not reflected until a new manager is built.
 * Predictive item animations are turned off, and an IndexOutOfBoundsException during layout is
 * logged instead of thrown.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayManager extends LinearLayoutManager {

    /**
     * Holds 55% of the display width. For a 1080 px display it stores 594, and each child gets 594
     * / 4 = 148 px.
     */
    private int quarterWidth;
    Home home;
    Context context;

    public CustomLinearLayManager(Home home, int orientation, boolean reverseLayout)
    {
        super(home, orientation, reverseLayout);

        this.context = home;
        this.home = home;
        Display display = this.home.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int width = size.x;

        double result = (double)width * 0.55D;
        quarterWidth = (int) result;
    }

    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        // With this false, RecyclerView runs simple item animations instead of predictive ones.
        return false;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec)
    {

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View currentItemView = getChildAt(i);
            if (currentItemView != null) {

                currentItemView.getLayoutParams().width = quarterWidth / 4;
                // Looks for the new-install icon first and only falls back to img_recent when that
                // is missing. A child with neither icon keeps only its new width.
                ImageView iconNewInstall = (ImageView) currentItemView.findViewById(R.id.icon_new_install);
                if (iconNewInstall != null) {
                    iconNewInstall.getLayoutParams().width = ScreenUtils.dpToPx(30f, context);
                    iconNewInstall.getLayoutParams().height = ScreenUtils.dpToPx(30f, context);
                    iconNewInstall.requestLayout();
                } else {
                    //Recent Apps
                    ImageView iconRecent = (ImageView) currentItemView.findViewById(R.id.img_recent);
                    if (iconRecent != null) {
                        iconRecent.getLayoutParams().width = ScreenUtils.dpToPx(30f, context);
                        iconRecent.getLayoutParams().height = ScreenUtils.dpToPx(30f, context);
                        iconRecent.requestLayout();
                    }
                }
            }
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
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
