/*
 * Callbacks that a page layout uses to bind item views, map between rects and cells, count pages
 * and place items.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

public interface PageLayoutCallback {
    void bindItemView(View view, ItemContainer itemContainer);

    Rect computeRect(int i, Rect rect);

    int[] cellCoordinates(Rect rect, int i);

    Rect getPageRect(int i);

    int getPageCount();

    void placeItem(Rect rect, int i, int i2, ItemContainer itemContainer, int i3);
}
