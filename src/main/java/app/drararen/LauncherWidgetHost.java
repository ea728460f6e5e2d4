/*
 * Widget host that wraps every widget view it creates in a LongPressWidgetHostView.
 */
package app.drararen;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public class LauncherWidgetHost extends AppWidgetHost {
    public LauncherWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LongPressWidgetHostView(context, appWidgetId);
    }

    @Override
    public void stopListening() {
        super.stopListening();
        // After listening stops, clearViews drops the views this host has created, so later widget
        // views are created again.
        clearViews();
    }
}
