/*
 * Opens resize mode for a placed widget when clicked. It sets the global resizing flag and works
 * out the anchor widget's screen position, raised by the status-bar height. At that position it
 * adds a WidgetResizeFrame of the widget's size to the current page and wires each of the frame's
 * four handles to its own touch listener. Each listener gets the preferences, home, frame, widget
 * view and page. Popups are then dismissed, and a full-screen PageLayout carrying the widget's
 * host id is added over the root layout. Finally the current page is brought to the front.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class WidgetPlaceClickListener implements View.OnClickListener {
    final SavedPageWidgetLongClickListener parent;
    final View anchorView;

    WidgetPlaceClickListener(SavedPageWidgetLongClickListener outerInstance, View anchorView) {
        this.parent = outerInstance;
        this.anchorView = anchorView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        Home.isWidgetResizing = true;
        int[] p = new int[2];
        anchorView.getLocationOnScreen(p);
        int x0 = p[0];
        // Subtracting the status-bar height gives a top measured from below the status bar, and
        // that top becomes the frame's margin.
        int y0 = p[1] - parent.home.getStatusBarHeight();
        int x1 = p[0] + anchorView.getWidth();
        int y1 = GridMath.offsetByViewHeight(anchorView,2,p[1]);
        Rect rect = new Rect(x0, y0, x1, y1);
        // The frame is stored in home.folderAdapter, which replaces any earlier frame; the handle
        // wiring below reads it back from that field.
        parent.home.folderAdapter = new WidgetResizeFrame(parent.home);
        int overlayWidth = anchorView.getWidth();
        int overlayHeight = anchorView.getHeight();
        // The frame takes the widget's current width and height, so it starts by matching the
        // widget exactly.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(overlayWidth, overlayHeight);
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        parent.home.folderAdapter.setLayoutParams(params);
        parent.home.getCurrentPageView().addView(parent.home.folderAdapter, params);

        // The casts need the anchor to be a LongPressWidgetHostView and the current page a
        // RelativeLayout; otherwise a ClassCastException is thrown.
        parent.home.folderAdapter.handleLeft.setOnTouchListener(new WidgetResizeLeftListener(parent.prefs,parent.home.folderAdapter,parent.home, (LongPressWidgetHostView)anchorView, (RelativeLayout) parent.home.getCurrentPageView()));

        parent.home.folderAdapter.handleTop.setOnTouchListener(new ResizeTouchListener(parent.prefs,parent.home,parent.home.folderAdapter,(LongPressWidgetHostView) anchorView, (RelativeLayout) parent.home.getCurrentPageView()));

        parent.home.folderAdapter.handleBottom.setOnTouchListener(new WidgetResizeTouchListener(parent.prefs,parent.home,parent.home.folderAdapter,(LongPressWidgetHostView)anchorView, (RelativeLayout) parent.home.getCurrentPageView()));

        parent.home.folderAdapter.handleRight.setOnTouchListener(new WidgetResizeRightListener(parent.prefs,parent.home,parent.home.folderAdapter,(LongPressWidgetHostView)anchorView, (RelativeLayout) parent.home.getCurrentPageView()));
        parent.home.addToGroup(parent.home.folderAdapter, parent.home.getCurrentPageView(),false);
        parent.home.dismissAllPopups();
        // The PageLayout gets the same left and top as the frame, plus the widget's size, the
        // current page and the widget's host id.
        PageLayout pageLayout = new PageLayout(parent.home.getApplicationContext(), null, rect.left, rect.top, true, anchorView.getWidth(),
                anchorView.getHeight(), parent.home.getCurrentPageView(), true,
                parent.widget.widgetHostId, parent.home);
        parent.home.rootLayout.addView(pageLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Called after the PageLayout is added, so the current page is moved to the top of its own
        // parent's drawing order.
        parent.home.getCurrentPageView().bringToFront();
    }
}
