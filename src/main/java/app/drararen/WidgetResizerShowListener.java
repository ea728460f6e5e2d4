/*
 * Click handler that dismisses Home's secondary popup and shows the widget resizer panel. It then
 * gives the panel's width and height plus/minus buttons and its save button new listeners, each
 * holding this object so they can reach Home through it. Every click replaces the earlier
 * listeners.
 */
package app.drararen;

import android.view.View;

class WidgetResizerShowListener implements View.OnClickListener {
    final NewQuickWidgetLongClickListener listener;

    WidgetResizerShowListener(NewQuickWidgetLongClickListener widgetLongClickListener) {
        this.listener =widgetLongClickListener;
    }

    @Override
    public void onClick(View view) {
        listener.home.dismissSecondaryPopup();
        listener.home.findViewById(R.id.wid_resizer).setVisibility(View.VISIBLE);
        listener.home.findViewById(R.id.plusbutton).setOnClickListener(new WidgetWidenListener(this));
        listener.home.findViewById(R.id.minusbutton).setOnClickListener(new WidgetWidthDecreaser(this));
        listener.home.findViewById(R.id.plusbutton_height).setOnClickListener(new WidgetHeightIncreaser(this));
        listener.home.findViewById(R.id.minusbutton_height).setOnClickListener(new WidgetHeightDecreaser(this));
        listener.home.findViewById(R.id.savebutton).setOnClickListener(new WidgetResizeDoneClickListener(this));
    }
}
