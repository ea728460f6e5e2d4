/*
 * Screen for picking favourite apps from a checkable list. onCreate inflates the layout, finds the
 * side bar, progress bar and select button, sets up a vertical RecyclerView with dividers, starts
 * LoadFavoriteAppsTask to fill it, and hands the select button to FavAppsSaveClickListener.
 * onDestroy cancels that task if it is still held.
 */
package app.drararen;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FavoriteAppsActivity extends androidx.appcompat.app.AppCompatActivity {
    WaveSideBarView sideBar;
    RecyclerView recyclerView;
    CheckableAppListAdapter adapter;
    ProgressBar progressBar;
    private LoadFavoriteAppsTask loadTask;
    private AppCompatButton selectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_apps_activity);
        this.selectButton = (AppCompatButton) findViewById(R.id.btnGetSelected);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.sideBar = (WaveSideBarView) findViewById(R.id.side_bar_fav);
        this.progressBar = (ProgressBar) findViewById(R.id.sapp_progressbar);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the order unreversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // 1 is DividerItemDecoration.VERTICAL, so a divider goes between rows.
        this.recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, 1));
        this.loadTask = new LoadFavoriteAppsTask(this, null);
        // The task is started with an empty argument array.
        this.loadTask.execute(new String[0]);
        this.selectButton.setOnClickListener(new FavAppsSaveClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // cancel(true) allows the running work to be interrupted, and the reference is dropped so
        // the activity no longer holds it.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        super.onDestroy();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
