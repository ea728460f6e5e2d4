/*
 * Drag shadow that draws like the default one but can move the touch point to a given position.
 */
package app.drararen;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

class ItemDragShadowBuilder extends View.DragShadowBuilder {
    private Point point;

    public ItemDragShadowBuilder(View v, Point point2) {
        super(v);
        point = point2;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        super.onDrawShadow(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint);
        Point point2 = point;
        // With no point given, the superclass's default touch point, the shadow's centre, is kept.
        if (point2 != null) {
            outShadowTouchPoint.set(point2.x, point2.y);
        }
    }
}
