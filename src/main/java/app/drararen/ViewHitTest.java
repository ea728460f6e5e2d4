/*
 * Finds the topmost visible child of a ViewGroup under a point given in the parent's coordinates,
 * or returns null. It uses a static scratch matrix and point array shared across calls, avoiding
 * allocation per call.
 */
package app.drararen;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHitTest {
    private static Matrix matrix = new Matrix();
    private static float[] points = new float[2];

    public static View findChildUnder(ViewGroup viewGroup, float f, float f2) {
        // Children are walked from last to first, so when children overlap the one added later is
        // returned.
        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            if (childAt.getVisibility() == View.VISIBLE) {
                // Converts to child-local coordinates: parent scrollX 50, x 100 and child left 120
                // give 30.
                points[0] = (((float) viewGroup.getScrollX()) + f) - ((float) childAt.getLeft());
                points[1] = (((float) viewGroup.getScrollY()) + f2) - ((float) childAt.getTop());
                // Undo the child's own transform to get its local coordinates
                Matrix childMatrix = childAt.getMatrix();
                if (!childMatrix.isIdentity()) {
                    childMatrix.invert(matrix);
                    matrix.mapPoints(points);
                }
                float x = points[0];
                float y = points[1];
                int i = 0;
                // The bounds are half-open, so a point exactly at the child's width or height
                // counts as outside.
                if (x >= 0.0f && y >= 0.0f && x < ((float) childAt.getWidth()) && y < ((float) childAt.getHeight())) {
                    i = 1;
                }
                if (i != 0) {
                    return childAt;
                }
            }
        }
        return null;
    }
}
