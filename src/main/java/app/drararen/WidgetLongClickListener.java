/*
 * Starts dragging a home-screen widget on long press and shows a popup with remove and resize
 * actions. It computes the widget's screen bounds and drops any leftover folderAdapter view. If
 * the drag starts while the sliding panel is not expanded, it places a PageLayout overlay with a
 * blurred capture of the widget and hides the widget. The popup's listeners differ depending on
 * whether the widget's top is in the upper or lower half of the screen, and the cell and key reach
 * them through this listener.
 */
package app.drararen;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class WidgetLongClickListener implements View.OnLongClickListener {
    final int cellX;
    final String key;
    final LongPressWidgetHostView widgetView;

    final Home home;

    WidgetLongClickListener(Home home, LongPressWidgetHostView appWidgetHost, int cell, String widgetKey) {
        this.home = home;
        this.widgetView = appWidgetHost;
        this.cellX = cell;
        this.key = widgetKey;
    }

    @Override
    public boolean onLongClick(final View view) {
        Rect itemBounds;
        int[] location = new int[2];
        this.widgetView.getLocationOnScreen(location);
        // The rectangle runs from the widget's left to its right, and from its on-screen top minus
        // the status bar height down to half its height below that top. For example, top 600,
        // status bar 60 and height 300 give top 540 and bottom 750.
        itemBounds = new Rect(
                location[0],
                location[1] - this.home.getStatusBarHeight(),
                location[0] + this.widgetView.getWidth(),
                location[1] + (this.widgetView.getHeight() / 2));
        // A folderAdapter view left on the current page is removed and the reference cleared
        // before the new drag begins.
        if (this.home.folderAdapter != null) {
            this.home.getCurrentPageView().removeView(this.home.folderAdapter);
            this.home.folderAdapter = null;
        }
        Log.e("sld", "onLongClick: ");
        Log.e("drp", "onLongClick: top " + itemBounds.top);
        // The widget is passed as the drag's local state; the overlay is built only when startDrag
        // reports that the drag started.
        if (this.widgetView.startDrag(null, new ItemDragShadowBuilder(this.widgetView, this.widgetView.touchPoint), this.widgetView, 0)) {
            if (this.home.slidingPanel != null && this.home.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                // The overlay receives the blurred widget image, the bounds' top-left corner, the
                // widget's size and the current page view. It is added to fill the root layout,
                // with an ItemDragListener that carries the same bounds.
                this.home.pageAdapter = new PageLayout(this.home.getApplicationContext(), IconEffects.blur(LayoutUtils.captureView(this.widgetView), this.home), itemBounds.left, itemBounds.top, true, this.widgetView.getWidth(), this.widgetView.getHeight(), (ViewGroup) GridMath.findPageView(this.home.homePager, GridMath.newBuilder("View"), this.home.homePager), false, this.home);
                this.home.rootLayout.addView(this.home.pageAdapter, new LinearLayout.LayoutParams(-1, -1));
                home.pageAdapter.setOnDragListener(new ItemDragListener(this.home.pageAdapter, false, null, null, true, itemBounds, this.home));
                // The widget itself is hidden while its image is dragged.
                this.widgetView.setVisibility(View.GONE);
            }
        }
        // The test uses the adjusted top. In the upper half, removewidget goes to
        // ItemMoveClickListener and resize_widget to DragStartClickListener; in the lower half
        // they go to RemoveWidgetClickListener and ShortcutClickListener. The fourth argument to
        // showPopupWindow also differs, 1 against 2.
        if (itemBounds.top < Home.screenHeight / 2) {
            View remove = View.inflate(this.home, R.layout.pupup_widget, null);
            remove.findViewById(R.id.removewidget).setOnClickListener(new ItemMoveClickListener(this, view));
            remove.findViewById(R.id.resize_widget).setOnClickListener(new DragStartClickListener(this, view));
            this.home.showPopupWindow(remove, view, itemBounds, 1, -2, -2);
        } else {
            View remoeve2 = View.inflate(this.home, R.layout.pupup_widget, null);
            remoeve2.findViewById(R.id.resize_widget).setOnClickListener(new ShortcutClickListener(this, view));
            remoeve2.findViewById(R.id.removewidget).setOnClickListener(new RemoveWidgetClickListener(this, view));
            this.home.showPopupWindow(remoeve2, view, itemBounds, 2, -2, -2);
        }
        // Returns true in both branches, consuming the long press.
        return true;
    }
}
