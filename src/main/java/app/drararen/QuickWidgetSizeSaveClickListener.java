/*
 * Saves the size chosen in the resize panel. It hides wid_resizer and reads the stored quick
 * widgets. It copies the widget view's current layout width and height into each entry whose id
 * matches, and writes the store back.
 */
package app.drararen;

import android.view.View;

class QuickWidgetSizeSaveClickListener implements View.OnClickListener {
    final QuickWidgetUpperResizeClickListener owner;

    QuickWidgetSizeSaveClickListener(QuickWidgetUpperResizeClickListener widgetResizeClickListener) {
        owner = widgetResizeClickListener;
    }

    @Override
    public void onClick(View view) {
        owner.owner.home.findViewById(R.id.wid_resizer).setVisibility(View.GONE);
        SerialWidgetQuick readQuickWidget = LauncherDataStore.readQuickWidget(owner.owner.home);
        // When the store returns null nothing is saved, but the panel is still hidden.
        if (readQuickWidget != null) {
            for (int i = 0; i < readQuickWidget.widgetSetteds.size(); i++) {
                if (((WidgetSetted) readQuickWidget.widgetSetteds.get(i)).id.equalsIgnoreCase(owner.owner.widget.id)) {
                    ((WidgetSetted) readQuickWidget.widgetSetteds.get(i)).width = owner.owner.widgetData.getLayoutParams().width;
                    ((WidgetSetted) readQuickWidget.widgetSetteds.get(i)).height = owner.owner.widgetData.getLayoutParams().height;
                    // The write runs once per matching entry, inside the loop, and ids are
                    // compared ignoring case.
                    LauncherDataStore.writeQuickWidget(readQuickWidget, owner.owner.home.getApplicationContext());
                }
            }
        }
    }
}
