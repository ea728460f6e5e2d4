/*
 * Handles a long press on a saved widget in the quick area. It measures the widget's screen rect
 * and shows the widget popup through showPopupAbove. It chooses the resize and remove listeners by
 * which half of the screen the rect's top falls in.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

class SavedQuickWidgetLongClickListener implements View.OnLongClickListener {
    final Home home;
    final LongPressWidgetHostView widgetData;
    final WidgetSetted widget;

    SavedQuickWidgetLongClickListener(WidgetSetted setted, Home h, LongPressWidgetHostView e1) {
        this.widget = setted;
        this.home = h;
        this.widgetData = e1;
    }

    @Override
    public boolean onLongClick(View view) {
        int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);
        // The top is the screen y minus the status bar height, for example y 700 with a 60 px bar
        // gives 640; the bottom uses the unshifted y.
        Rect rect = new Rect(
                coordinates[0],
                coordinates[1] - this.home.getStatusBarHeight(),
                coordinates[0] + view.getWidth(),
                GridMath.offsetByViewHeight(view, 2, coordinates[1]));
        // A top at or below mid-screen gets position 2 and the Lower resize listener; a top above
        // mid-screen gets position 1 and the Upper one.
        if (rect.top >= Home.screenHeight / 2) {
            View popupView = View.inflate(this.home, R.layout.pupup_widget, null);
            popupView.findViewById(R.id.resize_widget).setOnClickListener(new QuickWidgetLowerResizeClickListener(this));
            popupView.findViewById(R.id.removewidget).setOnClickListener(new AddWidgetClickListener(this, view));
            this.home.showPopupAbove(popupView, view, rect, 2, -2, -2);
        } else {
            View popupView = View.inflate(this.home, R.layout.pupup_widget, null);
            popupView.findViewById(R.id.removewidget).setOnClickListener(new QuickWidgetAddListener(this, view));
            popupView.findViewById(R.id.resize_widget).setOnClickListener(new QuickWidgetUpperResizeClickListener(this));
            this.home.showPopupAbove(popupView, view, rect, 1, -2, -2);
        }
        // Returns true, so the long press is consumed in both branches.
        return true;
    }
}
