/*
 * Pairs a View with a Rect, both set once in the constructor and exposed through read-only
 * getters.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

public class ViewBounds {
    private View view;
    private Rect bounds;

    public ViewBounds(View view, Rect bounds, Rect rect, boolean flag) {
        this.view = view;
        this.bounds = bounds;
    }

    public View getView() {
        return view;
    }

    public Rect getBounds() {
        return bounds;
    }

}
