/*
 * Each click removes 15 pixels from the host view's layout height, for example 300 to 285. The
 * params are reapplied so the change is laid out and redrawn.
 */
package app.drararen;

import android.view.View;

class WidgetHeightShrinkListener implements View.OnClickListener {
    final WidgetResizeClickListener holder;

    WidgetHeightShrinkListener(WidgetResizeClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.holder.hostView.getLayoutParams().height = this.holder.holder.hostView.getLayoutParams().height - 15;
        this.holder.holder.hostView.setLayoutParams(this.holder.holder.hostView.getLayoutParams());
        this.holder.holder.hostView.invalidate();
    }
}
