/*
 * Drag listener for a page layout that hands every drag event to a DragHandler. Along with the
 * event it passes the dragged view, the host layout, the item, its rectangles and the two flags
 * given at construction.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;

@SuppressLint({"NewApi"})
class ItemDragListener implements View.OnDragListener {
    Rect cellRect;
    ItemContainer item;
    View draggedView;
    private Boolean copyEnabled;
    private Rect diRect;
    private Boolean labelEnabled;
    private PageLayout mHost;
    private DragHandler deleteHandler;

    public ItemDragListener(PageLayout layout, boolean copyEnabled1, ItemContainer item1, Rect rect, boolean moveEnabled, Rect diRect1, DragHandler handler) {
        mHost = layout;
        copyEnabled = Boolean.valueOf(copyEnabled1);
        labelEnabled = Boolean.valueOf(moveEnabled);
        this.item = item1;
        cellRect = rect;
        diRect = diRect1;
        deleteHandler = handler;
        // The handler's drag state is cleared as soon as the listener is built, before any event
        // arrives.
        handler.clearDrag();
    }

    @Override
    public boolean onDrag(View rootView, DragEvent event) {
        draggedView = (View) event.getLocalState();
        deleteHandler.onItemDropped(draggedView, event.getAction(), event, mHost, copyEnabled, item, cellRect, labelEnabled, diRect);
        // Returning true keeps this view receiving the later events of the same drag.
        return true;
    }
}
