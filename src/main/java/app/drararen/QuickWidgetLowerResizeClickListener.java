/*
 * Opens the resize panel for a saved quick-area widget shown in the lower half of the screen. It
 * closes the secondary popup, shows wid_resizer and binds its width, height and save buttons to
 * listeners. Some buttons get this object, and others get a new
 * QuickWidgetUpperResizeClickListener for the same owner.
 */
package app.drararen;

import android.view.View;

class QuickWidgetLowerResizeClickListener implements View.OnClickListener
{
    final SavedQuickWidgetLongClickListener owner;

    @Override
    public void onClick(View view)
    {
        owner.home.dismissSecondaryPopup();
        owner.home.findViewById(R.id.wid_resizer).setVisibility(View.VISIBLE);
        owner.home.findViewById(R.id.plusbutton).setOnClickListener(new WidgetWidthIncreaseListener(this));
        owner.home.findViewById(R.id.minusbutton).setOnClickListener(new WidgetWidthShrinkListener(new QuickWidgetUpperResizeClickListener(owner)));
        owner.home.findViewById(R.id.plusbutton_height).setOnClickListener(new WidgetHeightGrowListener(new QuickWidgetUpperResizeClickListener(owner)));
        owner.home.findViewById(R.id.minusbutton_height).setOnClickListener(new WidgetHeightClickListener(this));
        // Save goes to ResizeConfirmClickListener, not to the QuickWidgetSizeSaveClickListener
        // used by the upper variant.
        owner.home.findViewById(R.id.savebutton).setOnClickListener(new ResizeConfirmClickListener(this));
    }

    QuickWidgetLowerResizeClickListener(SavedQuickWidgetLongClickListener widgetlongclicklistener3)
    {
        owner = widgetlongclicklistener3;
    }
}
