/*
 * Operations a layout host provides: counting items, finding a FolderView among item containers
 * for a rectangle, placing an item, adding views, refreshing and releasing.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

interface LayoutCallback {

    int getItemCount();

    FolderView findItems(ArrayList<ItemContainer> paramArrayList, Rect paramRect, String paramString1, String paramString2, boolean paramBoolean);

    void placeItem(Rect r, ItemContainer folderElement, int orientation);

    void release();

    void addItemView(View v);

    void refresh();
}
