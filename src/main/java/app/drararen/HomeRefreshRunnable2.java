package app.drararen;

class HomeRefreshRunnable2
    implements Runnable
{
    final Home home;

    @Override
    public void run()
    {
        // The dock is rebuilt first; its height is then passed to the sliding panel.
        home.restoreDockApps(home.dockPage, home.getApplicationContext());
        home.slidingPanel.setPanelHeight(home.dockPage.getHeight());
    }

    HomeRefreshRunnable2(Home home1)
    {
        home = home1;
    }
}
