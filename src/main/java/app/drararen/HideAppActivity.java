/*
 * Activity behind the lollipin PIN lock that shows apps in two lists and saves a selection through
 * SaveHideAppsListener. onCreate binds the views, opens CustomPinActivity when app lock is off or
 * no passcode is set, sets up both recyclers, then starts HideAppsLoadTask to fill them. The
 * fields are package-private, so the load task and the save listener, which both receive this
 * activity, can reach the recyclers, adapters, side bar and progress bar.
 */
package app.drararen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.omadahealth.lollipin.lib.PinCompatActivity;
import com.github.omadahealth.lollipin.lib.managers.LockManager;

public class HideAppActivity extends PinCompatActivity {

    RecyclerView hiddenRecycler;
    RecyclerView hideRecycler;
    private AppCompatButton selectedButton;
    CheckableAppListAdapter listAdapter;
    NewInstallAdapter dataLoader;
    private HideAppsLoadTask hiddenAppsTask;
    ProgressBar progressBar;
    WaveSideBarView sideBar;
    LockManager lockManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_app_activity);
        selectedButton = (AppCompatButton) findViewById(R.id.hbtnGetSelected);
        hideRecycler = (RecyclerView) findViewById(R.id.hrecyclerView);
        hiddenRecycler = (RecyclerView) findViewById(R.id.hiddenrecyclerView);
        sideBar = (WaveSideBarView) findViewById(R.id.side_bar_hide);
        lockManager = LockManager.getInstance();
        lockManager.getAppLock().setLogoId(R.drawable.lock__foreground);
        // If lock is not enabled or no passcode exists, the PIN screen starts with extra type 0
        // and request code 11. Loading below still runs right away rather than waiting for that
        // result.
        if (lockManager == null || !lockManager.isAppLockEnabled() || !lockManager.getAppLock().isPasscodeSet()) {
            Intent intent = new Intent(this, CustomPinActivity.class);
            intent.putExtra("type", 0);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 11);
        }
        progressBar = (ProgressBar) findViewById(R.id.happ_progressbar);
        Log.e("update", "activitycreated");

        // In LinearLayoutManager, orientation 1 is vertical and 0 is horizontal. So the hide list
        // scrolls down with dividers between rows, and the hidden list scrolls sideways.
        hideRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        hideRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        hiddenRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        hiddenAppsTask = new HideAppsLoadTask( this, null);
        hiddenAppsTask.execute(new String[0]);
        selectedButton.setOnClickListener(new SaveHideAppsListener(this));
    }

}
