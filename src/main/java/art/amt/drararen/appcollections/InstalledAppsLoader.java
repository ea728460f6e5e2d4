/*
 * Background loader that lists every launchable activity, leaves out the stored hidden apps, sorts
 * the rest by label and installs the result as the shared AppCategories item list. The hidden-app
 * list is read in the constructor, on the calling thread, through AppManager. doInBackground then
 * scans all user profiles through LauncherApps or, before Lollipop, the package manager.
 * onPostExecute runs on the main thread, replaces the list and calls the launcher's onReset.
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
import app.drararen.SerializeHideApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppsLoader extends AsyncTask<Void, Void, ArrayList> {

    /**
     * Held weakly so a pending load does not keep a context alive; if the context is gone when the
     * task runs, an empty list is returned.
     */
    final WeakReference<Context> contextRef;
    /**
     * A snapshot taken at construction; apps hidden after that point are not seen by this run.
     */
    SerializeHideApp hiddenApps;

    protected ArrayList doInBackground(Void... voids) {
        System.nanoTime();

        ArrayList mHomeApplicationList = new ArrayList<>();
        Context context = contextRef.get();
        if (context != null) {
            // From Lollipop on, LauncherApps lists activities per user profile, so apps from every
            // profile are included; older versions only query the package manager.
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
                        // An activity is skipped when both its package name and its activity class
                        // name match a stored entry, ignoring case; profiles are not compared, so
                        // one match skips the activity in every profile.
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

            // Sorting only runs when the context was available; the empty list needs none.
            Collections.sort(mHomeApplicationList, new InstalledAppsLoaderComparator());
        }

        return mHomeApplicationList;
    }

    @Override
    protected void onPostExecute(ArrayList arrayList) {
        super.onPostExecute(arrayList);
        // Replace the shared app list with the freshly loaded one
        AppManager.getInstance2().getAppCategories(contextRef.get()).items.clear();
        AppManager.getInstance2().getAppCategories(contextRef.get()).setItems(arrayList);
        // onReset is skipped when no launcher callback has been set yet.
        if (AppManager.getInstance2().getLauncher() != null)
            AppManager.getInstance2().getLauncher().onReset();
    }

    public InstalledAppsLoader(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        // Going through AppManager creates AppCategories when none exists yet, which also starts
        // an InstalledAppsTask load.
        hiddenApps = AppManager.getInstance2().getAppCategories(contextRef.get()).getHiddenApps(contextRef.get());
    }
}
