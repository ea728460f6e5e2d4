/*
 * Removes a saved quick widget when clicked: the view captured at construction is taken off the
 * quick layout, then the secondary popup closes and the quick widget frame becomes visible again.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class AddWidgetClickListener
    implements View.OnClickListener
{

    final SavedQuickWidgetLongClickListener owner;
    final View view;

    @Override
    public void onClick(View view1)
    {
        Home home1 = owner.home;
        // The stored view must be a LongPressWidgetHostView or this cast throws.
        LongPressWidgetHostView iconTag = (LongPressWidgetHostView)view;
        ViewGroup viewgroup = (ViewGroup)home1.findViewById(R.id.quick_lay);
        WidgetSetted widget = owner.widget;
        // The host id and widget id are read from the owner's widget record at click time, not at
        // construction.
        home1.removeWidget(iconTag, viewgroup, widget.widgetHostId, widget.id);
        owner.home.dismissSecondaryPopup();
        owner.home.findViewById(R.id.quick_wid_frame).setVisibility(View.VISIBLE);
    }

    AddWidgetClickListener(SavedQuickWidgetLongClickListener widgetlongclicklistener3, View view1)
    {
        owner = widgetlongclicklistener3;
        view = view1;
    }
}
