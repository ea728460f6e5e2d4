/*
 * Each click adds 15 pixels to the owner's widget layout height, for example 300 to 315. The
 * params are reapplied because changing the object alone does not request a new layout.
 */
package app.drararen;

import android.view.View;

class WidgetHeightGrowListener implements View.OnClickListener {
    final QuickWidgetUpperResizeClickListener holder;

    WidgetHeightGrowListener(QuickWidgetUpperResizeClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.owner.widgetData.getLayoutParams().height = this.holder.owner.widgetData.getLayoutParams().height + 15;
        this.holder.owner.widgetData.setLayoutParams(this.holder.owner.widgetData.getLayoutParams());
        this.holder.owner.widgetData.invalidate();
    }
}
