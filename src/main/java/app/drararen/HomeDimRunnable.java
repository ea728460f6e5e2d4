/*
 * Fades Home's root layout to 30% opacity over 200 ms.
 */
package app.drararen;

class HomeDimRunnable implements Runnable {
    final Home home;

    HomeDimRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        this.home.rootLayout.animate().setDuration(200).alpha(0.3f);
    }
}
