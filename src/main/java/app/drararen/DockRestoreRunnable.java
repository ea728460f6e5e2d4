/*
 * Rebuilds the dock's app icons, then sets the sliding panel's collapsed height to the dock page's
 * height.
 */
package app.drararen;

class DockRestoreRunnable
    implements Runnable
{
    final Home home;

    @Override
    public void run()
    {
        home.restoreDockApps(home.dockPage, home.getApplicationContext());
        home.slidingPanel.setPanelHeight(home.dockPage.getHeight());
    }

    DockRestoreRunnable(Home home1)
    {
        home = home1;
    }
}
