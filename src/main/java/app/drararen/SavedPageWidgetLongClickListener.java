/*
 * Handles a long press on a saved widget on a home page. It takes any open folder view off the
 * current page and starts a drag of the widget. When the sliding panel exists and is not expanded,
 * it adds a blurred snapshot overlay and hides the widget. It then shows the widget popup, whose
 * resize and remove buttons get different listeners in the upper and lower halves of the screen.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SavedPageWidgetLongClickListener implements View.OnLongClickListener {
    final WidgetSetted widget;
    final Home home;
    final LongPressWidgetHostView widgetView;
    final SharedPreferences prefs;

    SavedPageWidgetLongClickListener(WidgetSetted widgetSetted, Home home, LongPressWidgetHostView appWidgetHostView, SharedPreferences sharedPreferences) {
        this.widget = widgetSetted;
        this.home = home;
        this.widgetView = appWidgetHostView;
        this.prefs = sharedPreferences;
    }

    @Override
    public boolean onLongClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The top is the screen y minus the status bar height, while the bottom comes from
        // GridMath.offsetByViewHeight on the unshifted y.
        Rect rect = new Rect(location[0], location[1] - this.home.getStatusBarHeight(), location[0] + view.getWidth(), GridMath.offsetByViewHeight(view, 2, location[1]));
        // Any open folder view is removed and its reference cleared before the drag starts.
        if (this.home.folderAdapter != null) {
            this.home.getCurrentPageView().removeView(this.home.folderAdapter);
            this.home.folderAdapter = null;
        }
        LongPressWidgetHostView draggedView = (LongPressWidgetHostView) view;
        // The drag shadow is drawn from widgetView around the touch point recorded on the pressed
        // host view.
        ItemDragShadowBuilder shadowBuilder = new ItemDragShadowBuilder(this.widgetView, draggedView.touchPoint);
        if (draggedView.startDrag(null, shadowBuilder, draggedView, 0) && !(this.home.slidingPanel == null || this.home.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {
            // The overlay's target page is looked up by a tag built from "View" and the widget's
            // pageNum, and the overlay is filled with a blurred capture of the view.
            PageLayout PopUpMove = new PageLayout(this.home, IconEffects.blur(LayoutUtils.captureView(view), this.home), rect.left, rect.top, true, view.getWidth(), view.getHeight(), (ViewGroup) this.home.homePager.findViewWithTag(GridMath.newBuilder("View").append(this.widget.pageNum).toString()), false, this.home);
            this.home.rootLayout.addView(PopUpMove, new LinearLayout.LayoutParams(-1, -1));
            this.home.getCurrentPageView().bringToFront();
            PopUpMove.setOnDragListener(new ItemDragListener(PopUpMove, false, null, null, true, rect, this.home));
            // The widget is hidden while its drag copy floats.
            view.setVisibility(View.GONE);
        }
        // The popup opens below the widget in the upper half of the screen, above it otherwise
        if (rect.top < Home.screenHeight / 2) {
            View inflate = View.inflate(this.home, R.layout.pupup_widget, null);
            // In the upper half, remove uses WidgetRelocateClickListener and resize uses
            // WidgetPlaceClickListener. The lower half uses RestoredWidgetRemoveClickListener and
            // WidgetPlacementClickListener instead.
            inflate.findViewById(R.id.removewidget).setOnClickListener(new WidgetRelocateClickListener(this, view));
            inflate.findViewById(R.id.resize_widget).setOnClickListener(new WidgetPlaceClickListener(this, view));
            this.home.showPopupWindow(inflate, view, rect, 1, -2, -2);
        } else {
            View inflate = View.inflate(this.home, R.layout.pupup_widget, null);
            inflate.findViewById(R.id.resize_widget).setOnClickListener(new WidgetPlacementClickListener(this, view));
            inflate.findViewById(R.id.removewidget).setOnClickListener(new RestoredWidgetRemoveClickListener(this, view));
            this.home.showPopupWindow(inflate, view, rect, 2, -2, -2);
        }
        // Returns false, so the long press is reported as not consumed even though a drag or popup
        // may have started.
        return false;
    }
}
