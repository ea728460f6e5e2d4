/*
 * Hit-tests a ViewGroup's children to find the visible child that lies under a point given in the
 * group's coordinates.
 */
package app.drararen;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class DockChildViewFinder {
 static Matrix pointMatrix;
 static float[] points;

 static {
  points = new float[2];
  pointMatrix = new Matrix();
 }

 // Returns the first visible child whose bounds, after undoing its transform, contain the given point.
 static View findChildByPosition(ViewGroup group, float x, float y) {
  int childCount = group.getChildCount();
  Log.e("chld", "findChildByPosition: count " + childCount);
  for (int i = 0; i < childCount; i++) {
   View child = group.getChildAt(i);
   if (child.getVisibility() == View.VISIBLE) {
    Log.e("chld", "isPositionInChildView:first x " + x + " y " + y + " w " + child.getWidth() + " h " + child.getHeight());
    // Moves the point into child coordinates by adding the group's scroll and subtracting the
    // child's offset. For example, x=130 with scrollX 0 and left 100 gives 30.
    points[0] = group.getScrollX() + x - child.getLeft();
    points[1] = group.getScrollY() + y - child.getTop();
    Matrix matrix = child.getMatrix();
    // A scaled, rotated or translated child has a non-identity matrix. Mapping the point through
    // its inverse gives the point in the child's untransformed frame.
    if (!matrix.isIdentity()) {
     matrix.invert(pointMatrix);
     pointMatrix.mapPoints(points);
    }
    float localX = points[0];
    float localY = points[1];
    Log.e("chld", "isPositionInChildView: x " + localX + " y " + localY + " w " + child.getWidth() + " h " + child.getHeight());
    // Bounds are half-open, so a point exactly at the width or height misses. Children are tried
    // in index order and the first hit wins. The static buffers are shared by every call.
    boolean inside = localX >= 0.0F && localY >= 0.0F && localX < child.getWidth() && localY < child.getHeight();
    if (inside) {
     Log.e("chld", "findChildByPosition: true ");
     return child;
    }
   }
  }
  return null;
 }
}
