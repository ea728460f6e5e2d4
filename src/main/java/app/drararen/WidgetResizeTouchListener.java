/*
 * Touch handler for a widget's resize frame. During a move, the frame's height follows the finger,
 * with a 70 dp minimum. If the cell-snapped height would not overlap another item on the page, the
 * widget host view resizes to match. Down and up/cancel switch drag mode and overlay grouping
 * through Home, which serves as ItemDropCallback. On release the frame takes the host's final
 * height, and the host's size is written into the widget store read at construction.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class WidgetResizeTouchListener implements View.OnTouchListener {

    private WidgetResizeFrame widgetView;
    private RelativeLayout overlayLayout;
    /**
     * Home in its ItemDropCallback role; drag enabling and group membership both go through it.
     */
    private ItemDropCallback resizeHelper;
    private RelativeLayout.LayoutParams resizeLayoutParams;
    private Home homeActivity;
    private LongPressWidgetHostView dropTargetView;
    private RelativeLayout containerLayout;
    SharedPreferences prefs;
    /**
     * The widget store is read once in the constructor and written back on each release.
     */
    SerialWidget serialWidget;

    public WidgetResizeTouchListener(SharedPreferences prefs, Home activity, WidgetResizeFrame widgetView, LongPressWidgetHostView targetView, RelativeLayout parentLayout) {
        this.widgetView = widgetView;
        this.dropTargetView = targetView;
        this.containerLayout = parentLayout;
        this.prefs = prefs;
        this.homeActivity = activity;
        ViewPager pager = activity.homePager;
        StringBuilder builder = GridMath.newBuilder("View");
        // Looks up a page view of homePager through GridMath; it is the group passed to
        // addToGroup.
        this.overlayLayout = (RelativeLayout) GridMath.findPageView(activity.homePager, builder, pager);
        this.resizeHelper = activity;
        serialWidget = LauncherDataStore.readWidget(activity);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent event) {
        int topEdge;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.resizeHelper.setDragEnabled(true);
            // The raw screen coordinates are published in Home's static drag fields on every move.
            Home.dragX = (int) event.getRawX();
            Home.dragY = (int) event.getRawY();
            Home.dragging = true;
            // The frame height is raw finger Y minus the frame's Y plus 10 dp, floored at 70 dp.
            // If 10 dp is 20 px and 70 dp is 140 px, a finger 300 px below gives 320 px, and one
            // 100 px below gives 120 px, raised to 140.
            int dragY = (int) (event.getRawY() - this.widgetView.getY());
            int heightValue = dragY + ScreenUtils.dpToPx(10.0f, view.getContext());
            int minHeight = ScreenUtils.dpToPx(70.0f, view.getContext());
            if (heightValue < minHeight) {
                heightValue = ScreenUtils.dpToPx(70.0f, view.getContext());
            }
            this.resizeLayoutParams = (RelativeLayout.LayoutParams) this.widgetView.getLayoutParams();
            this.resizeLayoutParams.height = heightValue;
            this.widgetView.setLayoutParams(this.resizeLayoutParams);
            // getCellRect snaps the finger to a cell of the container. The host's new height runs
            // from the frame's top margin down to that cell's bottom, so a cell bottom of 600 with
            // a margin of 200 gives 400.
            Rect dropArea = LayoutUtils.getCellRect((int) event.getRawX(), (int) event.getRawY(), this.containerLayout, view.getContext(), this.prefs);
            int calculatedHeight = dropArea.bottom - this.resizeLayoutParams.topMargin;
            // A zero or negative height leaves the host unchanged for this move.
            if (calculatedHeight > 0) {
                int left = this.dropTargetView.getLeft();
                topEdge = this.dropTargetView.getTop();
                // Home.sharedRect receives the frame's current bounds on each qualifying move.
                Home.sharedRect.left = this.widgetView.getLeft();
                Home.sharedRect.top = this.widgetView.getTop();
                Home.sharedRect.right = this.widgetView.getRight();
                Home.sharedRect.bottom = this.widgetView.getBottom();
                Rect targetRect = new Rect(left, topEdge, this.dropTargetView.getRight(), topEdge + calculatedHeight);
                // The host is resized only when nothing else on its page overlaps the proposed
                // rectangle. Otherwise it keeps its last accepted height.
                if (LayoutUtils.findOverlap(targetRect, this.containerLayout, this.dropTargetView.pageNum) == null) {
                    RelativeLayout.LayoutParams targetParams = (RelativeLayout.LayoutParams) this.dropTargetView.getLayoutParams();
                    // 7 dp is taken off the snapped height; with 7 dp as 14 px, 400 becomes 386.
                    targetParams.height = calculatedHeight - ScreenUtils.dpToPx(7.0f, this.homeActivity.getApplicationContext());
                    this.dropTargetView.setLayoutParams(targetParams);
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Down adds the frame to the overlay group. Returning true for every action keeps the
            // rest of the gesture coming here.
            this.resizeHelper.addToGroup(this.widgetView, this.overlayLayout, true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Home.dragging = false;
            if (this.resizeLayoutParams == null) {
                // released without any move event
                this.resizeLayoutParams = (RelativeLayout.LayoutParams) this.widgetView.getLayoutParams();
            }
            // On release the frame snaps to the host's final height, so both end the gesture at
            // the same size.
            this.resizeLayoutParams.height = this.dropTargetView.getLayoutParams().height;
            this.widgetView.setLayoutParams(this.resizeLayoutParams);
            this.resizeHelper.setDragEnabled(false);
            this.resizeHelper.addToGroup(this.widgetView, this.overlayLayout, false);
            // Lets the home pager intercept touches again once the gesture ends.
            this.homeActivity.homePager.requestDisallowInterceptTouchEvent(false);
            if(serialWidget!=null)
            {
                for (int i = 0; i <serialWidget.widgetSetteds.size() ; i++)
                {
                    // Entries are matched by widgetHostId against the host's pageNum. Every match
                    // gets the host's layout size, then the store is saved once after the loop.
                    if(serialWidget.widgetSetteds.get(i).widgetHostId==dropTargetView.pageNum)
                    {
                        serialWidget.widgetSetteds.get(i).height=dropTargetView.getLayoutParams().height;
                        serialWidget.widgetSetteds.get(i).width=dropTargetView.getLayoutParams().width;
                    }
                }

                LauncherDataStore.writeWidget(serialWidget,homeActivity);
            }
        }

        // Cancel undoes drag mode and grouping the same way release does, but saves nothing and
        // leaves the frame at its last move height.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.resizeHelper.setDragEnabled(false);
            Home.dragging = false;
            this.resizeHelper.addToGroup(this.widgetView, this.overlayLayout, false);
            this.homeActivity.homePager.requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
