/*
 * Holds an app list that an InstalledAppsTask fills in the background: the constructor starts the
 * task at once, and the task later sets items and loaded through a weak link to this holder.
 */
package art.amt.drararen.appcollections;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppListHolder {

    public boolean loaded = false;
    InstalledAppsTask loadTask;
    ArrayList items = new ArrayList<>();

    public AppListHolder(Context contextRef) {
        if (loadTask == null) {
            loadTask = new InstalledAppsTask(new WeakReference<>(contextRef));
            loadTask.setOwner(this);
        }

        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // queuing behind them.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setItems(ArrayList appItems) {
        items = appItems;
    }
}
