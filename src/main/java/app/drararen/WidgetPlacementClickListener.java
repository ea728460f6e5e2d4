/*
 * Puts a widget into resize mode when its popup option is tapped. A WidgetResizeFrame is laid over
 * the widget on the current page and stored in Home.folderAdapter, and each of its four handles
 * gets its own resize touch listener. Popups are then closed, and a full-size PageLayout is added
 * to the root layout before the page is brought to front.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class WidgetPlacementClickListener implements View.OnClickListener {
    final SavedPageWidgetLongClickListener owner;
    final View view;

    WidgetPlacementClickListener(SavedPageWidgetLongClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View clickedView) {
       Home.isWidgetResizing = true;
       owner.home.folderAdapter = new WidgetResizeFrame(owner.home);
        int width1 = view.getWidth(), height1 = view.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width1, height1);
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int left = viewLocation[0];
        // Only left and top feed the margins, with the status bar height taken off the screen y.
        // For example, a widget at screen y 300 with a 60 px status bar gets topMargin 240.
        int top = viewLocation[1] - owner.home.getStatusBarHeight();
        int right = viewLocation[0] + view.getWidth();
        int bottom = viewLocation[1] + view.getHeight() / 2;
        Rect resizeLayout = new Rect(left, top, right, bottom);
        params.leftMargin = resizeLayout.left;
        params.topMargin = resizeLayout.top;
       owner.home.folderAdapter.setLayoutParams(params);
       owner.home.getCurrentPageView().addView(owner.home.folderAdapter, params);
       // Each handle listener casts the page to RelativeLayout and the widget view to
       // LongPressWidgetHostView, so both must be those types or a ClassCastException is thrown.
       owner.home.folderAdapter.handleLeft.setOnTouchListener(new WidgetResizeLeftListener(owner.prefs, owner.home.folderAdapter, owner.home, (LongPressWidgetHostView) view, (RelativeLayout) owner.home.getCurrentPageView()));
       owner.home.folderAdapter.handleTop.setOnTouchListener(new ResizeTouchListener(owner.prefs, owner.home, owner.home.folderAdapter, (LongPressWidgetHostView) view, (RelativeLayout) owner.home.getCurrentPageView()));
       owner.home.folderAdapter.handleBottom.setOnTouchListener(new WidgetResizeTouchListener(owner.prefs, owner.home, owner.home.folderAdapter, (LongPressWidgetHostView) view, (RelativeLayout) owner.home.getCurrentPageView()));
       owner.home.folderAdapter.handleRight.setOnTouchListener(new WidgetResizeRightListener(owner.prefs, owner.home, owner.home.folderAdapter, (LongPressWidgetHostView) view, (RelativeLayout) owner.home.getCurrentPageView()));

       owner.home.addToGroup(owner.home.folderAdapter, owner.home.getCurrentPageView(), false);
       owner.home.dismissAllPopups();
            Context applicationContext1 = owner.home.getApplicationContext();
            int left1 = resizeLayout.left;
            int top1 = resizeLayout.top;
            int width = view.getWidth();
            int height = view.getHeight();
        ViewGroup widgetLayer = owner.home.getCurrentPageView();
            // The PageLayout receives the widget's shifted position, its size and the widget host
            // id.
            PageLayout whereToPlace = new PageLayout(applicationContext1, null, left1, top1, true, width, height, widgetLayer, true, owner.widget.widgetHostId, owner.home);
           // -1, -1 are MATCH_PARENT, so the PageLayout covers the root layout.
           owner.home.rootLayout.addView(whereToPlace, new LinearLayout.LayoutParams(-1, -1));
           // bringToFront moves the page to the end of its parent's child list, so it draws above
           // siblings added earlier.
           owner.home.getCurrentPageView().bringToFront();
    }
}
