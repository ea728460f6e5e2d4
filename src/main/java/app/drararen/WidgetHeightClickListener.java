/*
 * Each click makes the widget's layout height 15 pixels smaller and reapplies the layout params.
 */
package app.drararen;

import android.view.View;

class WidgetHeightClickListener implements View.OnClickListener{

     final QuickWidgetLowerResizeClickListener owner;
    WidgetHeightClickListener(QuickWidgetLowerResizeClickListener abstractWidgetclickListener2) {
        owner = abstractWidgetclickListener2;
    }

    @Override
    public void onClick(View view) {
        owner.owner.widgetData.getLayoutParams().height-=15;
        // Reassigning the params requests a new layout; changing the height field alone would not.
        owner.owner.widgetData.setLayoutParams(owner.owner.widgetData.getLayoutParams());
        owner.owner.widgetData.invalidate();

    }
}
