package app.drararen;

import android.content.pm.PackageManager;

import java.util.Comparator;

/**
 * Sorts apps newest install first. If either package lookup fails, the pair compares equal and the
 * stack trace is only printed.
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
            // Reversed order: an earlier install returns 1, so it sorts after a later one.
            if (firstInstallTime < firstInstallTime2) {
                i = 1;
            } else if (firstInstallTime2 < firstInstallTime) {
                i = -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return i;
    }

    public InstallTimeComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
