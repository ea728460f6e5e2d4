/*
 * ViewPager that ignores touch swipes while swipeDisabled is true; the flag starts true and
 * nothing in this class changes it.
 */
package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RececntMediaPager extends ViewPager {
    private Boolean swipeDisabled = true;

    public RececntMediaPager(Context context) {
        super(context);
    }

    public RececntMediaPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means super is not called while disabled, so ViewPager receives no
        // touch events and pages change only from code.
        return !swipeDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeDisabled && super.onTouchEvent(ev);
    }
}
