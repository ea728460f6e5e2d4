/*
 * Background job that groups the widget providers in WidgetListAdapter.widgetList by package,
 * loads a preview entry for each provider, sorts the groups and their entries, and hands the
 * result to the UI thread. Work is done only while the adapter's loaderThread is still the current
 * thread, so starting a newer loader makes this one stop publishing.
 */
package app.drararen;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WidgetGroupLoader implements Runnable {
    final WidgetListAdapter loader;

    WidgetGroupLoader(WidgetListAdapter widgetListAdapter) {
        this.loader = widgetListAdapter;
    }

    @Override
    public void run() {
        int i = 0;
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < this.loader.widgetList.size(); i2++) {
            // Once loaderThread points elsewhere each remaining provider is skipped; the loop runs
            // to the end but does no work.
            if (this.loader.loaderThread == Thread.currentThread()) {
                String packageName = ((AppWidgetProviderInfo) this.loader.widgetList.get(i2)).provider.getPackageName();
                // A group is created the first time a package is seen; if the label lookup fails
                // the group keeps its default label.
                if (!this.loader.containsPackage(packageName, arrayList)) {
                    AppWidgetGroup appWidgetGroup = new AppWidgetGroup();
                    appWidgetGroup.packageName = packageName;
                    try {
                        appWidgetGroup.label = this.loader.packageManager.getApplicationLabel(this.loader.packageManager.getApplicationInfo(packageName, 0)).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    arrayList.add(appWidgetGroup);
                }
                WidgetEntry widgetEntry = new WidgetEntry(this.loader, (AppWidgetProviderInfo) this.loader.widgetList.get(i2));
                // The index is looked up after the possible add, so the entry goes to the matching
                // group, new or existing.
                this.loader.loadPreview((AppWidgetGroup) arrayList.get(this.loader.indexOfPackage(packageName, arrayList)), widgetEntry);
                ((AppWidgetGroup) arrayList.get(this.loader.indexOfPackage(packageName, arrayList))).previews.add(widgetEntry);
            }
        }
        // A replaced loader clears widgetList and publishes nothing.
        if (this.loader.loaderThread != Thread.currentThread()) {
            this.loader.widgetList = null;
            return;
        }
        // Groups are sorted, then the previews inside each group, before being published as
        // loader.groups.
        Collections.sort(arrayList, new UnitNameComparator(this));
        while (i < arrayList.size()) {
            Collections.sort(((AppWidgetGroup) arrayList.get(i)).previews, new VideoLabelComparator(this));
            i++;
        }
        this.loader.groups = arrayList;
        // The refresh is posted to the activity's main thread because this runs off it.
        this.loader.activity.runOnUiThread(new RefreshWidgetSelectRunnable(this));
    }
}
