/*
 * On click, starts resizing a widget. It takes the widget's bounds on screen and lays a
 * WidgetResizeFrame of the same size over it on the current page. It gives each of the frame's
 * four handles its own touch listener, then adds a full-size PageLayout overlay to the root
 * layout. All shared state lives on the Home reached through the WidgetLongClickListener: the
 * frame is kept in folderAdapter and the overlay in pageAdapter.
 */
package app.drararen;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;


class DragStartClickListener implements View.OnClickListener {
    final WidgetLongClickListener widgetListener;
    final View viewV;

    DragStartClickListener(WidgetLongClickListener widgetlongclicklistener, View view) {
        widgetListener = widgetlongclicklistener;
        viewV = view;
    }

    public void onClick(View view) {
        // This static flag is set before any view is added and marks that a widget resize is in
        // progress.
        Home.isWidgetResizing = true;
        int location[] = new int[2];
        viewV.getLocationOnScreen(location);
        int i = location[0];
        // The top is moved up by the status bar height so it matches the content area. For
        // example, a widget at screen y 300 with a 24px status bar gets top 276.
        int j = location[1] - widgetListener.home.getStatusBarHeight();
        int k = location[0];
        int l = k + viewV.getWidth();
        int i1 = location[1];
        // Unlike the top, the bottom is worked out from the unshifted screen y, so the status bar
        // height is not taken off it.
        int j1 = GridMath.offsetByViewHeight(viewV, 2, i1);
        Rect rect = new Rect(i, j, l, j1);
        // The frame is stored on Home, and ItemMoveClickListener later removes it from the page
        // through that same field.
        widgetListener.home.folderAdapter = new WidgetResizeFrame(widgetListener.home);
        int k1 = viewV.getWidth();
        int l1 = viewV.getHeight();
        // The frame gets the widget's exact size and is placed at the rect's left and top, so it
        // covers the widget.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(k1, l1);
        layoutparams.leftMargin = rect.left;
        layoutparams.topMargin = rect.top;
        widgetListener.home.getCurrentPageView().addView(widgetListener.home.folderAdapter, layoutparams);
        // Every handle listener casts the widget to LongPressWidgetHostView and the current page
        // to RelativeLayout, so a view or page of any other type throws ClassCastException here.
        widgetListener.home.folderAdapter.handleLeft.setOnTouchListener(new WidgetResizeLeftListener(widgetListener.home.prefs,widgetListener.home.folderAdapter,widgetListener.home,(LongPressWidgetHostView)viewV,(RelativeLayout)widgetListener.home.getCurrentPageView()));
        widgetListener.home.folderAdapter.handleTop.setOnTouchListener(new ResizeTouchListener(widgetListener.home.prefs,widgetListener.home,widgetListener.home.folderAdapter,(LongPressWidgetHostView)viewV,(RelativeLayout)widgetListener.home.getCurrentPageView()));
        widgetListener.home.folderAdapter.handleBottom.setOnTouchListener(new WidgetResizeTouchListener(widgetListener.home.prefs,widgetListener.home,widgetListener.home.folderAdapter,(LongPressWidgetHostView)viewV,(RelativeLayout)widgetListener.home.getCurrentPageView()));
        widgetListener.home.folderAdapter.handleRight.setOnTouchListener(new WidgetResizeRightListener(widgetListener.home.prefs,widgetListener.home,widgetListener.home.folderAdapter,(LongPressWidgetHostView)viewV,(RelativeLayout)widgetListener.home.getCurrentPageView()));
        widgetListener.home.addToGroup(widgetListener.home.folderAdapter, widgetListener.home.getCurrentPageView(), false);
        widgetListener.home.dismissAllPopups();
        Log.e("drp", "onLongClick: top " + rect.top);
        // the page currently shown by the pager, looked up by its "View" tag
        ViewPager pager = widgetListener.home.homePager;
        StringBuilder builder = GridMath.newBuilder("View");
        ViewGroup group = (ViewGroup) GridMath.findPageView(widgetListener.home.homePager, builder, pager);
        // The overlay is built from the widget's rect and size, the pager page found above, and
        // the listener's cellX.
        widgetListener.home.pageAdapter = new PageLayout(widgetListener.home.getApplicationContext(), 
                null, rect.left, rect.top, true, viewV.getWidth(), viewV.getHeight(), group, true, 
                widgetListener.cellX, widgetListener.home);
        widgetListener.home.rootLayout.addView(widgetListener.home.pageAdapter, new LinearLayout.LayoutParams(-1, -1));
        // The overlay is added to the root layout first. The current page is then raised in its
        // parent's drawing order.
        widgetListener.home.getCurrentPageView().bringToFront();
    }
}
