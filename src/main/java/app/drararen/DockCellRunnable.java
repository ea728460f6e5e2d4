/*
 * Finishes a drag that ended on a dock cell by making the dragged view visible again. When the
 * view was lifted out of a container other than a home-screen page, it removes the view from that
 * container. It then deletes the item's record and icon file from the saved dock apps and places
 * the item in the drop rectangle through the drag listener's controller. In every case the view is
 * asked to lay out again.
 */
package app.drararen;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;


class DockCellRunnable implements Runnable {
    final HomeDragListener dragListener;

    DockCellRunnable(HomeDragListener dockCellDragListener) {
        dragListener = dockCellDragListener;
    }

    @Override
    public void run() {
        dragListener.draggedView.setVisibility(View.VISIBLE);
        // Only a view that is detached, still has a parent, carries an ItemContainer tag and has
        // no HomeScreenPageLayout parent is moved.
        if (!dragListener.draggedView.isAttachedToWindow() && dragListener.draggedView.getParent() != null) {
            if (dragListener.draggedView.getTag() instanceof ItemContainer) {
                if (!(dragListener.draggedView.getParent() instanceof HomeScreenPageLayout)) {
                    Log.e("hdg", "enter ");
                    ((ViewGroup) dragListener.draggedView.getParent()).removeView(dragListener.draggedView);
                    SerialDockApps dockApps = LauncherDataStore.readDockApps(dragListener.context);
                    if (dockApps != null) {
                        // Walks the list backwards so that removing an entry does not shift the
                        // indices still to be visited; each entry whose UID matches the dragged
                        // item's, ignoring case, is removed.
                        for (int i = dockApps.seHomePageApp.size() - 1; i >= 0; i--) {
                            if (dragListener.draggedView.getTag() instanceof ItemContainer && ((ItemContainer) dockApps.seHomePageApp.get(i)).appUID.equalsIgnoreCase(((ItemContainer) dragListener.draggedView.getTag()).getAppUID())) {
                                ((ItemContainer) dockApps.seHomePageApp.get(i)).deleteIconFile();
                                dockApps.seHomePageApp.remove(i);
                            }
                        }
                        LauncherDataStore.writeDockApps(dockApps, dragListener.context.getApplicationContext());
                    }
                    dragListener.controller.placeItem(dragListener.dropRect, (ItemContainer) dragListener.draggedView.getTag(), dragListener.findCellIndex(GridMath.offsetByRectWidth(dragListener.dropRect, 2, dragListener.dropRect.left), dragListener.dropRect.top + (dragListener.dropRect.height() / 2))[1]);
                }
            }
        }
        dragListener.draggedView.requestLayout();
    }
}
