package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class QuickWidgetClickListener implements View.OnClickListener {


    final NewQuickWidgetLongClickListener holder;
    final View view;

    QuickWidgetClickListener(NewQuickWidgetLongClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    /**
     * Removes the widget from the quick layout, closes the popup, then shows the quick widget
     * frame again. The stored view must be a LongPressWidgetHostView.
     */
    public void onClick(View v) {

        holder.home.removeWidget((LongPressWidgetHostView) view, (ViewGroup) holder.home.findViewById(R.id.quick_lay), holder.position, holder.widgetId);
        holder.home.dismissSecondaryPopup();

        holder.home.findViewById(R.id.quick_wid_frame).setVisibility(View.VISIBLE);
    }
}
