/*
 * Orders app items by label ignoring case, so InstalledAppsTask's list reads "apple", "Maps",
 * "Zoom" rather than putting capitals first.
 */
package art.amt.drararen.appcollections;

import app.drararen.ItemContainer;

import java.util.Comparator;

class InstalledAppsComparator implements Comparator {

    public int compare(Object itemContainer, Object itemSecond) {
        return ((ItemContainer) itemContainer).getApplable().compareToIgnoreCase(((ItemContainer) itemSecond).getApplable());
    }
}
