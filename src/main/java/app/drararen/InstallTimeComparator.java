/*
 * Comparator over ItemContainer entries that looks up each package's firstInstallTime through the
 * given PackageManager on every comparison. Both arguments are cast, so any other element type
 * throws ClassCastException.
 */
package app.drararen;

import android.content.pm.PackageManager;

import java.util.Comparator;

/**
 * Sorts apps newest install first. If a package lookup fails, that app sorts after the apps that are
 * found and the stack trace is printed.
 */
public class InstallTimeComparator implements Comparator {
    private final PackageManager packageManager;

    @Override
    public int compare(Object obj, Object obj2) {
        ItemContainer itemContainer = (ItemContainer) obj;
        ItemContainer itemContainer2 = (ItemContainer) obj2;
        int i = 0;
        try {
            long firstInstallTime = this.packageManager.getPackageInfo(itemContainer.getPackagename(), 0).firstInstallTime;
            long firstInstallTime2 = this.packageManager.getPackageInfo(itemContainer2.getPackagename(), 0).firstInstallTime;
            // Descending order: an older first item (smaller time) returns 1 and sorts later, a
            // newer one returns -1, and equal times keep 0.
            if (firstInstallTime < firstInstallTime2) {
                i = 1;
            } else if (firstInstallTime2 < firstInstallTime) {
                i = -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Either lookup failing lands here, so each side is read again on its own and a
            // missing package counts as Long.MIN_VALUE; with the first item found at 100 and the
            // second missing, Long.compare(MIN_VALUE, 100) is -1, so the found app leads.
            i = Long.compare(installTimeOrMin(itemContainer2), installTimeOrMin(itemContainer));
        }
        return i;
    }

    private long installTimeOrMin(ItemContainer itemContainer) {
        try {
            return this.packageManager.getPackageInfo(itemContainer.getPackagename(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MIN_VALUE;
        }
    }

    public InstallTimeComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
