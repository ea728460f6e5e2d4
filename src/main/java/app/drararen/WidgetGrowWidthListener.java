/*
 * Makes the owner's widgetData view 15 pixels wider per click, re-applying its layout params so
 * the new width is laid out.
 */
package app.drararen;

import android.view.View;

class WidgetGrowWidthListener implements View.OnClickListener {
    final QuickWidgetUpperResizeClickListener owner;

    WidgetGrowWidthListener(QuickWidgetUpperResizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.widgetData.getLayoutParams().width += 15;
        this.owner.owner.widgetData.setLayoutParams(this.owner.owner.widgetData.getLayoutParams());
        this.owner.owner.widgetData.invalidate();
    }
}
