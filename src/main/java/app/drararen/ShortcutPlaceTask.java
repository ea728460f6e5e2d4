/*
 * Deferred job that adds one saved shortcut to a home page. It finds the shortcut entry by index
 * in the listener's shortcut data and the page layout by index in Home.
 */
package app.drararen;

import android.widget.RelativeLayout;

class ShortcutPlaceTask implements Runnable {
 final int shortcutIndex;
 final int pageIndex;
 final HomeLayoutListener host;

 ShortcutPlaceTask(HomeLayoutListener host, int i, int i2) {
  this.host = host;
  this.shortcutIndex = i;
  this.pageIndex = i2;
 }

 /**
  * Both indexes must still be valid when this runs; the shortcut data, the index, null and Home
  * fill addToPage's other parameters.
  */
 public void run() {
  ((ShortcutPac) this.host.shortcutData.apps.get(this.shortcutIndex)).addToPage((RelativeLayout) this.host.home.pageLayouts.get(this.pageIndex), this.host.shortcutData, this.shortcutIndex, null, this.host.home);
 }
}
