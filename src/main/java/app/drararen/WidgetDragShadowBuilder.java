/*
 * Drag shadow that draws the whole dragged view at its own size, with the touch point at its
 * centre.
 */
package app.drararen;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public class WidgetDragShadowBuilder extends View.DragShadowBuilder {
    View view;

    public WidgetDragShadowBuilder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        view.draw(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        View view = getView();
        int height = view.getHeight();
        int width = view.getWidth();
        shadowSize.set(width, height);
        // Centre by integer division, e.g. a 201 by 100 view gives touch point (100, 50).
        touchPoint.set(width / 2, height / 2);
    }
}
