/*
 * Each click removes 15 pixels from the owner's widget layout width, for example 300 to 285. The
 * params are reapplied because changing the object alone does not request a new layout.
 */
package app.drararen;

import android.view.View;

class WidgetWidthShrinkListener implements View.OnClickListener {
    final QuickWidgetUpperResizeClickListener holder;

    WidgetWidthShrinkListener(QuickWidgetUpperResizeClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.owner.widgetData.getLayoutParams().width = this.holder.owner.widgetData.getLayoutParams().width - 15;
        this.holder.owner.widgetData.setLayoutParams(this.holder.owner.widgetData.getLayoutParams());
        this.holder.owner.widgetData.invalidate();
    }
}
