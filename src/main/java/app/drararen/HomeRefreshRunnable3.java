package app.drararen;

/**
 * A runnable that defers recalculating the home grid icon sizes.
 */
class HomeRefreshRunnable3 implements Runnable {
    final Home home;

    @Override
    public void run() {
        home.updateGridIconSizes();
    }

    HomeRefreshRunnable3(Home home2) {
        home = home2;
    }
}
