/*
 * Callback for a drag session that clears drag state and receives a dropped item with its target
 * page, container and rectangles.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;

public interface DragHandler {
    public void clearDrag();

    public void onItemDropped(View target, int id, DragEvent event, PageLayout targetContainer, boolean pulsate, ItemContainer container, Rect targetRect, boolean withinContainerDrag, Rect sourceRect);
}
