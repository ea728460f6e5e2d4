package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages vertically: it hands the pager touch events with X and Y swapped and
 * moves each page from its horizontal slot to the vertical one.
 */
public class VerticalViewPager extends ViewPager {
    int touchMargin = 300;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the dismissable reports it can't be dismissed, children get every touch.
        if (dismissable != null && !dismissable.isDismissible()) {
            return false;
        }

        // No interception while the home screen blocks pager touches
        if(Home.isDragActive){
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ev.getRawX();
                ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // moves in the bottom margin are left to the children
                if (ev.getY() > (float) (getHeight() - touchMargin)) {
                    return false;
                }
                break;

        }
        float x = ev.getX(), y = ev.getY();
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        ev.setLocation(x, y);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Swaps X and Y. Y is scaled by width/height, so that the pages (which scroll by the width)
     * follow the finger; the paging slop is not, so that the pager starts paging, and weighs the
     * move against X, after as many pixels as a vertical pager would.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        float slop = Math.signum(ev.getY() - downY) * ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        ev.setLocation((ev.getY() - slop) / height * width + slop, ev.getX());
        return ev;
    }

    /** Asks the views under the point where the swipe began whether they scroll vertically that way. */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return v == this ? super.canScroll(v, false, dx, y, (int) downY)
                : super.canScroll(v, false, dx, x, y) || checkV && v.canScrollVertically(-dx);
    }

    /** The given transformer runs on pages already moved to their vertical place. */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer, int pageLayerType) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(android.view.View page, float position) {
                page.setTranslationY(0);
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getTranslationY() + position * page.getHeight());
            }
        }, pageLayerType);
    }

    public VerticalViewPager(Context context) {
        super(context);
        setPageTransformer(false, null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private Dismissable dismissable;

    public void setDismissable(Dismissable dismissable) {
        this.dismissable = dismissable;
    }
}
