/*
 * Sets the sliding panel's height to the dock page's height; before layout getHeight returns 0.
 */
package app.drararen;

class HeightUpdateTask implements Runnable {
 final Home home;

 HeightUpdateTask(Home home) {
  this.home = home;
 }

 public void run() {
  this.home.slidingPanel.setPanelHeight(this.home.dockPage.getHeight());
 }
}
