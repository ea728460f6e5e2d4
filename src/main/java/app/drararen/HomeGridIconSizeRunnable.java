/*
 * Wraps Home.updateGridIconSizes in a Runnable so the call can be made later.
 */
package app.drararen;

class HomeGridIconSizeRunnable implements Runnable {
    final Home home;

    @Override
    public void run() {
        home.updateGridIconSizes();
    }

    HomeGridIconSizeRunnable(Home home2) {
        home = home2;
    }
}
