/*
 * Receives home-screen load events: a reset, each loaded list of apps, categories, folders and
 * widgets, and an update.
 */
package app.drararen;

import java.util.ArrayList;

public interface HomeLoadCallback {
    void onReset();

    void onAppsLoaded(ArrayList appData);

    void onCategoriesLoaded(ArrayList categories);

    void onFoldersLoaded(ArrayList folder);

    void onWidgetsLoaded(ArrayList widgets);

    void onUpdate();
}
