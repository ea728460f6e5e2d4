/*
 * Save button of the widget resizer. It hides the resizer panel, reads the stored quick-widget
 * record, copies the host view's current layout width and height into each entry whose id matches
 * the widget id ignoring case, and writes the record back after each match. When no record is
 * stored, nothing is written.
 */
package app.drararen;

import android.view.View;

class WidgetSaveClickListener implements View.OnClickListener {
    final WidgetResizeClickListener holder;

    WidgetSaveClickListener(WidgetResizeClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        // Hides the resizer panel before saving.
        this.holder.holder.home.findViewById(R.id.wid_resizer).setVisibility(View.GONE);
        SerialWidgetQuick readQuickWidget = LauncherDataStore.readQuickWidget(this.holder.holder.home);
        if (readQuickWidget != null) {
            for (int i = 0; i < readQuickWidget.widgetSetteds.size(); i++) {
                if (((WidgetSetted) readQuickWidget.widgetSetteds.get(i)).id.equalsIgnoreCase(this.holder.holder.widgetId)) {
                    ((WidgetSetted) readQuickWidget.widgetSetteds.get(i)).width = this.holder.holder.hostView.getLayoutParams().width;
                    ((WidgetSetted) readQuickWidget.widgetSetteds.get(i)).height = this.holder.holder.hostView.getLayoutParams().height;
                    LauncherDataStore.writeQuickWidget(readQuickWidget, this.holder.holder.home);
                }
            }
        }
    }
}
