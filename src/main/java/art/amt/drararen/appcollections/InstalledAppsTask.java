/*
 * Background task that builds the list of launchable activities, minus the stored hidden apps and
 * sorted by label, and hands it to the AppListHolder that started it. The constructor reads the
 * hidden apps straight from LauncherDataStore. doInBackground scans all user profiles through
 * LauncherApps, or the package manager before Lollipop. onPostExecute runs on the main thread: it
 * sets the owner's items and loaded flag and then calls the launcher's onUpdate.
 */
package art.amt.drararen.appcollections;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;

import app.drararen.UserHandleWrapper;
import app.drararen.ItemContainer;
import app.drararen.LauncherDataStore;
import app.drararen.SerializeHideApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppsTask extends AsyncTask<Void, Void, ArrayList> {

    /**
     * Weak so the task does not keep a discarded holder alive; a collected or unset owner makes
     * onPostExecute drop the result.
     */
    private WeakReference owner;

    final WeakReference<Context> contextRef;
    SerializeHideApp hiddenApps;

    protected ArrayList doInBackground(Void... voids) {
        System.nanoTime();

        ArrayList mHomeApplicationList = new ArrayList<>();
        // A collected context yields an empty list, which onPostExecute still hands to the owner
        // as its items.
        Context context = contextRef.get();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
                LauncherApps launcherApps =
                        (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List<UserHandle> profiles = um.getUserProfiles();
                for (UserHandle user : profiles) {
                    UserHandleWrapper userWrap = new UserHandleWrapper(um.getSerialNumberForUser(user), user);
                    List<LauncherActivityInfo> apps = launcherApps.getActivityList(null, user);
                    for (LauncherActivityInfo activityInfo : apps) {
                        ApplicationInfo ai = activityInfo.getApplicationInfo();

                        boolean isFound = false;
                        // Hidden entries are matched on package name and activity class name,
                        // ignoring case, across all profiles; a stored entry for package
                        // com.example.app with activity com.example.app.Main hides that activity
                        // in every profile returned by getUserProfiles.
                        if (hiddenApps != null && hiddenApps.sehideApp.size() > 0)
                            for (ItemContainer item : hiddenApps.sehideApp) {
                                if (item.getPackagename().equalsIgnoreCase(ai.packageName) && item.getAppname().equalsIgnoreCase(activityInfo.getName())) {
                                    isFound = true;
                                    break;
                                }
                            }

                        if (!isFound) {
                            String appPackageName = ai.packageName;
                            String appName = activityInfo.getLabel().toString();
                            String activityName = activityInfo.getName();

                            ItemContainer _app = new ItemContainer(activityName, appPackageName, appName, userWrap);
                            // The item also gets the profile's serial number through the same
                            // getSerialNumberForUser call used to build the wrapper.
                            _app.setSerialNumber(um.getSerialNumberForUser(userWrap.getUser()));
                            mHomeApplicationList.add(_app);
                        }
                    }
                }
            } else {
                PackageManager pkgManager = context.getPackageManager();
                Intent filteredIntent = new Intent(Intent.ACTION_MAIN, null);
                filteredIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List _homeLauncherList = pkgManager.queryIntentActivities(filteredIntent, 0);
                for (Object obj : _homeLauncherList) {
                    ResolveInfo resolveInfo = (ResolveInfo) obj;
                    ApplicationInfo ai = resolveInfo.activityInfo.applicationInfo;

                    boolean isFound = false;
                    if (hiddenApps != null && hiddenApps.sehideApp.size() > 0)
                        for (ItemContainer item : hiddenApps.sehideApp) {
                            if (item.getPackagename().equalsIgnoreCase(ai.packageName) && item.getAppname().equalsIgnoreCase(resolveInfo.activityInfo.name)) {
                                isFound = true;
                                break;
                            }
                        }

                    if (!isFound) {
                        String appPackageName = ai.packageName;
                        String appName = resolveInfo.loadLabel(pkgManager).toString();
                        String activityName = resolveInfo.activityInfo.name;

                        // Pre-Lollipop items get a default user wrapper, and no serial number is
                        // set.
                        ItemContainer _app = new ItemContainer(activityName, appPackageName, appName, new UserHandleWrapper());
                        mHomeApplicationList.add(_app);
                    }
                }
            }

            Collections.sort(mHomeApplicationList, new InstalledAppsComparator());
        }

        return mHomeApplicationList;
    }

    @Override
    protected void onPostExecute(ArrayList arrayList) {
        super.onPostExecute(arrayList);
        AppListHolder holder = owner != null ? (AppListHolder) owner.get() : null;
        if (holder != null) {
            // Setting loaded lets a later AppManager.initAppCollections call trigger onUpdate
            // itself instead of waiting for this task.
            holder.loaded = true;
            holder.setItems(arrayList);
            if (AppManager.getInstance2().getLauncher() != null)
                AppManager.getInstance2().getLauncher().onUpdate();
        }
    }

    public InstalledAppsTask(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        // Reads the store directly rather than through AppManager.getAppCategories: while
        // AppCategories is still being constructed, that getter would find no instance, build
        // another one and start a further task.
        hiddenApps = LauncherDataStore.readHideApps(contextRef.get());
    }

    public void setOwner(AppListHolder owner) {
        // This must happen before the task completes; AppListHolder calls it right after creating
        // the task and before starting it.
        this.owner = new WeakReference(owner);
    }
}
