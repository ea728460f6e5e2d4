/*
 * Makes the owner's host view 15 pixels taller per click. Re-applying the same layout params
 * triggers a new layout pass.
 */
package app.drararen;

import android.view.View;

class WidgetGrowHeightListener implements View.OnClickListener {
    final WidgetResizeClickListener owner;

    WidgetGrowHeightListener(WidgetResizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.holder.hostView.getLayoutParams().height += 15;
        this.owner.holder.hostView.setLayoutParams(this.owner.holder.hostView.getLayoutParams());
        this.owner.holder.hostView.invalidate();
    }
}
