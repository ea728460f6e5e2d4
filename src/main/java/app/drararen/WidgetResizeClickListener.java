/*
 * Opens the widget resizer: it closes the secondary popup, shows the resizer panel, and binds its
 * width, height and save buttons to new listeners holding this object. The height-shrink and save
 * listeners reach the host view and widget id through it. Because rebinding replaces earlier
 * listeners, the buttons act on the widget most recently opened.
 */
package app.drararen;

import android.view.View;

class WidgetResizeClickListener implements View.OnClickListener {
    final NewQuickWidgetLongClickListener holder;

    WidgetResizeClickListener(NewQuickWidgetLongClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.home.dismissSecondaryPopup();
        this.holder.home.findViewById(R.id.wid_resizer).setVisibility(View.VISIBLE);
        this.holder.home.findViewById(R.id.plusbutton).setOnClickListener(new WidgetWidthIncrementListener(this));
        this.holder.home.findViewById(R.id.minusbutton).setOnClickListener(new WidgetShrinkListener(this));
        this.holder.home.findViewById(R.id.plusbutton_height).setOnClickListener(new WidgetGrowHeightListener(this));
        this.holder.home.findViewById(R.id.minusbutton_height).setOnClickListener(new WidgetHeightShrinkListener(this));
        this.holder.home.findViewById(R.id.savebutton).setOnClickListener(new WidgetSaveClickListener(this));
    }
}
