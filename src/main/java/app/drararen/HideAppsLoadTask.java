/*
 * Fills the two lists on the hide-apps screen: every app, each flagged as checked or not, and the
 * subset already saved as hidden. The constructor reads the saved hidden list from
 * LauncherDataStore. doInBackground then walks every app from AppManager on a worker thread and
 * matches each one against that list. onPostExecute runs on the UI thread and either builds both
 * recycler adapters on first load or swaps their data on later loads. It then reattaches the
 * sidebar letter listener. items and selectedItems are shared by both steps and are emptied at the
 * start of each background run.
 */
package app.drararen;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import art.amt.drararen.appcollections.AppManager;

class HideAppsLoadTask extends AsyncTask {
    final HideAppActivity activity;
    /**
     * Holds every app in the order AppManager returns them, shown through CheckableAppListAdapter
     * in hideRecycler.
     */
    ArrayList items = new ArrayList();
    /**
     * Holds the apps that matched the saved hidden list, shown in hiddenRecycler.
     */
    private ArrayList selectedItems = new ArrayList();
    /**
     * This is read once, at construction. When it is null, no app is marked checked.
     */
    SerializeHideApp serializer;

    @Override
    protected void onPostExecute(Object o) {
        String st = (String) o;
        if (!isCancelled()) {
            try {
                // If either the adapter field or the recycler's adapter is missing, this counts as
                // a first load: a new adapter is built and the progress bar is hidden.
                if (this.activity.listAdapter == null || this.activity.hideRecycler.getAdapter() == null) {
                    this.activity.listAdapter = new CheckableAppListAdapter(this.activity, this.items);
                    this.activity.hideRecycler.setAdapter(this.activity.listAdapter);
                    this.activity.progressBar.setVisibility(View.GONE);
                } else {
                    this.activity.listAdapter.setItems(this.items);
                    // Clearing the recycled view pool stops holders built for the old data from
                    // being reused. Scrolling to position 0 returns the list to the top.
                    this.activity.hideRecycler.getRecycledViewPool().clear();
                    this.activity.listAdapter.notifyDataSetChanged();
                    this.activity.hideRecycler.scrollToPosition(0);
                }
                if (this.activity.dataLoader == null || this.activity.hiddenRecycler.getAdapter() == null) {
                    this.activity.dataLoader = new NewInstallAdapter(this.selectedItems, this.activity.getApplicationContext());
                    this.activity.hiddenRecycler.setAdapter(this.activity.dataLoader);
                } else {
                    this.activity.dataLoader.items.clear();
                    this.activity.dataLoader.items.addAll(this.selectedItems);
                    this.activity.hiddenRecycler.getRecycledViewPool().clear();
                    this.activity.dataLoader.notifyDataSetChanged();
                    this.activity.hiddenRecycler.scrollToPosition(0);
                }
                // A new letter listener wrapping this task is set on every load, so sidebar jumps
                // act on this run's lists.
                this.activity.sideBar.setOnLetterSelectedListener(new HideAppsLetterScrollListener(this));
            } catch (IndexOutOfBoundsException th) {
            }
        }
        super.onPostExecute(st);
    }

    HideAppsLoadTask(HideAppActivity hideAppActivity, SaveHideAppsListener saveHideAppsListener) {
        this.activity = hideAppActivity;
        this.serializer = LauncherDataStore.readHideApps(this.activity.getApplicationContext());
    }

    @Override
    protected Object doInBackground(Object[] voids) {
        // A task cancelled before it starts returns null without clearing or filling either list.
        if (isCancelled()) {
            return null;
        }
        Log.e("call app asyn", "excute");
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        ArrayList arrayList2 = this.selectedItems;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        Iterator it = AppManager.getInstance2().getAppCategories(this.activity.getApplicationContext()).getAllApps(this.activity.getApplicationContext()).iterator();
        while (it.hasNext()) {
            ItemContainer container = (ItemContainer) it.next();
            boolean ischeck = false;
            if (this.serializer != null) {
                Iterator it2 = this.serializer.sehideApp.iterator();
                while (it2.hasNext()) {
                    ItemContainer hiditem = (ItemContainer) it2.next();
                    // Matching ignores case. A package listed twice in the saved list adds the
                    // same app twice to selectedItems.
                    if (hiditem.getPackagename().equalsIgnoreCase(container.getPackagename())) {
                        ischeck = true;
                        container.setChecked(true);
                        this.selectedItems.add(container);
                    }
                }
            }
            // The flag is set again after the inner loop, so an unmatched app gets false instead
            // of keeping whatever flag it already carried.
            container.setChecked(ischeck);
            this.items.add(container);
        }
        return null;
    }
}
