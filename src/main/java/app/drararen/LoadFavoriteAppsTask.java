/*
 * Builds, on a background thread, the list of all apps for the favorites picker, each checked when
 * its package is already a saved favorite, then shows it in the activity's recycler view. The
 * favorites are read once, on the constructing thread, and matched by package name ignoring case.
 * The result reuses the current adapter when there is one, otherwise creates it and hides the
 * progress bar.
 */
package app.drararen;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import art.amt.drararen.appcollections.AppManager;

class LoadFavoriteAppsTask extends AsyncTask {
    final FavoriteAppsActivity activity;
    ArrayList items = new ArrayList();
    SerializeFavApps favorites;
    LoadFavoriteAppsTask(FavoriteAppsActivity activity, FavAppsSaveClickListener listener) {
        super();
        this.activity = activity;
        // Read at construction, so favorites saved after this task is created are not reflected.
        favorites  = LauncherDataStore.readFavApps(activity.getApplicationContext());
    }

    @Override
    protected Object doInBackground(Object[] params) {
        params = (String[])params;
        if (!this.isCancelled()) {
            if (items!=null){
                items.clear();
            }
            Iterator itemIterator = AppManager.getInstance2().getAppCategories(activity.getApplicationContext()).copyWithoutIcons().iterator();
            while (itemIterator.hasNext()) {
                ItemContainer container = (ItemContainer) itemIterator.next();
                boolean checkState = false;
                // an app is checked when it is already among the favorites
                if (favorites!=null) {
                    Iterator favoriteIterator = favorites.sefavApp.iterator();
                    while (favoriteIterator.hasNext()) {
                        ItemContainer favorite = (ItemContainer) favoriteIterator.next();
                        // Favorites with no package name are skipped.
                        if (favorite.getPackagename()!=null && favorite.getPackagename().equalsIgnoreCase(container.getPackagename())) {
                            checkState = true;
                            break;
                        }
                    }
                }
                container.setChecked(checkState);
                items.add(container);
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(Object params) {
        params = (String)params;
        if (!this.isCancelled()) {
            try {
                // The existing adapter is refilled only when it is also attached; otherwise a new
                // one is made and attached.
                if (activity.adapter != null && activity.recyclerView.getAdapter() != null) {
                    activity.adapter.setItems(items);
                    // Clearing the recycled pool keeps views bound to the old list from being
                    // reused.
                    activity.recyclerView.getRecycledViewPool().clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.scrollToPosition(0);
                } else {
                    activity.adapter = new CheckableAppListAdapter(activity, items);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.progressBar.setVisibility(View.GONE);
                }

                // Rebound on every run, with a listener that holds this task.
                activity.sideBar.setOnLetterSelectedListener(new FavAppsPickerLetterJumpListener(this));
            } catch (IndexOutOfBoundsException e) {
            }
        }

        super.onPostExecute(params);
    }
}
