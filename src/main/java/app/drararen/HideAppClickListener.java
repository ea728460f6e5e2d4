/*
 * Hides the clicked app from the launcher by adding it to the stored hidden-app list. It also
 * drops the app from the on-screen recent adapter and from the stored recent-app list. It then
 * saves the hidden list, reloads installed apps in the background and closes popups. Both stored
 * lists are read fresh from LauncherDataStore on every click.
 */
package app.drararen;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import art.amt.drararen.appcollections.InstalledAppsLoader;

class HideAppClickListener implements View.OnClickListener {
    final Home home;
    final ItemContainer item;

    HideAppClickListener(Home home, ItemContainer itemContainer) {
        this.home = home;
        this.item = itemContainer;
    }

    @Override
    public void onClick(View view) {
        SerializeHideApp readHideApps = LauncherDataStore.readHideApps(this.home.getApplicationContext());
        // A missing store or list starts empty, so the first hidden app is still saved.
        if (readHideApps == null) {
            readHideApps = new SerializeHideApp();
        }
        if (readHideApps.sehideApp == null) {
            readHideApps.sehideApp = new ArrayList<>();
        }
        // The item is marked checked before it goes into the hidden list.
        this.item.setChecked(true);
        readHideApps.sehideApp.add(this.item);
        // The recent-adapter cleanup runs only when the app recycler has an adapter. Matches
        // compare package names ignoring case.
        RecyclerView.Adapter adapter = this.home.appRecycler.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < this.home.appList.size(); i++) {
                if (((ItemContainer) this.home.appList.get(i)).getPackagename().equalsIgnoreCase(this.item.getPackagename())) {
                    this.home.recentAdapter.items.remove(this.home.appList.get(i));
                    this.home.recentAdapter.notifyDataSetChanged();
                }
            }
        }
        SerialRecentApp readRecentApp = LauncherDataStore.readRecentApp(this.home.getApplicationContext());
        if (readRecentApp != null) {
            for (int i2 = 0; i2 < readRecentApp.seRecentApp.size(); i2++) {
                if (((Apps) readRecentApp.seRecentApp.get(i2)).packagename.equalsIgnoreCase(this.item.getPackagename())) {
                    ((Apps) readRecentApp.seRecentApp.get(i2)).deleteIcon();
                    readRecentApp.seRecentApp.remove(readRecentApp.seRecentApp.get(i2));
                    LauncherDataStore.writeRecentApp(readRecentApp, this.home.getApplicationContext());
                }
            }
        }
        // The hide list is saved before the app list is reloaded without it and the popups close.
        LauncherDataStore.writeHideApps(readHideApps, this.home.getApplicationContext());
        // The loader receives only a weak reference to the application context.
        new InstalledAppsLoader(new WeakReference<>(this.home.getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        this.home.dismissAllPopups();
    }
}
