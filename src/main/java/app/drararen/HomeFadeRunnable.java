/*
 * When run, fades the home root layout to 0.3 alpha over 200 ms.
 */
package app.drararen;

class HomeFadeRunnable implements Runnable {
    final Home home;

    HomeFadeRunnable(Home home) {
        this.home = home;
    }

    public void run() {
        this.home.rootLayout.animate().setDuration(200).alpha(0.3f);
    }
}
