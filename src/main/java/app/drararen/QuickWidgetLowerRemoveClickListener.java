/*
 * Handles the remove button of a quick-area widget popup: it removes the widget from the quick_lay
 * container, closes the secondary popup and shows quick_wid_frame again.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class QuickWidgetLowerRemoveClickListener implements View.OnClickListener {
    final NewQuickWidgetLongClickListener parent;
    final View widgetView;

    QuickWidgetLowerRemoveClickListener(NewQuickWidgetLongClickListener widgetLongClickListener2, View view) {
        parent = widgetLongClickListener2;
        widgetView = view;
    }

    @Override
    public void onClick(View view) {
        // The ids come from parent.home.appWidgetId and parent.widgetId, and the stored view must
        // be a LongPressWidgetHostView.
        parent.home.removeWidget((LongPressWidgetHostView) widgetView, (ViewGroup) parent.home.findViewById(R.id.quick_lay), parent.home.appWidgetId, parent.widgetId);
        parent.home.dismissSecondaryPopup();
        parent.home.findViewById(R.id.quick_wid_frame).setVisibility(View.VISIBLE);
    }
}
