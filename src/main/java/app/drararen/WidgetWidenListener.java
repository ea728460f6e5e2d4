/*
 * Each click widens the resizing widget's host view by 15 px. Setting the same params object again
 * triggers a new layout pass.
 */
package app.drararen;

import android.view.View;

class WidgetWidenListener implements View.OnClickListener {

    final WidgetResizerShowListener holder;

    WidgetWidenListener(WidgetResizerShowListener owner) {
        this.holder = owner;
    }

    public void onClick(View v) {
        holder.listener.hostView.getLayoutParams().width = holder.listener.hostView.getLayoutParams().width + 15;
        holder.listener.hostView.setLayoutParams(holder.listener.hostView.getLayoutParams());
        holder.listener.hostView.invalidate();
    }
}
