/*
 * Shows a vertical, divided list of apps for the category given by the "categ" extra, filling it
 * with a CategoryLoadTask run on the shared AsyncTask thread pool. A save listener on the select
 * button handles the selection, and onDestroy cancels the task if it is still held.
 */
package app.drararen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class CategoryselAppActivity extends androidx.appcompat.app.AppCompatActivity {
    private AppCompatButton selectButton;
    RecyclerView recyclerView;
    CheckableAppListAdapter adapter;
    WaveSideBarView sideBar;
    ProgressBar progressBar;
    /**
     * Stays 0 when the activity is started without extras.
     */
    int categoryIndex;
    private CategoryLoadTask loadTask;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hide_app_activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unboxing requires "categ" to be present as an Integer whenever extras exist.
            categoryIndex = (Integer) extras.get("categ");
        }
        selectButton = (AppCompatButton) findViewById(R.id.hbtnGetSelected);
        selectButton.setText(getResources().getString(R.string.select));
        recyclerView = (RecyclerView) findViewById(R.id.hrecyclerView);
        sideBar = (WaveSideBarView) findViewById(R.id.side_bar_hide);
        progressBar = (ProgressBar) findViewById(R.id.happ_progressbar);
        // Orientation 1 is vertical, both for the layout manager and for the divider decoration
        // below.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, 1));

        // The task receives the activity itself and a weak reference to the application context.
        loadTask = new CategoryLoadTask(this, new WeakReference(getApplicationContext()));
        // The thread pool executor runs the load alongside other AsyncTasks instead of queuing it
        // on the serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        selectButton.setOnClickListener(new CategorySaveClickListener(this));

    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // cancel(true) may interrupt the worker thread if it is running; the field is then
            // cleared.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }


}
