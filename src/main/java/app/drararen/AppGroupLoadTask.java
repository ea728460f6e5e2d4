/*
 * Sorts the installed apps into six groups on a background thread and hands them to the launcher.
 * doInBackground takes an icon-free copy of the app list and six name lists from the category
 * store. It puts each app into the group tied to the first list that holds its label, then packs
 * the groups into one list. onPostExecute passes that list to the launcher's onCategoriesLoaded on
 * the UI thread. The constructor clears the shared Home.categoriesLoaded flag, so the flag reads
 * false from the moment a task is built.
 */
package app.drararen;

import android.content.Context;
import android.os.AsyncTask;

import art.amt.drararen.appcollections.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class AppGroupLoadTask extends AsyncTask
{
    /**
     * Held weakly so a pending task does not keep the context reachable; every lookup below calls
     * get() again.
     */
    final WeakReference contextRef;
    /**
     * Group lists filled only by doInBackground. Which name list feeds which field is set by the
     * add calls below; for example, communication matches land in unmatchedApps.
     */
    private ArrayList unmatchedApps = new ArrayList();
    private ArrayList toolsApps = new ArrayList();
    private ArrayList otherApps = new ArrayList();
    private ArrayList gameApps = new ArrayList();
    private ArrayList socialApps = new ArrayList();
    private ArrayList mediaApps = new ArrayList();
    private ArrayList groupedResults = new ArrayList();

    /**
     * Reset to false for each app and set once the app is placed; it gates the later lists so an
     * app is added to at most one group.
     */
    private boolean matchFound = false;

    public AppGroupLoadTask(WeakReference contextRef)
    {
        this.contextRef = contextRef;
        Home.categoriesLoaded = false;
    }

    protected Object doInBackground(Object[] objArr) {
        ArrayList apps;
        if (!isCancelled()) {
            // Works on an icon-free copy of the app list. Each call below fetches the category
            // store from the singleton again with the current context.
            apps = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).copyWithoutIcons();
            ArrayList arrayList = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getCommunicationApps((Context) contextRef.get());
            ArrayList arrayList2 = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getToolsApps((Context) contextRef.get());
            ArrayList arrayList3 = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getEntertainmentApps((Context) contextRef.get());
            ArrayList arrayList4 = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getPersonalizationApps((Context) contextRef.get());
            ArrayList arrayList5 = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getFinanceApps((Context) contextRef.get());
            ArrayList arrayList6 = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getGameApps((Context) contextRef.get());
            int size = apps.size();
            // Each app goes into the first category whose name list contains its label
            for (int i = 0; i < size; i++) {
                ItemContainer itemContainer = (ItemContainer) apps.get(i);
                this.matchFound = false;
                String str;
                Iterator it = arrayList.iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    if (!hasNext) {
                        break;
                    }
                    str = (String) it.next();
                    if (itemContainer.getApplable().equalsIgnoreCase(str)) {
                        // The communication list is checked first, so an app named in it and in a
                        // later list still ends up only here.
                        this.unmatchedApps.add(itemContainer);
                        this.matchFound = true;
                        break;
                    }
                }
                if (!this.matchFound) {
                    Iterator it2 = arrayList2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        str = (String) it2.next();
                        if (itemContainer.getApplable().equalsIgnoreCase(str)) {
                            this.socialApps.add(itemContainer);
                            this.matchFound = true;
                            break;
                        }
                    }
                }
                if (!this.matchFound) {
                    Iterator it3 = arrayList3.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        str = (String) it3.next();
                        if (itemContainer.getApplable().equalsIgnoreCase(str)) {
                            this.toolsApps.add(itemContainer);
                            this.matchFound = true;
                            break;
                        }
                    }
                }
                if (!this.matchFound) {
                    Iterator it4 = arrayList4.iterator();
                    while (true) {
                        if (!it4.hasNext()) {
                            break;
                        }
                        str = (String) it4.next();
                        if (itemContainer.getApplable().equalsIgnoreCase(str)) {
                            this.mediaApps.add(itemContainer);
                            this.matchFound = true;
                            break;
                        }
                    }
                }
                if (!this.matchFound) {
                    Iterator it5 = arrayList5.iterator();
                    while (true) {
                        if (!it5.hasNext()) {
                            break;
                        }
                        str = (String) it5.next();
                        if (itemContainer.getApplable().equalsIgnoreCase(str)) {
                            this.gameApps.add(itemContainer);
                            this.matchFound = true;
                            break;
                        }
                    }
                }
                if (!this.matchFound) {
                    // The game list is checked last. An app matching none of the six lists is
                    // added to no group, so it is absent from the result.
                    Iterator it6 = arrayList6.iterator();
                    while (true) {
                        if (!it6.hasNext()) {
                            break;
                        }
                        str = (String) it6.next();
                        if (itemContainer.getApplable().equalsIgnoreCase(str)) {
                            this.otherApps.add(itemContainer);
                            this.matchFound = true;
                            break;
                        }
                    }
                }
            }
            // The receiver sees this fixed order: 0 communication, 1 tools, 2 entertainment, 3
            // finance, 4 personalization, 5 games, following the add calls above. Example: an app
            // whose label matches only a finance name ends up in index 3.
            this.groupedResults.add(0, this.unmatchedApps);
            this.groupedResults.add(1, this.socialApps);
            this.groupedResults.add(2, this.toolsApps);
            this.groupedResults.add(3, this.gameApps);
            this.groupedResults.add(4, this.mediaApps);
            this.groupedResults.add(5, this.otherApps);
        }
        // If the task was cancelled before it started, this is the still-empty list.
        return this.groupedResults;
    }

    protected void onPostExecute(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // Delivery is skipped when the task is cancelled or when the manager has no launcher set.
        if (!isCancelled() && (AppManager.getInstance2().getLauncher() != null)) {
            AppManager.getInstance2().getLauncher().onCategoriesLoaded(arrayList);
        }
    }
}
