/*
 * A MagicIndicator that never intercepts touch events, so touches on it are dispatched on to its
 * child views.
 */
package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorHome extends MagicIndicator {
    public MagicIndicatorHome(Context context) {
        super(context);
    }

    public MagicIndicatorHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
