/*
 * Callbacks from the home screen for clearing all, and for placing one shortcut on a page from its
 * saved data, position, icon, URI, label, size and ids.
 */
package app.drararen;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.RelativeLayout;

public interface ShortcutCallback {
    void onClearAll();
    public void placeShortcut(RelativeLayout page, ShortcutSerializableData _shortcutData, int _index, Rect hoverRect, Bitmap icon_b, String uri,
                              String shortcutlabel, int layout_height, int layout_width, int pageNum, int row, int column, String fileName,
                              String appUID, String category, ShortcutPac pac);
}
