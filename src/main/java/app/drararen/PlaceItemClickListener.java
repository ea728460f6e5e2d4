/*
 * Handles the place action on an item inside an open folder, moving items onto free cells of the
 * home pages through the adapter's PageLayoutCallback. A folder with more than two items loses
 * only the clicked item; otherwise every item is moved out in order and the folder itself is
 * deleted. Each placement is mirrored in both the stored home-page folders and the stored dock
 * folders, matched by folder id ignoring case, before the in-memory grid is rebuilt. When no page
 * has room, a toast is shown and the remaining items stay in the folder.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class PlaceItemClickListener implements View.OnClickListener {
    final FoldViewHolder holder;
    /**
     * Reference area handed to computeRect when searching the pages for room for the single
     * clicked item.
     */
    final Rect rect;
    final ItemContainer itemInfo;

    PlaceItemClickListener(FoldViewHolder foldViewHolder, Rect rect, ItemContainer itemContainer) {
        this.holder = foldViewHolder;
        this.rect = rect;
        this.itemInfo = itemContainer;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        this.holder.adapter.dragHandler.dismissSecondaryPopup();
        // More than two items: only this item leaves the folder; two or fewer dissolve the whole
        // folder below.
        if (this.holder.adapter.gridHelper.items.size() > 2) {
            int pageCount = this.holder.adapter.callback.getPageCount();
            Rect rect = null;
            int i2 = 0;
            // Pages are tried in order and the first non-null computeRect result wins; if none
            // returns a rect, rect stays null and the toast below is shown.
            while (true) {
                if (i2 >= pageCount) {
                    i2 = 0;
                    break;
                }
                rect = this.holder.adapter.callback.computeRect(i2, this.rect);
                if (rect != null) {
                    break;
                }
                i2++;
            }
            FolderAdapter folderAdapter = this.holder.adapter;
            if (rect != null) {
                // The two entries of the returned array are passed to placeItem as the cell
                // position on page i2.
                int[] cell = folderAdapter.callback.cellCoordinates(rect, i2);
                this.holder.adapter.callback.placeItem(rect, cell[0], cell[1], this.itemInfo, i2);
                SerialFolder readFolder = LauncherDataStore.readFolder(view.getContext());
                if (readFolder != null) {
                    // The holder's view type serves as the item's position in the stored folder
                    // list, so it must equal that index for the right entry to be removed.
                    for (int i3 = 0; i3 < readFolder.seHomePagefolder.size(); i3++) {
                        if (readFolder.seHomePagefolder.get(i3).id.equalsIgnoreCase(this.holder.adapter.gridHelper.folderId)) {
                            readFolder.seHomePagefolder.get(i3).foldarData.remove(this.holder.getItemViewType());
                        }
                    }
                    LauncherDataStore.writeFolder(readFolder, view.getContext());
                }
                // The same folder id is cleaned from the dock store too; i is advanced only in
                // this branch, which returns, so the dock cleanup at the end of the dissolve still
                // starts from 0.
                SerialFolderDock readDockFolder = LauncherDataStore.readDockFolder(view.getContext());
                if (readDockFolder != null) {
                    while (i < readDockFolder.seHomePagefolder.size()) {
                        if (readDockFolder.seHomePagefolder.get(i).id.equalsIgnoreCase(this.holder.adapter.gridHelper.folderId)) {
                            readDockFolder.seHomePagefolder.get(i).foldarData.remove(this.holder.getItemViewType());
                        }
                        i++;
                    }
                    LauncherDataStore.writeDockFolder(readDockFolder, view.getContext());
                }
                // Storage is updated first, then the in-memory list, then the adapter and grid are
                // refreshed so the folder no longer shows the item.
                this.holder.adapter.gridHelper.items.remove(this.itemInfo);
                this.holder.adapter.notifyDataSetChanged();
                this.holder.adapter.gridHelper.rebuildGrid(this.holder.adapter.gridHelper.single);
                return;
            }
            Toast.makeText(folderAdapter.context, "no more space in pages", Toast.LENGTH_SHORT).show();
            return;
        }
        this.holder.adapter.dragHandler.dismissAllPopups();
        Rect rect2 = null;
        // Items are moved in list order, and the page count is read again for each item.
        for (int i4 = 0; i4 < this.holder.adapter.items.size(); i4++) {
            int pageCount2 = this.holder.adapter.callback.getPageCount();
            Rect rect3 = null;
            int i5 = 0;
            while (true) {
                if (i5 >= pageCount2) {
                    i5 = 0;
                    break;
                }
                // The first item goes to the first page that returns a page rect, using that rect
                // directly; rect2 is the same rect moved 10dp left and up, e.g. with 10dp as 30px,
                // (100, 200, 500, 600) becomes (70, 170, 470, 570).
                if (i4 == 0) {
                    rect3 = this.holder.adapter.callback.getPageRect(i5);
                    if (rect3 != null) {
                        rect2 = new Rect(rect3.left - ScreenUtils.dpToPx(10.0f, this.holder.adapter.context), rect3.top - ScreenUtils.dpToPx(10.0f, this.holder.adapter.context), rect3.right - ScreenUtils.dpToPx(10.0f, this.holder.adapter.context), rect3.bottom - ScreenUtils.dpToPx(10.0f, this.holder.adapter.context));
                        break;
                    }
                } else if (rect2 != null) {
                    rect3 = this.holder.adapter.callback.computeRect(i5, rect2);
                    if (rect3 != null) {
                        break;
                    }
                }
                i5++;
            }
            FolderAdapter folderAdapter2 = this.holder.adapter;
            if (rect3 != null) {
                int[] cell2 = folderAdapter2.callback.cellCoordinates(rect3, i5);
                PageLayoutCallback itemPlacer = this.holder.adapter.callback;
                List<ItemContainer> folderItems = this.holder.adapter.items;
                itemPlacer.placeItem(rect3, cell2[0], cell2[1], folderItems.get(i4), i5);
                SerialFolder readFolder2 = LauncherDataStore.readFolder(view.getContext());
                if (readFolder2 != null) {
                    for (int i6 = 0; i6 < readFolder2.seHomePagefolder.size(); i6++) {
                        if (readFolder2.seHomePagefolder.get(i6).id.equalsIgnoreCase(this.holder.adapter.gridHelper.folderId)) {
                            // Removes each placed item from the stored folder contents. An item
                            // without room stops the dissolve and stays in the folder.
                            readFolder2.seHomePagefolder.get(i6).foldarData.remove(0);
                        }
                    }
                    LauncherDataStore.writeFolder(readFolder2, view.getContext());
                }
                SerialFolderDock readDockFolder3 = LauncherDataStore.readDockFolder(view.getContext());
                if (readDockFolder3 != null) {
                    for (int i6 = 0; i6 < readDockFolder3.seHomePagefolder.size(); i6++) {
                        if (readDockFolder3.seHomePagefolder.get(i6).id.equalsIgnoreCase(this.holder.adapter.gridHelper.folderId)) {
                            readDockFolder3.seHomePagefolder.get(i6).foldarData.remove(0);
                        }
                    }
                    LauncherDataStore.writeDockFolder(readDockFolder3, view.getContext());
                }
            } else {
                Toast.makeText(folderAdapter2.context, "no more space in pages", Toast.LENGTH_SHORT).show();
                // Items 0 to i4 - 1 were already placed; the sublist is copied because it is a
                // view of the adapter list that the removals below change.
                List<ItemContainer> placedItems = new ArrayList<>(folderAdapter2.items.subList(0, i4));
                // The adapter's list is the folder view's own, so one removal takes each item off.
                for (ItemContainer placedItem : placedItems) {
                    folderAdapter2.gridHelper.items.remove(placedItem);
                }
                folderAdapter2.notifyDataSetChanged();
                folderAdapter2.gridHelper.rebuildGrid(folderAdapter2.gridHelper.single);
                return;
            }
        }
        // Every item was placed, so each stored folder with this id is deleted; the index steps
        // back after a removal so the entry shifted into that slot is checked too, e.g. matches at
        // 3 and 4 are both removed.
        SerialFolder readFolder3 = LauncherDataStore.readFolder(view.getContext());
        if (readFolder3 != null) {
            for (int i7 = 0; i7 < readFolder3.seHomePagefolder.size(); i7++) {
                if (readFolder3.seHomePagefolder.get(i7).id.equalsIgnoreCase(this.holder.adapter.gridHelper.folderId)) {
                    readFolder3.seHomePagefolder.remove(i7);
                    i7--;
                }
            }
            LauncherDataStore.writeFolder(readFolder3, view.getContext());
        }
        SerialFolderDock readDockFolder2 = LauncherDataStore.readDockFolder(view.getContext());
        if (readDockFolder2 != null) {
            while (i < readDockFolder2.seHomePagefolder.size()) {
                if (readDockFolder2.seHomePagefolder.get(i).id.equalsIgnoreCase(this.holder.adapter.gridHelper.folderId)) {
                    readDockFolder2.seHomePagefolder.remove(i);
                    i--;
                }
                i++;
            }
            LauncherDataStore.writeDockFolder(readDockFolder2, view.getContext());
        }
        // Finally the folder view is detached from its parent, if it has one.
        ViewGroup viewGroup = (ViewGroup) this.holder.adapter.gridHelper.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this.holder.adapter.gridHelper);
        }
    }
}
