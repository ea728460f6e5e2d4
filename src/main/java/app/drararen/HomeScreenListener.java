/*
 * Implements ItemMarker while only holding a reference to Home.
 */
package app.drararen;

class HomeScreenListener implements ItemMarker {

    final Home home;

    HomeScreenListener(Home home2) {
        home = home2;
    }
}
