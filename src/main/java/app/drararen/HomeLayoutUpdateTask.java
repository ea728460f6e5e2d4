/*
 * Sets the sliding panel height to the dock page's height as read when the task runs.
 */
package app.drararen;

class HomeLayoutUpdateTask implements Runnable {
    final AppsCallbackHolder holder;

    HomeLayoutUpdateTask(AppsCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
       holder.owner.home.slidingPanel.setPanelHeight(this.holder.owner.home.dockPage.getHeight());
    }
}
