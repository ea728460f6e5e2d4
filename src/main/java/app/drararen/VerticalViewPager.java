package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pager.vertical.widget.core.VerticalPagerBase;

public class VerticalViewPager extends VerticalPagerBase {
    int touchMargin = 300;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the dismissable reports it can't be dismissed, children get every touch.
        if (dismissable != null && !dismissable.isDismissible()) {
            return false;
        }

        // No interception while the home screen blocks pager touches
        if(Home.pagerTouchBlocked){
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
        return super.onInterceptTouchEvent(ev);
    }

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Dismissable dismissable;

    public void setDismissable(Dismissable dismissable) {
        this.dismissable = dismissable;
    }
}
