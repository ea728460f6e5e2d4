/*
 * Moves the home pager to whatever index an IndexChangeListener event reports.
 */
package app.drararen;

class HomeCallbackAdapter implements IndexChangeListener {
    final Home home;

    HomeCallbackAdapter(Home home) {
        this.home = home;
    }

    @Override
    public void onIndexChanged(int index) {
        this.home.homePager.setCurrentItem(index);
    }
}
