/*
 * Makes the owner's host view 15 pixels narrower per click and re-applies its layout params so the
 * smaller width takes effect.
 */
package app.drararen;

import android.view.View;

class WidgetShrinkListener implements View.OnClickListener {
    final WidgetResizeClickListener owner;

    WidgetShrinkListener(WidgetResizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.holder.hostView.getLayoutParams().width -= 15;
        this.owner.holder.hostView.setLayoutParams(this.owner.holder.hostView.getLayoutParams());
        this.owner.holder.hostView.invalidate();
    }
}
