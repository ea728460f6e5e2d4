/*
 * Splits the app list into drawer pages on a background thread and hands them to the launcher's
 * onWidgetsLoaded. Pages are built only when the drawer style preference parses to 0; for any
 * other style the returned list stays empty.
 */
package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import art.amt.drararen.appcollections.AppManager;

public class AppPagingTask extends AsyncTask {
    private ArrayList<ItemContainer> apps = new ArrayList<>();
    private ArrayList<ArrayList<ItemContainer>> pages = new ArrayList<>();
    private ArrayList<ItemContainer> currentPage = new ArrayList<>();
    SharedPreferences prefs;
    final WeakReference contextRef;

    @Override
    protected Object doInBackground(Object[] params) {
        Void[] param = (Void[]) params;
        if (!this.isCancelled()) {

            apps = AppManager.getInstance2().getAppCategories((Context) contextRef.get()).copyWithoutIcons();
            // paging apps
            int pageType = Integer.parseInt(PrefsReader.getAppDrawerStyle(((Context) this.contextRef.get())
                    .getApplicationContext(), this.prefs));
            if (pageType == 0) {
                if (pages != null) {
                    pages.clear();
                }

                for (int i = 0; i < apps.size(); i++) {
                    currentPage.add(apps.get(i));
                    // A page closes once it holds rows × columns apps; e.g. 4 rows × 5 columns
                    // with 47 apps gives pages of 20, 20 and 7, the last closed by the last-index
                    // branch. When the final app fills a page exactly, the first branch closes it
                    // and no empty page is added.
                    if (currentPage.size() == PrefsReader.getDrawerRowCount((Context) contextRef.get(),
                            prefs) * PrefsReader.getDrawerColumnCount((Context) contextRef.get())) {
                        pages.add(currentPage);
                        currentPage = new ArrayList<>();
                    } else if (i == apps.size() - 1) {
                        pages.add(currentPage);
                        currentPage = new ArrayList<>();
                    }
                }
            }
        }
        return pages;
    }

    @Override
    protected void onPostExecute(Object param) {
        ArrayList<ArrayList<ItemContainer>> pages = (ArrayList<ArrayList<ItemContainer>>)
                param;

        // Pages are delivered only when the task was not cancelled and the launcher is still
        // registered.
        if (!this.isCancelled() && AppManager.getInstance2().getLauncher() != null) {
            AppManager.getInstance2().getLauncher().onWidgetsLoaded(pages);
        }
    }

    public AppPagingTask(WeakReference context) {
        System.currentTimeMillis();
        this.contextRef = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences((Context) context.get());
        System.currentTimeMillis();
        System.currentTimeMillis();
    }
}
