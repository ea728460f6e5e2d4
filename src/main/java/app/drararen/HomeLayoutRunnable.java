package app.drararen;

class HomeLayoutRunnable implements Runnable {


    final Home home;

    HomeLayoutRunnable(Home owner) {
        this.home = owner;
    }

    /**
     * Passes the dock's measured height, which is 0 before layout, then reloads home data.
     */
    public void run() {

        home.slidingPanel.setPanelHeight(home.dockPage.getHeight());
        home.reloadHomeData();
    }
}
