/*
 * Opens the options popup of a home-screen widget on long press, anchored to the host view's
 * position on screen. Which half of the screen the anchor's top falls in picks the side value and
 * the pair of remove and resize handlers. Each handler receives this listener.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

class NewQuickWidgetLongClickListener implements View.OnLongClickListener {
    final int position;
    final LongPressWidgetHostView hostView;
    final Home home;
    final String widgetId;

    NewQuickWidgetLongClickListener(Home home, LongPressWidgetHostView longPressWidgetHostView, int i, String str) {
        this.home = home;
        hostView = longPressWidgetHostView;
        position = i;
        widgetId = str;
    }

    @Override
    public boolean onLongClick(View v) {
        int[] iArr = new int[2];
        hostView.getLocationOnScreen(iArr);
        // The top is the screen top less the status bar height, and the bottom is only half the
        // height below the screen top. For example, y 300, bar 24 and height 200 give 276 and 400.
        Rect rect = new Rect(iArr[0], iArr[1] - home.getStatusBarHeight(), iArr[0] + hostView.getWidth(), iArr[1] + (hostView.getHeight() / 2));
        int inflatedUpperPopupSide;
        // With Home.screenHeight at 1920 the limit is 960, so the top of 276 above takes side 1.
        if (rect.top < Home.screenHeight / 2) {
            inflatedUpperPopupSide = 1;
            View inflate = View.inflate(home, R.layout.pupup_widget, null);
            inflate.findViewById(R.id.removewidget).setOnClickListener(new QuickWidgetClickListener(this, v));
            inflate.findViewById(R.id.resize_widget).setOnClickListener(new WidgetResizerShowListener(this));
            home.showPopupAbove(inflate, v, rect, inflatedUpperPopupSide, -2, -2);

        } else {
            inflatedUpperPopupSide = 2;
            View inflate = View.inflate(home, R.layout.pupup_widget, null);
            inflate.findViewById(R.id.resize_widget).setOnClickListener(new WidgetResizeClickListener(this));
            inflate.findViewById(R.id.removewidget).setOnClickListener(new QuickWidgetLowerRemoveClickListener(this, v));
            home.showPopupAbove(inflate, v, rect, inflatedUpperPopupSide, -2, -2);

            return true;
        }
        return true;
    }
}
