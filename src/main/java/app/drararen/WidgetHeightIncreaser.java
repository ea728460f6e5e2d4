/*
 * On click, raises the owner's widget host view height by 15 pixels, sets its layout params again
 * so the change is laid out, then invalidates it to redraw.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

class WidgetHeightIncreaser implements View.OnClickListener {
    final WidgetResizerShowListener owner;

    WidgetHeightIncreaser(WidgetResizerShowListener widgetResizerShowListener) {
        this.owner = widgetResizerShowListener;
    }

    @Override
    public void onClick(View v) {
        LayoutParams rprm = this.owner.listener.hostView.getLayoutParams();
        // rprm is the same object passed back to setLayoutParams, so editing it in place is
        // enough.
        rprm.height += 15;
        this.owner.listener.hostView.setLayoutParams(this.owner.listener.hostView.getLayoutParams());
        this.owner.listener.hostView.invalidate();
    }
}
