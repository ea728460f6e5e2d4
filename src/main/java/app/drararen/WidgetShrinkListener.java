package app.drararen;

import android.view.View;

class WidgetShrinkListener implements View.OnClickListener {
    final WidgetResizeClickListener owner;

    WidgetShrinkListener(WidgetResizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Each click narrows the widget by 15 pixels. Setting the same params object again forces
        // the relayout.
        this.owner.holder.widgetView.getLayoutParams().width -= 15;
        this.owner.holder.widgetView.setLayoutParams(this.owner.holder.widgetView.getLayoutParams());
        this.owner.holder.widgetView.invalidate();
    }
}
