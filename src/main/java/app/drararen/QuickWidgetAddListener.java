/*
 * Removes the long-pressed widget host view from the quick_lay container, using the stored
 * widget's host id and id. It then closes the secondary popup and makes the quick_wid_frame area
 * visible again.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class QuickWidgetAddListener implements View.OnClickListener {
    final SavedQuickWidgetLongClickListener owner;
    final View view;

    QuickWidgetAddListener(SavedQuickWidgetLongClickListener widgetLongClickListener3, View view) {
        this.owner = widgetLongClickListener3;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        Home home = this.owner.home;
        // The widget removed is the view captured at construction, not the view that was clicked.
        LongPressWidgetHostView longPressWidgetHostView = (LongPressWidgetHostView) this.view;
        ViewGroup viewGroup = (ViewGroup) home.findViewById(R.id.quick_lay);
        int i = this.owner.widget.widgetHostId;
        String i2 = this.owner.widget.id;
        home.removeWidget(longPressWidgetHostView, viewGroup, i, i2);
        this.owner.home.dismissSecondaryPopup();
        this.owner.home.findViewById(R.id.quick_wid_frame).setVisibility(View.VISIBLE);
    }
}
