/*
 * Each click widens the resized widget view's layout width by 15 pixels and reapplies the params
 * so the change takes effect.
 */
package app.drararen;

import android.view.View;

class WidgetWidthIncreaseListener implements View.OnClickListener {
    final QuickWidgetLowerResizeClickListener owner;

    WidgetWidthIncreaseListener(QuickWidgetLowerResizeClickListener widgetResizeClickListener3) {
        owner = widgetResizeClickListener3;
    }

    @Override
    public void onClick(View view) {
        owner.owner.widgetData.getLayoutParams().width += 15;
        // Setting the params again requests a new layout; changing the width field alone would not
        // be laid out.
        owner.owner.widgetData.setLayoutParams(owner.owner.widgetData.getLayoutParams());
        owner.owner.widgetData.invalidate();
    }
}
