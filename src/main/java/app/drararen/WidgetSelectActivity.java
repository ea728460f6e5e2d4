/*
 * Activity that offers the installed widget providers and binds the chosen one to a new id from a
 * LauncherWidgetHost, reporting the id to the caller through its result. onCreate builds the list
 * and its WidgetListAdapter, but the content view it sets is a centred progress bar.
 * widgetClicked, given a view whose tag is an AppWidgetProviderInfo, sets the result and finishes.
 * onDestroy detaches the adapter from the list before asking it to release its resources.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WidgetSelectActivity extends AppCompatActivity {

    ListView listView;
    LauncherWidgetHost widgetHost;
    WidgetListAdapter adapter;
    AppWidgetManager appWidgetManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        System.gc();
        this.appWidgetManager = AppWidgetManager.getInstance(this);
        this.listView = new ListView(this);
        this.widgetHost = new LauncherWidgetHost(getApplicationContext(), 159);
        this.listView.setBackgroundColor(getResources().getColor(R.color.blackgray));
        this.listView.setPadding(20, 100, 20, 0);
        this.adapter = new WidgetListAdapter(this, this.appWidgetManager.getInstalledProviders(), getPackageManager());
        this.listView.setAdapter(this.adapter);
        LinearLayout linearLayout = new LinearLayout(this);
        // 17 is Gravity.CENTER, centring the progress bar.
        linearLayout.setGravity(17);
        ProgressBar progressBar = new ProgressBar(this);
        int padding = ScreenUtils.dpToPx(20.0f, this);
        progressBar.setPadding(padding, padding, padding, padding);
        linearLayout.addView(progressBar);
        setContentView(linearLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.listView.setAdapter(null);
        this.adapter.releaseResources();
    }

    @SuppressLint({"InlinedApi", "InflateParams"})
    public void widgetClicked(View view) {
        AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) view.getTag();
        int allocateAppWidgetId = this.widgetHost.allocateAppWidgetId();
        // bindAppWidgetIdIfAllowed binds at once only when this app already has permission; then
        // RESULT_OK (-1) carries the new id.
        if (this.appWidgetManager.bindAppWidgetIdIfAllowed(allocateAppWidgetId, appWidgetProviderInfo.provider)) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", allocateAppWidgetId);
            setResult(-1, intent);
        } else {
            Intent intent2 = new Intent("android.appwidget.action.APPWIDGET_BIND");
            intent2.putExtra("widgetid", allocateAppWidgetId);
            intent2.putExtra("appWidgetId", allocateAppWidgetId);
            intent2.putExtra("appWidgetProvider", appWidgetProviderInfo.provider);
            // Otherwise RESULT_CANCELED (0) returns an APPWIDGET_BIND intent holding the allocated
            // id under two keys and the provider that the bind request needs.
            setResult(0, intent2);
        }
        finish();
    }
}
