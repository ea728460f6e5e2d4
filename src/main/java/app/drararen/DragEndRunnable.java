/*
 * Finishes a drag on the home screen by rebuilding the dragged view wherever it was left detached.
 * On API 19 and up, a view that has a parent but is not attached to a window is removed from that
 * parent. Matching entries are dropped from the saved data, and the view is then re-added. App
 * icons (tag ItemContainer) are re-added through Home.addAppIcon at the stored position and slot.
 * Shortcuts (tag ShortcutPac) are re-added through addToPage on the pager's current page. Every
 * run ends by removing the drag overlay from the root layout and clearing its drag listener.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class DragEndRunnable implements Runnable {
    final ItemContainer item;
    final Rect bounds;
    final SerialHomePage page;
    /**
     * Holds two coordinates, read as position[0] and position[1] when the icon is re-added.
     */
    final int[] position;
    final int slotIndex;
    final ShortcutSerializableData shortcutData;
    final View view;
    final RelativeLayout layout;
    final Home home;
    final PageLayout dragView;

    DragEndRunnable(Home home, View view, SerialHomePage serialHomePage, Rect rect, ItemContainer itemContainer, RelativeLayout relativeLayout, int[] iArr, int i, ShortcutSerializableData shortcutSerializableData, PageLayout pageLayout) {
        this.home = home;
        this.view = view;
        this.page = serialHomePage;
        this.bounds = rect;
        this.item = itemContainer;
        this.layout = relativeLayout;
        this.position = iArr;
        this.slotIndex = i;
        this.shortcutData = shortcutSerializableData;
        this.dragView = pageLayout;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 19 && !this.view.isAttachedToWindow() && this.view.getParent() != null && (this.view.getTag() instanceof ItemContainer)) {
            // Only icons whose parent is a HomeScreenPageLayout are rebuilt; under any other
            // parent the view is left as it is.
            if (((ViewGroup) this.view.getParent()) instanceof HomeScreenPageLayout) {
                this.view.clearAnimation();
                ViewGroup viewGroup = (ViewGroup) this.view.getParent();
                Log.e("hdg", "enter  hald");
                if (viewGroup != null) {
                    viewGroup.removeView(this.view);
                }
                if (this.page != null) {
                    // The loop walks backwards so that removing by index does not skip the next
                    // entry. Every entry whose appUID equals the view's, ignoring case, is
                    // deleted, not just the first.
                    for (int size = this.page.seHomePageApp.size() - 1; size >= 0; size--) {
                        if ((this.view.getTag() instanceof ItemContainer) && ((Apps) this.page.seHomePageApp.get(size)).appUID.equalsIgnoreCase(((ItemContainer) this.view.getTag()).getAppUID())) {
                            ((Apps) this.page.seHomePageApp.get(size)).deleteIcon();
                            this.page.seHomePageApp.remove(size);
                        }
                    }
                    // The page is saved only when it exists, but the icon is re-added either way.
                    LauncherDataStore.writeHomePage(this.page, this.home.getApplicationContext());
                }
                Home h = this.home;
                h.addAppIcon(h.getApplicationContext(), this.bounds, this.item, this.home.prefs, this.layout, this.position[0], this.position[1], this.slotIndex);
            }
        }
        if (Build.VERSION.SDK_INT >= 19 && !this.view.isAttachedToWindow() && this.view.getParent() != null && (this.view.getTag() instanceof ShortcutPac)) {
            this.view.clearAnimation();
            ((ViewGroup) this.view.getParent()).removeView(this.view);
            if (this.shortcutData != null) {
                // The same backward removal as for app icons, applied to the saved shortcut list.
                for (int size2 = this.shortcutData.apps.size() - 1; size2 >= 0; size2--) {
                    if ((this.view.getTag() instanceof ShortcutPac) && ((ShortcutPac) this.shortcutData.apps.get(size2)).appUID.equalsIgnoreCase(((ShortcutPac) this.view.getTag()).appUID)) {
                        ((ShortcutPac) this.shortcutData.apps.get(size2)).deleteIcon();
                        this.shortcutData.apps.remove(size2);
                    }
                }
                LauncherDataStore.writeShortcutData(this.shortcutData, this.home.getApplicationContext());
            }
            ((ShortcutPac) this.view.getTag()).addToPage((RelativeLayout) this.home.getCurrentPageView(), this.shortcutData, this.home.homePager.getCurrentItem(), this.bounds, this.home);
        }
        this.view.requestLayout();
        this.view.clearAnimation();
        // Runs for every drag, including when neither branch rebuilt anything.
        this.home.rootLayout.removeView(this.dragView);
        this.dragView.setOnDragListener(null);
    }
}
