/*
 * Hit-tests a point against the visible children of a view group and returns the topmost child
 * that contains it, or null if none does.
 */
package app.drararen;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ChildViewFinder {
    /**
     * These scratch objects are static and reused by every call, so calls must come from one
     * thread at a time.
     */
    private static Matrix inverseMatrix = new Matrix();
    private static float[] touchPoint = new float[2];

    public static View findChildAt(ViewGroup viewGroup, float x, float y) {
        // Walks from the last child down, so the child drawn on top wins where children overlap.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt.getVisibility() == View.VISIBLE) {
                // Converts the point to child-local coordinates. For example, parent scroll 0, x
                // 50 and child left 30 give local x 20.
                touchPoint[0] = ((float) viewGroup.getScrollX()) + x - ((float) childAt.getLeft());
                touchPoint[1] = ((float) viewGroup.getScrollY()) + y - ((float) childAt.getTop());
                Matrix matrix = childAt.getMatrix();
                // A rotated, scaled or translated child is tested in its untransformed space
                // through the inverse of its matrix.
                if (!matrix.isIdentity()) {
                    matrix.invert(inverseMatrix);
                    inverseMatrix.mapPoints(touchPoint);
                }
                float localX = touchPoint[0];
                float localY = touchPoint[1];
                boolean hit = localX >= 0.0f && localY >= 0.0f && localX < ((float) childAt.getWidth()) && localY < ((float) childAt.getHeight());
                if (hit) {
                    return childAt;
                }
            }
        }
        return null;
    }
}
