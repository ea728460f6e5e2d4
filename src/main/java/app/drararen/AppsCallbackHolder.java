/*
 * Holds a HomePagerAdapter reference as a LauncherMarker; no behaviour.
 */
package app.drararen;

class AppsCallbackHolder implements LauncherMarker {
    final HomePagerAdapter owner;

    AppsCallbackHolder(HomePagerAdapter adapter) {
        this.owner = adapter;
    }
}
