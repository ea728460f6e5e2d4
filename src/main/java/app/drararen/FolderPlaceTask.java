/*
 * Deferred job that places one saved folder on a home page, finding the folder by index in the
 * listener's folder data and the page by index in Home.
 */
package app.drararen;

import android.widget.RelativeLayout;

class FolderPlaceTask implements Runnable {
 final int folderIndex;
 final int pageIndex;
 final int cellX;
 final HomeLayoutListener host;
 final int cellY;

 FolderPlaceTask(HomeLayoutListener host, int i, int i2, int i3, int i4) {
  this.host = host;
  this.folderIndex = i;
  this.pageIndex = i2;
  this.cellX = i3;
  this.cellY = i4;
 }

 /**
  * Both indexes must still be valid when this runs; Home is passed for each of the last three
  * parameters.
  */
 public void run() {
  ((FolderSerData) this.host.folderData.seHomePagefolder.get(this.folderIndex)).addFolderToLayout((RelativeLayout) this.host.home.pageLayouts.get(this.pageIndex), this.cellX, this.cellY, this.host.home.prefs, this.host.home, this.host.home, this.host.home);
 }
}
