/*
 * Lets the user drag a handle to change a home-screen widget's height, keeping its bottom edge
 * fixed while the top follows the finger. The resize frame follows the finger freely, with a 70dp
 * minimum. The host view snaps to the grid cell under the finger, and only if it would not overlap
 * another item. On release the frame takes the host's final height and the size is saved. Home's
 * static drag fields and the drag controller are set on down and move, and cleared on up or
 * cancel.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class ResizeTouchListener implements View.OnTouchListener {
    private WidgetResizeFrame widget;
    private LongPressWidgetHostView widgetHolder;
    private RelativeLayout parentLayout;
    /**
     * Bottom edge of the resize frame in parent coordinates. Both views are laid out so their
     * bottom stays at this value.
     */
    private int bottomY;
    private SharedPreferences prefs;
    private Home home;
    private ItemDropCallback dragController;
    private RelativeLayout.LayoutParams resizeParams;
    /**
     * Saved widget list, read once in the constructor. Release writes this snapshot back with
     * updated sizes.
     */
    private SerialWidget serialWidget;
    private RelativeLayout handleView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragController.setDragEnabled(true);
            Home.dragX = (int) event.getRawX();
            Home.dragY = (int) event.getRawY();
            Home.dragging = true;
            bottomY = (int) (widget.getY() + widget.getHeight());
            // Height runs from the finger up to the fixed bottom, plus 10dp. For example, bottomY
            // 800 and raw Y 600 give 200px plus 10dp, and the result is never less than 70dp.
            int heightAmount = (int) (bottomY - event.getRawY());
            heightAmount += (int) ScreenUtils.dpToPx(10f, v.getContext());
            if (heightAmount < (int) ScreenUtils.dpToPx(70f, v.getContext())) {
                heightAmount = (int) ScreenUtils.dpToPx(70f, v.getContext());
            }

            resizeParams = (RelativeLayout.LayoutParams) widget.getLayoutParams();
            resizeParams.height = heightAmount;
            // Setting topMargin to bottom minus height is what keeps the bottom edge in place.
            resizeParams.topMargin = (int) bottomY - heightAmount;
            widget.setLayoutParams(resizeParams);

            Rect rect = LayoutUtils.getCellRect((int) event.getRawX(), (int) event.getRawY(), parentLayout, v.getContext(), prefs);

            // The host's height is measured from the top of the cell under the finger. Anything
            // shorter than one cell becomes one cell height minus 7dp.
            int requiredHeight = bottomY - rect.top;

            if (requiredHeight < rect.height()) {
                requiredHeight = rect.height() - (int) ScreenUtils.dpToPx(7f, home.getApplicationContext());
            }
            if (requiredHeight > 0) {
                Home.sharedRect.left = widget.getLeft();
                Home.sharedRect.top = widget.getTop();
                Home.sharedRect.right = widget.getRight();
                Home.sharedRect.bottom = widget.getBottom();
                // The proposed host bounds are checked for overlap on the host's page. If there is
                // an overlap, the host keeps its previous size.
                if (LayoutUtils.findOverlap(new Rect(widgetHolder.getLeft(), (bottomY - requiredHeight), widgetHolder.getRight(), widgetHolder.getBottom()), parentLayout, widgetHolder.pageNum) == null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widgetHolder.getLayoutParams();
                    // Height loses 7dp and topMargin gains 7dp, so the host's bottom still lands
                    // on bottomY. The top is bottomY minus required plus 7dp, and adding the
                    // height (required minus 7dp) gives bottomY.
                    layoutParams.height = requiredHeight - (int) ScreenUtils.dpToPx(7f, home.getApplicationContext());
                    int bottom2 = bottomY - requiredHeight;
                    layoutParams.topMargin = (int) bottom2 + (int) ScreenUtils.dpToPx(7f, home.getApplicationContext());
                    widgetHolder.setLayoutParams(layoutParams);
                }
            }
        }

        // DOWN stores the bottom edge before any MOVE needs it, and hands the frame and page view
        // to the drag controller.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            bottomY = (int) (widget.getY() + widget.getHeight());
            dragController.addToGroup(widget, handleView, true);
        }

        // CANCEL releases the drag but, unlike UP, saves nothing.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragController.setDragEnabled(false);
            dragController.addToGroup(widget, handleView, false);
            home.homePager.requestDisallowInterceptTouchEvent(false);
            Home.dragging = false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // a tap without any move never filled the params
        if (resizeParams == null) {
            resizeParams = (RelativeLayout.LayoutParams) widget.getLayoutParams();
        }
        // On UP the frame adopts the host's final height, so both views end with the same size and
        // bottom.
        resizeParams.height = widgetHolder.getLayoutParams().height;

        if( serialWidget!=null) {
            for (int index=0; index<serialWidget.widgetSetteds.size(); index++) {
                // Saved entries are matched by widgetHostId against the host's pageNum.
                if(((WidgetSetted) serialWidget.widgetSetteds.get(index)).widgetHostId == widgetHolder.pageNum){
                    ((WidgetSetted) serialWidget.widgetSetteds.get(index)).height = widgetHolder.getLayoutParams().height;
                    ((WidgetSetted) serialWidget.widgetSetteds.get(index)).width = widgetHolder.getLayoutParams().width;

                }
            }

            LauncherDataStore.writeWidget(serialWidget ,home);

        }
        resizeParams.topMargin = ((int) bottomY) - widgetHolder.getLayoutParams().height;
        widget.setLayoutParams(resizeParams);
        dragController.addToGroup(widget, handleView, false);
        dragController.setDragEnabled(false);
        home.homePager.requestDisallowInterceptTouchEvent(false);
        Home.dragging = false;
        return true;
    }

    ResizeTouchListener(SharedPreferences sharedPreferences, Home home, WidgetResizeFrame widgetResizeFrame, LongPressWidgetHostView longPressWidgetHostView, RelativeLayout relativeLayout) {
        widget = widgetResizeFrame;
        this.widgetHolder = longPressWidgetHostView;
        parentLayout = relativeLayout;
        prefs = sharedPreferences;
        this.home = home;
        // Home itself serves as the drag controller.
        dragController = home;
        serialWidget = LauncherDataStore.readWidget(home);
        ViewPager pager = home.homePager;
        // the current page of the home pager is tagged "View" + its position
        handleView = (RelativeLayout) pager.findViewWithTag("View" + home.homePager.getCurrentItem());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
