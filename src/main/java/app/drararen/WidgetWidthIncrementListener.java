/*
 * Click handler that widens the holder's widget host view by 15 pixels per click. It writes the
 * width into the view's own layout params and sets them again so the view is laid out with the new
 * width.
 */
package app.drararen;

import android.view.View;

class WidgetWidthIncrementListener implements View.OnClickListener {
    final WidgetResizeClickListener listener;

    WidgetWidthIncrementListener(WidgetResizeClickListener widgetResizeClickListener) {
        this.listener = widgetResizeClickListener;
    }

    @Override
    public void onClick(View v) {
        listener.holder.hostView.getLayoutParams().width+=15;

        listener.holder.hostView.setLayoutParams(listener.holder.hostView.getLayoutParams());
        listener.holder.hostView.invalidate();
    }
}
