/*
 * Opens the resize panel for a saved quick-area widget shown in the upper half of the screen. It
 * closes the secondary popup, shows wid_resizer, and binds the plus/minus width, plus/minus height
 * and save buttons to listeners. Each of those listeners receives this object and reaches the
 * widget through its owner.
 */
package app.drararen;

import android.view.View;

class QuickWidgetUpperResizeClickListener implements View.OnClickListener {
    final SavedQuickWidgetLongClickListener owner;

    QuickWidgetUpperResizeClickListener(SavedQuickWidgetLongClickListener widgetLongClickListener3) {
        owner = widgetLongClickListener3;
    }

    @Override
    public void onClick(View view) {
        owner.home.dismissSecondaryPopup();
        owner.home.findViewById(R.id.wid_resizer).setVisibility(View.VISIBLE);
        owner.home.findViewById(R.id.plusbutton).setOnClickListener(new WidgetGrowWidthListener(this));
        owner.home.findViewById(R.id.minusbutton).setOnClickListener(new WidgetWidthShrinkListener(this));
        owner.home.findViewById(R.id.plusbutton_height).setOnClickListener(new WidgetHeightGrowListener(this));
        owner.home.findViewById(R.id.minusbutton_height).setOnClickListener(new WidgetHeightDecreaseListener(this));
        // Save copies the resulting layout size into the stored entry through
        // QuickWidgetSizeSaveClickListener.
        owner.home.findViewById(R.id.savebutton).setOnClickListener(new QuickWidgetSizeSaveClickListener(this));
    }
}
