/*
 * Ends a quick-widget resize. It hides the resizer overlay, then copies the host view's current
 * layout width and height into each stored quick widget whose id matches case-insensitively. No
 * stored data means nothing is saved.
 */
package app.drararen;

import android.view.View;

class WidgetResizeDoneClickListener implements View.OnClickListener {
    final WidgetResizerShowListener showListener;

    WidgetResizeDoneClickListener(WidgetResizerShowListener widgetResizerShowListener) {
        this.showListener = widgetResizerShowListener;
    }

    @Override
    public void onClick(View v) {
        this.showListener.listener.home.findViewById(R.id.wid_resizer).setVisibility(View.GONE);
        SerialWidgetQuick serialWidget = LauncherDataStore.readQuickWidget(this.showListener.listener.home);
        if (serialWidget != null) {
            for (int i = 0; i < serialWidget.widgetSetteds.size(); i++) {
                if (serialWidget.widgetSetteds.get(i).id.equalsIgnoreCase(this.showListener.listener.widgetId)) {
                    serialWidget.widgetSetteds.get(i).width = this.showListener.listener.hostView.getLayoutParams().width;
                    serialWidget.widgetSetteds.get(i).height = this.showListener.listener.hostView.getLayoutParams().height;
                    // The write sits inside the loop, so the whole store is saved once for each
                    // matching entry.
                    LauncherDataStore.writeQuickWidget(serialWidget, this.showListener.listener.home);

                }
            }

        }
    }
}
