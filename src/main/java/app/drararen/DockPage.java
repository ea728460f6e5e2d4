/*
 * RelativeLayout subclass with the four standard view constructors, so it can be inflated from XML
 * or built in code. It adds no behavior of its own.
 */
package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DockPage extends RelativeLayout {
    public DockPage(Context context) {
        super(context);
    }

    public DockPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DockPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DockPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
