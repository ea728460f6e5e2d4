/*
 * Loads the full app list for one category editor screen in the background, marking each app
 * checked when its label is in that category's stored name list. doInBackground picks the name
 * list from activity.categoryIndex, then clears and refills adapterApps. onPostExecute either
 * creates the adapter or swaps in the new items. LetterIndexListener later searches the same
 * adapterApps list, so sidebar jumps target what is displayed.
 */
package app.drararen;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import art.amt.drararen.appcollections.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class CategoryLoadTask extends AsyncTask
{
    final CategoryselAppActivity activity;
    ArrayList adapterApps = new ArrayList();
    ArrayList selectedNames = new ArrayList();
    final WeakReference contextRef;

    protected Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        if (!isCancelled()) {
            // Index order matches AppGroupLoadTask's groups: 0 communication, 1 tools, 2
            // entertainment, 3 finance, 4 personalization, 5 games. Any other index leaves
            // selectedNames empty, so every app shows unchecked.
            switch (this.activity.categoryIndex) {
                case 0:
                    this.selectedNames.addAll(AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getCommunicationApps((Context) contextRef.get()));
                    break;
                case 1:
                    this.selectedNames.addAll(AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getToolsApps((Context) contextRef.get()));
                    break;
                case 2:
                    this.selectedNames.addAll(AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getEntertainmentApps((Context) contextRef.get()));
                    break;
                case 3:
                    this.selectedNames.addAll(AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getFinanceApps((Context) contextRef.get()));
                    break;
                case 4:
                    this.selectedNames.addAll(AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getPersonalizationApps((Context) contextRef.get()));
                    break;
                case 5:
                    this.selectedNames.addAll(AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getGameApps((Context) contextRef.get()));
                    break;
            }
            if (this.adapterApps != null) {
                this.adapterApps.clear();
            }
            // Every app is listed, not only the category members; membership only sets the checked
            // state.
            Iterator it = AppManager.getInstance2().getAppCategories(this.activity.getApplicationContext()).copyWithoutIcons().iterator();
            while (it.hasNext()) {
                boolean z;
                ItemContainer itemContainer = (ItemContainer) it.next();
                Iterator it2 = this.selectedNames.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        z = false;
                        break;
                    }
                    // Labels are compared case-insensitively, so "mail" in the list checks an app
                    // labelled "Mail".
                    if (((String) it2.next()).equalsIgnoreCase(itemContainer.getApplable())) {
                        z = true;
                        break;
                    }
                }
                itemContainer.setChecked(z);
                this.adapterApps.add(itemContainer);
            }
        }
        return null;
    }

    protected void onPostExecute(Object obj) {
        if (!isCancelled()) {
            // An IndexOutOfBoundsException anywhere in this block is swallowed, leaving the screen
            // as it was.
            try {
                // On first load, or when the view has lost its adapter, an adapter is built and
                // the progress bar hidden; the refresh branch leaves the bar untouched.
                if (this.activity.adapter == null || this.activity.recyclerView.getAdapter() == null) {
                    this.activity.adapter = new CheckableAppListAdapter(this.activity, this.adapterApps);
                    this.activity.recyclerView.setAdapter(this.activity.adapter);
                    this.activity.progressBar.setVisibility(View.GONE);
                } else {
                    this.activity.adapter.setItems(this.adapterApps);
                    // Clears pooled holders before the full rebind, then returns the list to the
                    // top.
                    this.activity.recyclerView.getRecycledViewPool().clear();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.recyclerView.scrollToPosition(0);
                }
                // The listener keeps this task, so letter jumps search this task's adapterApps.
                this.activity.sideBar.setOnLetterSelectedListener(new LetterIndexListener(this));
            } catch (IndexOutOfBoundsException e) {
            }
        }
        super.onPostExecute(obj);
    }

    public CategoryLoadTask(CategoryselAppActivity activity, WeakReference weakReference) {
        super();
        this.activity = activity;
        this.contextRef = weakReference;
    }
}
