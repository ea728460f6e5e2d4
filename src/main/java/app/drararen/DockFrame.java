/*
 * Frame layout whose onInterceptTouchEvent always returns false, so the frame never takes touch
 * events away from its children.
 */
package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DockFrame extends FrameLayout {
    public DockFrame(Context context) {
        super(context);
    }

    public DockFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
