/*
 * Starts widget resizing from a popup action. It sets the resizing flag and places a
 * WidgetResizeFrame exactly over the widget on the current page, with a touch listener on each of
 * its four handles. It then adds the frame to the page group, dismisses popups, and puts a
 * full-size PageLayout overlay on the root layout, storing the frame in home.folderAdapter and the
 * overlay in home.pageAdapter. Each click replaces what those two fields held before.
 */
package app.drararen;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class ShortcutClickListener implements View.OnClickListener {
final WidgetLongClickListener owner;
final View itemView;
ShortcutClickListener(WidgetLongClickListener c,View view){this.owner=c;this.itemView=view;}
    @Override
    public void onClick(View v) {
        Home.isWidgetResizing = true;
        int[] coord = new int[2];
        itemView.getLocationOnScreen(coord);


        // Only the top is moved up by the status bar height, so a screen y of 400 with a 24 px bar
        // gives 376. The bottom is half the height below the unmoved y.
        Rect rect = new Rect(coord[0], coord[1] - owner.home.getStatusBarHeight(), coord[0] + itemView.getWidth(), coord[1] + itemView.getHeight()/2);

        //create new Widget Resize frame at the position of the above rect


        owner.home.folderAdapter = new WidgetResizeFrame(owner.home);
        int width = itemView.getWidth();
        int height = itemView.getHeight();
        // The frame gets the widget's own width and height, so it covers the widget exactly.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        //params margins should be at top left of rect
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        owner.home.getCurrentPageView().addView(owner.home.folderAdapter, params);

        //resize the frame using its left, right, top, bottom imageviews


        owner.home.folderAdapter.handleLeft.setOnTouchListener(new WidgetResizeLeftListener(owner.home.prefs, owner.home.folderAdapter, owner.home, (LongPressWidgetHostView) itemView,
                ((RelativeLayout) owner.home.getCurrentPageView())));
        owner.home.folderAdapter.handleTop.setOnTouchListener(new ResizeTouchListener(owner.home.prefs, owner.home, owner.home.folderAdapter, (LongPressWidgetHostView) itemView,
                ((RelativeLayout) owner.home.getCurrentPageView())));
        owner.home.folderAdapter.handleBottom.setOnTouchListener(new WidgetResizeTouchListener(owner.home.prefs, owner.home, owner.home.folderAdapter, (LongPressWidgetHostView) itemView,
                ((RelativeLayout) owner.home.getCurrentPageView())));
        owner.home.folderAdapter.handleRight.setOnTouchListener(new WidgetResizeRightListener(owner.home.prefs, owner.home, owner.home.folderAdapter, (LongPressWidgetHostView) itemView,
                ((RelativeLayout) owner.home.getCurrentPageView())));
        owner.home.addToGroup(owner.home.folderAdapter, owner.home.getCurrentPageView(), false);
        // The popup is dismissed after the frame is shown on the current page.
        owner.home.dismissAllPopups();

        Log.e("drp", "onLongClick: top " + rect.top);

        // This overlay has no icon and gets the widget's position and size along with the owner's
        // cellX.
        owner.home.pageAdapter = new PageLayout(owner.home.getApplicationContext(), null, rect.left, rect.top, true, itemView.getWidth(), itemView.getHeight(), owner.home.getCurrentPageView(), true, owner.cellX, owner.home);
        owner.home.rootLayout.addView(owner.home.pageAdapter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        owner.home.getCurrentPageView().bringToFront();

    }
}
