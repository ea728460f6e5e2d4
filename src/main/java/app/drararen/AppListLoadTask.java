/*
 * Loads every app from AppManager on a background thread, marks each one checked when its package
 * name matches a stored locked app, and hands the list to the owning LActivity's recycler view.
 * The locked-app snapshot is read once, in the constructor, so a running task does not see later
 * changes to the store.
 */
package app.drararen;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import art.amt.drararen.appcollections.AppManager;

class AppListLoadTask extends AsyncTask {

    final LActivity activity;
    ArrayList<ItemContainer> appList = new ArrayList<>();
    SerializedLockedApp lockedApps;

    AppListLoadTask(LActivity activity, LockSettingClickListener listener) {
        super();
        this.activity = activity;
        lockedApps = LauncherDataStore.readLockedApps(activity.getApplicationContext());
    }

    @Override
    protected Object doInBackground(Object[] x) {

        if (!isCancelled()) {
            if (appList != null) {
                appList.clear();
            }
            ArrayList<ItemContainer> list = AppManager.getInstance2().getAppCategories(activity.getApplicationContext()).getAllApps(activity.getApplicationContext());
            for (ItemContainer info : list) {
                boolean flag = false;

                if (lockedApps != null) {
                    // Package names are compared ignoring case; with no stored locked apps every
                    // item stays unchecked.
                    for (ItemContainer lockedapp : lockedApps.selockApp) {
                        if (lockedapp.getPackagename().equalsIgnoreCase(info.getPackagename())) {
                            flag = true;
                        }
                    }
                }
                info.setChecked(flag);
                appList.add(info);
            }


        }

        return null;
    }

    @Override
    protected void onPostExecute(Object x) {
        if (!isCancelled()) {
            try {
                // First load creates the adapter and hides the progress bar; later loads reuse it,
                // clear recycled views so old holders are not reused, and scroll to the top.
                if (activity.adapter == null || activity.recyclerView.getAdapter() == null) {

                    activity.adapter = new CheckableAppListAdapter(activity, appList);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.progressBar.setVisibility(View.GONE);
                } else {

                    activity.adapter.setItems(appList);
                    activity.recyclerView.getRecycledViewPool().clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.scrollToPosition(0);
                }
                // The letter bar listener is attached again after each load; any
                // IndexOutOfBoundsException in this block is caught and ignored.
                activity.sideBar.setOnLetterSelectedListener(new LetterSelectListener(this));
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
        super.onPostExecute((String) x);
    }
}
