/*
 * Each click shrinks the resized widget view's layout height by 15 pixels and reapplies the params
 * so the change takes effect.
 */
package app.drararen;

import android.view.View;

class WidgetHeightDecreaseListener implements View.OnClickListener {
    final QuickWidgetUpperResizeClickListener owner;

    WidgetHeightDecreaseListener(QuickWidgetUpperResizeClickListener widgetResizeClickListener) {
        owner = widgetResizeClickListener;
    }

    @Override
    public void onClick(View view) {
        owner.owner.widgetData.getLayoutParams().height -= (15);
        // Setting the params again requests a new layout; changing the height field alone would
        // not be laid out.
        owner.owner.widgetData.setLayoutParams(owner.owner.widgetData.getLayoutParams());
        owner.owner.widgetData.invalidate();
    }
}
