package com.github.omadahealth.lollipin.lib;

import android.app.Activity;

import com.github.omadahealth.lollipin.lib.managers.LockManager;

/**
 * Stand-in for LolliPin's PinActivity: an Activity that shows the PIN screen when it comes back
 * to the front while the lock is on, a PIN is set and the timeout has passed.
 */
public class PinActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        LockManager lockManager = LockManager.getInstance();
        if (lockManager.isAppLockEnabled()) {
            lockManager.getAppLock().onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        LockManager lockManager = LockManager.getInstance();
        if (lockManager.isAppLockEnabled()) {
            lockManager.getAppLock().onActivityPaused(this);
        }
        super.onPause();
    }
}
