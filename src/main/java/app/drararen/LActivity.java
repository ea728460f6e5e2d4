/*
 * Screen for choosing which apps to lock behind a PIN. On creation it opens PIN setup if no
 * passcode is active. It then loads the app list into a recycler through a background task and
 * wires the lock-setting and lock-confirm buttons. A load that is still running when the activity
 * is destroyed gets cancelled.
 */
package app.drararen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LActivity extends com.github.omadahealth.lollipin.lib.PinActivity {
    CheckableAppListAdapter adapter;
    RecyclerView recyclerView;
    WaveSideBarView sideBar;
    private AppListLoadTask loadTask;
    com.github.omadahealth.lollipin.lib.managers.LockManager lockManager;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_l);
        this.lockManager = com.github.omadahealth.lollipin.lib.managers.LockManager.getInstance();
        // The lock screen's logo is set before any PIN screen opens.
        this.lockManager.getAppLock().setLogoId(R.drawable.lock__foreground);
        com.github.omadahealth.lollipin.lib.managers.LockManager manager = this.lockManager;
        // Unless lockManager exists and both isAppLockEnabled() and getAppLock().isPasscodeSet() hold, CustomPinActivity opens with
        // type 0 under request code 11.
        if (manager == null || !manager.isAppLockEnabled() || !this.lockManager.getAppLock().isPasscodeSet()) {
            Intent intent = new Intent(this, CustomPinActivity.class);
            intent.putExtra("type", 0);
            // Request code 11 is matched in onActivityResult to report whether the PIN was
            // enabled.
            startActivityForResult(intent, 11);
        }
        findViewById(R.id.lock_setting).setOnClickListener(new LockSettingClickListener(this));
        this.progressBar = (ProgressBar) findViewById(R.id.lock_progressbar);
        this.recyclerView = (RecyclerView) findViewById(R.id.lock_recycle);
        this.sideBar = (WaveSideBarView) findViewById(R.id.side_bar_lock);
        Log.e("update", "activitycreated ");
        // Orientation 1 is vertical, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.loadTask = new AppListLoadTask(this, null);
        this.loadTask.execute(new String[0]);
        findViewById(R.id.finally_lock).setOnClickListener(new AppLockToggleListener(this));
    }

    /**
     * Static bridge that lets other classes in the package show a short toast through this
     * activity.
     */
    static void showToast(LActivity activity, String str) {
        activity.showToast(str);
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 11) {
            return;
        }
        // -1 is RESULT_OK. Other results and other request codes show nothing.
        if (i2 == -1) {
            Toast.makeText(this, "PinCode enabled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load that is still pending or running is cancelled, with interruption allowed.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }
    }
}
