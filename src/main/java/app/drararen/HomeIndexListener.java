/*
 * Forwards each index change to Home's appsPager, making that pager show the page at the new
 * index.
 */
package app.drararen;

class HomeIndexListener implements IndexChangeListener {
    final Home home;

    HomeIndexListener(Home home) {
        this.home = home;
    }

    @Override
    public void onIndexChanged(int updatedIndex) {
        home.appsPager.setCurrentItem(updatedIndex);
    }
}
