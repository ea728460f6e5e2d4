/*
 * Sends the home screen back to its first page when run.
 */
package app.drararen;

class HomeRefreshRunnable implements Runnable {

    final Home home;

    HomeRefreshRunnable(Home owner) {
        this.home = owner;
    }

    public void run() {
        home.goToPageOne();
    }
}
