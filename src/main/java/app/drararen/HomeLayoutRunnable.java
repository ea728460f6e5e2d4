package app.drararen;

class HomeLayoutRunnable implements Runnable {


    final Home home;

    HomeLayoutRunnable(Home owner) {
        this.home = owner;
    }

    /**
     * Passes the header's measured height, which is 0 before layout, then reloads home data.
     */
    public void run() {

        home.slidingPanel.c(home.panelHeader.getHeight());
        home.reloadHomeData();
    }
}
