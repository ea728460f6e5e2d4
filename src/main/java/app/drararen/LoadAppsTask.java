/*
 * Loads the app lists for the launcher off the main thread. Saved favourites are read when the
 * task is built; the background step sorts a copy of all apps and picks favourites and a short
 * list; the result goes to the launcher on the main thread.
 */
package app.drararen;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import art.amt.drararen.appcollections.AppManager;

class LoadAppsTask extends AsyncTask<Void, Void, ArrayList> {
    final WeakReference contextRef;
    SerializeFavApps savedFavApps;
    private ArrayList shownApps = new ArrayList();
    ArrayList favoriteApps = new ArrayList();
    ArrayList result = new ArrayList();

    public LoadAppsTask(WeakReference contextRef) {
        this.contextRef = contextRef;
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();

        // Runs on the constructing thread; when it yields null, favourites are picked from the
        // communication defaults in doInBackground.
        savedFavApps = LauncherDataStore.readFavApps((Context) contextRef.get());
        Log.e("timeshow", "allapp cT  takes " + (endTime - startTime) + "ms");

    }

    // Result holds two lists: the favourite apps (at most 4) and the first apps of the sorted list (at most 6).
    @Override
    protected ArrayList doInBackground(Void[] params)
    {

if(!isCancelled()) {
    Log.e("asyncall", "doInBackground:viewb ");
    ArrayList allApps = AppManager.getInstance2().getAppCategories((Context) this.contextRef.get()).copyWithoutIcons();

    // Both selections below take apps in this sorted order.
    Collections.sort(allApps, new InstallTimeComparator(((Context) this.contextRef.get()).getPackageManager()));

    // With saved favourites present this block is skipped and the returned favourites list stays
    // empty.
    if (this.savedFavApps == null) {
        String[] favs = AppManager.getInstance2().getAppCategories((Context) this.contextRef.get()).getCommunicationDefaults();

        int i = 0;
        while (i < allApps.size()) {
            ItemContainer item = (ItemContainer) allApps.get(i);

            // Labels match ignoring case; the size check before each match caps the list at 4.
            for (String fav : favs) {
                if (this.favoriteApps.size() != 4) {

                    if (item.getApplable().equalsIgnoreCase(fav)) {
                        item.setChecked(true);
                        this.favoriteApps.add(item);

                    }
                }
            }
            if (this.favoriteApps.size() == 4) {
                break;
            }
            i++;
        }
    }

    int i = 0;
    // Adds apps until six are taken: 3 apps give 3, and 10 apps stop after the sixth.
    while (i < allApps.size()) {
        ItemContainer item = (ItemContainer) allApps.get(i);

        this.shownApps.add(item);
        if (this.shownApps.size() != 6) {

            i++;
        } else {
            break;
        }
    }

    this.result.add(this.favoriteApps);
    this.result.add(this.shownApps);

}
        return this.result;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        ArrayList list = result;
        // A cancelled task delivers nothing; the launcher is skipped too when AppManager has none.
        if (!isCancelled()) {
            if (AppManager.getInstance2().getLauncher() != null) {
                AppManager.getInstance2().getLauncher().onAppsLoaded(list);
            }
        }
        super.onPostExecute(list);
    }


}
