/*
 * Builds two app lists in the background for the launcher's onFoldersLoaded. The first is a
 * preview of the first apps in store order, capped at two rows of the drawer's column count. The
 * second holds every app whose label equals one of the game default names. The default names are
 * read once in the constructor on the creating thread. doInBackground fills both lists in one pass
 * and wraps them as [preview, matches].
 */
package app.drararen;

import android.content.Context;
import android.os.AsyncTask;

import art.amt.drararen.appcollections.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class AppLoadTask extends AsyncTask
{
    private ArrayList appList = new ArrayList();
    private ArrayList matchedList = new ArrayList();
    private ArrayList resultList = new ArrayList();
    String[] filterNames;

    final WeakReference contextRef;

    public AppLoadTask(WeakReference weakReference)
    {
        System.currentTimeMillis();
        this.contextRef = weakReference;
        System.currentTimeMillis();
        System.currentTimeMillis();
        filterNames = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).getGameDefaults();
    }

    protected Object doInBackground(Object[] objArr) {
        ArrayList arrayList;
        if (!isCancelled()) {
            arrayList = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).copyWithoutIcons();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ItemContainer itemContainer = (ItemContainer) arrayList.get(i);
                // The cap is re-read for each app; with 4 columns, only the first 8 apps enter the
                // preview.
                if (this.appList.size() < (PrefsReader.getDrawerColumnCount((Context) contextRef.get()) * 2)) {
                    this.appList.add(itemContainer);
                }
                // There is no break, so a name listed twice in filterNames adds the same app
                // twice.
                for (String equalsIgnoreCase : this.filterNames) {
                    if (itemContainer.getApplable().equalsIgnoreCase(equalsIgnoreCase)) {
                        this.matchedList.add(itemContainer);
                    }
                }
            }
            this.resultList.add(this.appList);
            this.resultList.add(this.matchedList);
        }
        return this.resultList;
    }

    protected void onPostExecute(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (!isCancelled() && (AppManager.getInstance2().getLauncher() != null)) {
            AppManager.getInstance2().getLauncher().onFoldersLoaded(arrayList);
            System.currentTimeMillis();
        }
    }
}
