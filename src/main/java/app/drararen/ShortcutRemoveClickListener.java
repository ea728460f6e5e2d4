/*
 * Removes a placed shortcut. It closes all popups, then deletes every stored shortcut whose app id
 * matches the dragged label, ignoring case, together with its icon file, and writes the list back.
 * Finally it detaches the view from its parent. If no data is stored, only the view is removed.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class ShortcutRemoveClickListener implements View.OnClickListener {
    final ViewDragLongClickListener dragListener;
    final View shortcutView;

    ShortcutRemoveClickListener(ViewDragLongClickListener viewDragLongClickListener, View view) {
        this.dragListener = viewDragLongClickListener;
        this.shortcutView = view;
    }

    @Override
    public void onClick(View v) {
        this.dragListener.homeActivity.dismissAllPopups();
        ShortcutSerializableData searObject = LauncherDataStore.readShortcutData(this.dragListener.homeActivity.getApplicationContext());
        if (searObject != null) {
            // Walking from the end keeps indexes valid across remove. For example, with matches at
            // 1 and 3, removing 3 first leaves index 1 unchanged.
            for (int z = searObject.apps.size() - 1; z >= 0; z--) {
                if (searObject.apps.get(z).appUID.equalsIgnoreCase(this.dragListener.dragLabel)) {
                    searObject.apps.get(z).deleteIcon();
                    searObject.apps.remove(z);
                }
            }
            LauncherDataStore.writeShortcutData(searObject, this.dragListener.homeActivity.getApplicationContext());
        }
        this.shortcutView.clearAnimation();
        ViewGroup newParent = (ViewGroup) this.shortcutView.getParent();
        if (newParent != null) {
            newParent.removeView(this.shortcutView);
        }
    }
}
