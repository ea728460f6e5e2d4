/*
 * Moves items out of a folder onto the home pages through the adapter's callback. computeRect or
 * getPageRect returns a rectangle for a page or null, cellCoordinates turns that rectangle into
 * two grid coordinates, and placeItem receives them with the page index. With more than two items,
 * only the clicked item is moved and then dropped from both folder stores and the open grid.
 * Otherwise every item is placed, the folder's entries are deleted from both stores, and the
 * folder view is detached.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

class RearrangeItemClickListener implements View.OnClickListener {
    final Rect bounds;
    final ItemContainer container;
    final FoldViewHolder rearranger;

    RearrangeItemClickListener(FoldViewHolder holder, Rect rect, ItemContainer c) {
        this.rearranger = holder;
        this.bounds = rect;
        this.container = c;
    }

    @Override
    public void onClick(View v) {
        // The count is checked before any removal: 3 items leave 2 after one moves out, while 2 or
        // fewer dissolve the whole folder below.
        if (this.rearranger.adapter.gridHelper.items.size() > 2) {
            // Folder keeps enough items: move only this one out to the first page with space
            this.rearranger.adapter.dragHandler.dismissSecondaryPopup();
            int pageCount = this.rearranger.adapter.callback.getPageCount();
            Rect rect2 = null;
            int position = 0;
            // Pages are tried from 0 upward. With 3 pages where page 0 gives null and page 1 a
            // rect, position ends at 1. If no page gives a rect, position is reset to 0 and rect2
            // stays null.
            while (true) {
                if (position >= pageCount) {
                    position = 0;
                    break;
                }
                rect2 = this.rearranger.adapter.callback.computeRect(position, this.bounds);
                if (rect2 != null) {
                    break;
                }
                position++;
            }
            // When readFolder returns null, only the placement is done; the stored lists and the
            // open grid are left as they were, and the method still returns.
            if (rect2 != null) {
                int[] gridCoords = this.rearranger.adapter.callback.cellCoordinates(rect2, position);
                this.rearranger.adapter.callback.placeItem(rect2, gridCoords[0], gridCoords[1], this.container, position);
                SerialFolder folder = LauncherDataStore.readFolder(v.getContext());
                if (folder != null) {
                    // Folders match by folderId ignoring case; the entry at rearranger.getItemViewType() is
                    // removed from each match's foldarData.
                    for (int k = 0; k < folder.seHomePagefolder.size(); k++) {
                        if (((FolderSerData) folder.seHomePagefolder.get(k)).id
                                .equalsIgnoreCase(this.rearranger.adapter.gridHelper.folderId)) {
                            ((FolderSerData) folder.seHomePagefolder.get(k)).foldarData.remove(this.rearranger.getItemViewType());
                        }
                    }
                    LauncherDataStore.writeFolder(folder, v.getContext());
                    // The dock store is updated only after the home folder store was read and
                    // saved, and it uses the same removal index.
                    SerialFolderDock foldersDock = LauncherDataStore.readDockFolder(v.getContext());
                    if (foldersDock != null) {
                        for (int l = 0; l < foldersDock.seHomePagefolder.size(); l++) {
                            if (((FolderSerDock) foldersDock
                                    .seHomePagefolder.get(l))
                                    .id.equalsIgnoreCase(this.rearranger.adapter.gridHelper.folderId)) {
                                ((FolderSerDock) foldersDock
                                        .seHomePagefolder.get(l))
                                        .foldarData.remove(this.rearranger.getItemViewType());
                            }
                        }
                        LauncherDataStore.writeDockFolder(foldersDock, v.getContext());
                    }
                    // The in-memory list shrinks only after both stores are saved; the adapter is
                    // refreshed and the grid rebuilt with its current single value so the view
                    // shows the shorter list.
                    this.rearranger.adapter.gridHelper.items.remove(this.container);
                    this.rearranger.adapter.notifyDataSetChanged();
                    FolderView folderGrid = this.rearranger.adapter.gridHelper;
                    folderGrid.rebuildGrid(folderGrid.single);
                }
                return;
            }
            // Reached only when no page gave a rect, with pageCount 0 included; the folder and the
            // item are left unchanged.
            Toast.makeText(this.rearranger.adapter.context, "no more space in pages", Toast.LENGTH_SHORT).show();
            return;
        }
        // Folder would become too small: move all items out and delete the folder
        this.rearranger.adapter.dragHandler.dismissAllPopups();
        Rect rect = null;
        // pageCount is read again for every item, and rect carries over between items: it is set
        // once while placing item 0 and reused as the search area for every later item.
        for (int index = 0; index < this.rearranger.adapter.items.size(); index++) {
            int pageCount2 = this.rearranger.adapter.callback.getPageCount();
            Rect rect2 = null;
            int pos = 0;
            while (true) {
                if (pos >= pageCount2) {
                    pos = 0;
                    break;
                }
                // Item 0 is placed at the first page's own rect. rect becomes that rect moved 10dp
                // left and up at the same size; for example, page rect (100,200,300,400) at
                // density 3 gives (70,170,270,370).
                if (index == 0) {
                    rect2 = this.rearranger.adapter.callback.getPageRect(pos);
                    if (rect2 != null) {
                        int width = rect2.left - ScreenUtils.dpToPx(10.0f, this.rearranger.adapter.context);
                        int height = rect2.top - ScreenUtils.dpToPx(10.0f, this.rearranger.adapter.context);
                        int width2 = rect2.right - ScreenUtils.dpToPx(10.0f, this.rearranger.adapter.context);
                        int dockBottom = rect2.bottom - ScreenUtils.dpToPx(10.0f, this.rearranger.adapter.context);
                        rect = new Rect(width, height, width2, dockBottom);
                        break;
                    }
                } else if (rect != null) {
                    rect2 = this.rearranger.adapter.callback.computeRect(pos, rect);
                    if (rect2 != null) {
                        break;
                    }
                }
                pos++;
            }
            // The stored entry's contents are cleared after each placed item, so the first
            // placement already empties it; later items come from the adapter's in-memory list.
            if (rect2 != null) {
                int[] processedDock = this.rearranger.adapter.callback.cellCoordinates(rect2, pos);
                this.rearranger.adapter.callback.placeItem(rect2, processedDock[0], processedDock[1],
                        (ItemContainer) this.rearranger.adapter.items.get(index), pos);
                SerialFolder folder2 = LauncherDataStore.readFolder(v.getContext());
                if (folder2 != null) {
                    for (int m = 0; m < folder2.seHomePagefolder.size(); m++) {
                        if (((FolderSerData) folder2.seHomePagefolder.get(m)).id
                                .equalsIgnoreCase(this.rearranger.adapter.gridHelper.folderId)) {
                            ((FolderSerData) folder2.seHomePagefolder.get(m)).foldarData.clear();
                        }
                    }
                    LauncherDataStore.writeFolder(folder2, v.getContext());
                }
            } else {
                Toast.makeText(this.rearranger.adapter.context, "no more space in pages", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs however many items were placed. Every home entry with this folder id is removed;
        // n-- then n++ keeps the loop on the index where a removal happened.
        SerialFolder foldersList = LauncherDataStore.readFolder(v.getContext());
        if (foldersList != null) {
            int n = 0;
            while (n < foldersList.seHomePagefolder.size()) {
                if (((FolderSerData) foldersList.seHomePagefolder.get(n)).id
                        .equalsIgnoreCase(this.rearranger.adapter.gridHelper.folderId)) {
                    foldersList.seHomePagefolder.remove(n);
                    n--;
                }
                n++;
            }
            LauncherDataStore.writeFolder(foldersList, v.getContext());
        }
        // Does the same for the dock store, deleting every dock entry that matches the folder id
        // ignoring case.
        SerialFolderDock foldersDock2 = LauncherDataStore.readDockFolder(v.getContext());
        if (foldersDock2 != null) {
            int i2 = 0;
            while (i2 < foldersDock2.seHomePagefolder.size()) {
                if (((FolderSerDock) foldersDock2
                        .seHomePagefolder.get(i2))
                        .id.equalsIgnoreCase(this.rearranger.adapter.gridHelper.folderId)) {
                    foldersDock2.seHomePagefolder.remove(i2);
                    i2--;
                }
                i2++;
            }
            LauncherDataStore.writeDockFolder(foldersDock2, v.getContext());
        }
        // The folder grid is detached only if it still has a parent.
        ViewGroup folderParent = (ViewGroup) this.rearranger.adapter.gridHelper.getParent();
        if (folderParent != null) {
            folderParent.removeView(this.rearranger.adapter.gridHelper);
        }
    }
}
