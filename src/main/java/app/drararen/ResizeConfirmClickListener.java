/*
 * Confirms a quick-widget resize: hides the resizer overlay, then copies the current layout width
 * and height of the owner's widget view into each stored quick-widget entry whose id matches
 * ignoring case, and saves.
 */
package app.drararen;

import android.view.View;

class ResizeConfirmClickListener implements View.OnClickListener {

    final QuickWidgetLowerResizeClickListener resizeListener;

    ResizeConfirmClickListener(QuickWidgetLowerResizeClickListener widgetResizeClickListener3) {
        this.resizeListener = widgetResizeClickListener3;
    }

    @Override
    public void onClick(View view) {
        // Closes the resize overlay before the size is saved.
        this.resizeListener.owner.home.findViewById(R.id.wid_resizer).setVisibility(View.GONE);
        SerialWidgetQuick serialWidgetQuick = LauncherDataStore.readQuickWidget(this.resizeListener.owner.home);
        // A null result means nothing is stored, so only the overlay is hidden.
        if (serialWidgetQuick != null) {
            for (int i = 0; i < serialWidgetQuick.widgetSetteds.size(); i++) {
                if (serialWidgetQuick.widgetSetteds.get(i).id.equalsIgnoreCase(this.resizeListener.owner.widget.id)) {
                    serialWidgetQuick.widgetSetteds.get(i).width = this.resizeListener.owner.widgetData.getLayoutParams().width;
                    serialWidgetQuick.widgetSetteds.get(i).height = this.resizeListener.owner.widgetData.getLayoutParams().height;
                    // The store is written inside the loop, once per matching entry; with no match
                    // nothing is written.
                    LauncherDataStore.writeQuickWidget(serialWidgetQuick, this.resizeListener.owner.home.getApplicationContext());
                }
            }
        }
    }
}
