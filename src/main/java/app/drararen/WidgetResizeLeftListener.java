/*
 * Touch handler for a widget's left resize handle: the widget's left edge follows the finger while
 * its right edge stays in place. Down records the frame's right edge and calls addToGroup with
 * true. Each move resizes the frame freely and then snaps the host widget to the grid cell under
 * the finger, but only if that area overlaps no other item. Up gives the frame the host's final
 * width and saves the size to the stored widget list; cancel only clears the drag state. Both
 * resize handlers write the shared static drag fields on Home.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class WidgetResizeLeftListener implements View.OnTouchListener{
    private ItemDropCallback widgetListener;
    private RelativeLayout overlayLayout;
    private WidgetResizeFrame widgetView;
    private LongPressWidgetHostView hostContainer;
    private RelativeLayout parentLayout;
    private RelativeLayout.LayoutParams layoutParams;
    private SharedPreferences prefs;
    private Home home;
    private int rightEdge;
    private SerialWidget serialWidget;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE){
            // Publishes the finger position and the dragging flag through Home's static fields for
            // other drag code.
            Home.dragX=(int)event.getRawX();
            Home.dragY=(int)event.getRawY();
            Home.dragging=true;
            widgetListener.setDragEnabled(true);
            // Keeps the home pager from taking over the gesture as a page swipe while resizing.
            home.homePager.requestDisallowInterceptTouchEvent(true);
            rightEdge=(int)(widgetView.getX()+widgetView.getWidth());
            System.out.println("ORIG"+rightEdge);
            // The free width is the right edge minus the finger x, plus 10 dp, with a floor of 70
            // dp. At 3x density, right edge 900 and finger 600 give 300+30=330 px; a finger at 850
            // gives 80, which is raised to 210.
            int changedWidth =(int)(rightEdge-event.getRawX());
            changedWidth=changedWidth+ScreenUtils.dpToPx(10,view.getContext());
            if (changedWidth<ScreenUtils.dpToPx(70,view.getContext())){
                changedWidth=ScreenUtils.dpToPx(70,view.getContext());
            }
            layoutParams=(RelativeLayout.LayoutParams) widgetView.getLayoutParams();
            layoutParams.width=changedWidth;
            // The left margin is set from the right edge, so the frame grows or shrinks leftward
            // only.
            layoutParams.leftMargin=rightEdge-layoutParams.width;
            widgetView.setLayoutParams(layoutParams);
            Rect rect= LayoutUtils.getCellRect((int)event.getRawX(),(int)event.getRawY(),parentLayout,view.getContext(), prefs);
            // The snapped width reaches from the left of the cell under the finger to the fixed
            // right edge. If that is less than one cell, it becomes one cell width minus 7 dp.
            int changedWidth2=rightEdge-rect.left;
            if (changedWidth2<rect.width()){
                changedWidth2=rect.width()-ScreenUtils.dpToPx(7,home.getApplicationContext());
            }
            int changedLeftMargin = 0;
            if (changedWidth2>0){
                // Copies the frame's current bounds into the shared rectangle on Home.
                Home.sharedRect.left=widgetView.getLeft();
                Home.sharedRect.top=widgetView.getTop();
                Home.sharedRect.right=widgetView.getRight();
                Home.sharedRect.bottom=widgetView.getBottom();
                // The candidate area spans from the snapped left edge to the host's current right
                // edge, at the host's current top and bottom. It is checked against the items on
                // the host's page.
                Rect checkRect=new Rect(rightEdge-changedWidth2,hostContainer.getTop(),hostContainer.getRight(),hostContainer.getBottom());
                View finalDragRect=LayoutUtils.findOverlap(checkRect,parentLayout,hostContainer.pageNum);
                if (finalDragRect==null){
                    RelativeLayout.LayoutParams layoutParams1=(RelativeLayout.LayoutParams) hostContainer.getLayoutParams();
                    // Width minus 7 dp plus a margin shifted 7 dp right puts the host's right edge
                    // exactly at rightEdge, leaving a 7 dp gap on the left; with rightEdge 900 and
                    // snapped width 360, the margin is 561 and the width 339 px at 3x density.
                    layoutParams1.width=changedWidth2-ScreenUtils.dpToPx(7,home.getApplicationContext());
                    changedLeftMargin=rightEdge-changedWidth2;
                    layoutParams1.leftMargin=changedLeftMargin+ScreenUtils.dpToPx(7,home.getApplicationContext());
                    hostContainer.setLayoutParams(layoutParams1);
                }
            }
        }
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            // ACTION_UP reuses layoutParams and rightEdge, so they are captured here in case no
            // move event follows.
            rightEdge=(int)(widgetView.getX()+widgetView.getWidth());
            layoutParams=(RelativeLayout.LayoutParams) widgetView.getLayoutParams();
            widgetListener.addToGroup(widgetView,overlayLayout,true);

        }
        if (event.getAction()==MotionEvent.ACTION_UP){
            Home.dragging=false;
            // The frame takes the host's final width and keeps its right edge at rightEdge.
            layoutParams.width=hostContainer.getLayoutParams().width;
            layoutParams.leftMargin=rightEdge-hostContainer.getLayoutParams().width;
            widgetView.setLayoutParams(layoutParams);
            widgetListener.addToGroup(widgetView,overlayLayout,false);
            widgetListener.setDragEnabled(false);
            home.homePager.requestDisallowInterceptTouchEvent(false);
            // The saved list was read once, when this listener was built. Every entry whose
            // widgetHostId equals the host's pageNum gets the host's current size, each other
            // entry logs an error, and the whole list is written back.
            if (serialWidget!=null){
                for (int i=0;i<serialWidget.widgetSetteds.size();i++){
                    if (serialWidget.widgetSetteds.get(i).widgetHostId==hostContainer.pageNum){
                        serialWidget.widgetSetteds.get(i).height=hostContainer.getLayoutParams().height;
                        serialWidget.widgetSetteds.get(i).width=hostContainer.getLayoutParams().width;
                    }else Log.e("hostt","refreshSerialization: id not match");
                }
                LauncherDataStore.writeWidget(serialWidget,home);
            }
        }
        // Cancel saves no size and leaves the frame at whatever width the last move gave it.
        if (event.getAction()==MotionEvent.ACTION_CANCEL){
            widgetListener.addToGroup(widgetView,overlayLayout,false);
            widgetListener.setDragEnabled(false);
            home.homePager.requestDisallowInterceptTouchEvent(false);
            Home.dragging=false;
        }


        // Every event is consumed, so this handle receives the full gesture.
        return true;
    }

    /**
     * Home serves as the drop callback. Build this listener while the widget's page is the pager's
     * current item, because the overlay lookup below depends on it.
     */
    public WidgetResizeLeftListener(SharedPreferences sharedPreferences2, WidgetResizeFrame widgetView2, Home home, LongPressWidgetHostView finalHostContainer, RelativeLayout child) {
        widgetView=widgetView2;
        hostContainer=finalHostContainer;
        parentLayout=child;
        prefs=sharedPreferences2;
        this.home=home;
        widgetListener =home;
        serialWidget=LauncherDataStore.readWidget(home);
        // overlay of the home page currently shown
        overlayLayout=(RelativeLayout) home.homePager.findViewWithTag("View"+home.homePager.getCurrentItem());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
