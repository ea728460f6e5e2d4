/*
 * Process-wide holder for the shared app categories, the icon pack manager and the launcher
 * callbacks. getInstance2 creates the single instance lazily. The first call to getAppCategories
 * or initAppCollections creates AppCategories, which starts the installed-app load. The load task
 * then reports back through the launcher callback set here.
 */
package art.amt.drararen.appcollections;

import android.content.Context;
import android.util.Log;

import app.drararen.WorkspaceActions;
import app.drararen.IconPackManager;
import app.drararen.HomeLoadCallback;

public class AppManager {
    private static volatile AppManager instance = null;
    private AppCategories appCategories;
    private IconPackManager layoutHelper;
    private HomeLoadCallback launcher;
    private WorkspaceActions callback;

    private AppManager() {
        // Blocks a second construction, such as through reflection, once the instance exists.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static AppManager getInstance2() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public HomeLoadCallback getLauncher() {
        return launcher;
    }

    public void setLauncher(HomeLoadCallback launcher) {
        this.launcher = launcher;
    }

    public AppCategories getAppCategories(Context context) {
        if (appCategories == null)
            appCategories = new AppCategories(context);
        return appCategories;
    }

    public void initAppCollections(Context context) {
        // The first call starts the load; a later call after loading has finished tells the
        // launcher to refresh, while a call during loading does nothing, because the task calls
        // onUpdate itself when done.
        if (appCategories == null) {
            Log.e("initUI", "initAppCollections: init ");
            appCategories = new AppCategories(context);
        } else if (appCategories.loaded) {
            Log.e("initUI", "initAppCollections: send broad ");
            launcher.onUpdate();
        }
    }

    public void setCallback(WorkspaceActions callback) {
        this.callback = callback;
    }

    public WorkspaceActions getCallback() {
        return callback;
    }

    public IconPackManager getLayoutHelper(Context context) {
        if (layoutHelper == null)
            layoutHelper = new IconPackManager(context);
        return layoutHelper;
    }

}
