package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

/**
 * Stand-in for LolliPin's LockManager: the one holder of the app's AppLock. The lock is on from
 * enableAppLock until the process ends; getAppLock is null before that.
 */
public class LockManager {
    private static LockManager instance;
    private AppLock appLock;

    private LockManager() {
    }

    public static synchronized LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    /** Turns the lock on, with activityClass as the PIN screen. */
    public void enableAppLock(Context context, Class<? extends AppLockActivity> activityClass) {
        if (appLock == null) {
            appLock = new AppLock(context.getApplicationContext());
        }
        appLock.lockActivity = activityClass;
    }

    public boolean isAppLockEnabled() {
        return appLock != null;
    }

    public AppLock getAppLock() {
        return appLock;
    }
}
