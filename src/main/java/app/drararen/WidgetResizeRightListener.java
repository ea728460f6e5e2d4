/*
 * Touch handler for a widget's right resize handle: the widget's left margin stays fixed and its
 * right edge follows the finger. Down calls addToGroup with true. Each move resizes the frame
 * freely and then snaps the host widget's width to the right edge of the grid cell under the
 * finger, but only if that area overlaps no other item. Up copies the host's width back to the
 * frame and saves the new size to the stored widget list; cancel only clears the drag state and
 * calls addToGroup with false.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class WidgetResizeRightListener implements View.OnTouchListener{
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

        if (event.getAction()==MotionEvent.ACTION_DOWN){
            widgetListener.addToGroup(widgetView,overlayLayout,true);
            widgetListener.addToGroup(widgetView,overlayLayout,true);
        }
        if (event.getAction()==MotionEvent.ACTION_MOVE){

            widgetListener.setDragEnabled(true);
            // Publishes the finger position and the dragging flag through Home's static fields,
            // and stops the pager from intercepting the swipe.
            Home.dragX=(int)event.getRawX();
            Home.dragY=(int)event.getRawY();
            Home.dragging=true;
            home.homePager.requestDisallowInterceptTouchEvent(true);

            System.out.println("ORIG"+rightEdge);
            // The free width is the finger x minus the frame x, plus 10 dp, with a floor of 70 dp.
            // At 3x density, frame x 300 and finger 600 give 330 px; a finger at 320 gives 50,
            // which is raised to 210.
            int changedWidth =(int)(event.getRawX()-widgetView.getX());
            changedWidth=changedWidth+ScreenUtils.dpToPx(10,view.getContext());
            if (changedWidth<ScreenUtils.dpToPx(70,view.getContext())){
                changedWidth=ScreenUtils.dpToPx(70,view.getContext());
            }
            // Only the width changes, so the frame keeps its left margin and grows to the right.
            layoutParams=(RelativeLayout.LayoutParams) widgetView.getLayoutParams();
            layoutParams.width=changedWidth;
            widgetView.setLayoutParams(layoutParams);

            Rect rect= LayoutUtils.getCellRect((int)event.getRawX(),(int)event.getRawY(),parentLayout,view.getContext(),prefs);
            // The snapped width runs from the frame's left margin to the right of the cell under
            // the finger; a cell right of 720 and a margin of 300 give 420.
            int rightEdge2=rect.right;
            int changedWidth2=rightEdge2-layoutParams.leftMargin;
            if (changedWidth2>0){
                Home.sharedRect.left=widgetView.getLeft();
                Home.sharedRect.top=widgetView.getTop();
                Home.sharedRect.right=widgetView.getRight();
                Home.sharedRect.bottom=widgetView.getBottom();
                // The candidate area starts at the host's left edge, is the snapped width wide,
                // and keeps the host's top and bottom.
                Rect checkRect=new Rect(hostContainer.getLeft(),hostContainer.getTop(),hostContainer.getLeft()+changedWidth2,hostContainer.getBottom());
                View finalDragRect=LayoutUtils.findOverlap(checkRect,parentLayout,hostContainer.pageNum);
                if (finalDragRect==null){
                    hostContainer.getLayoutParams().width=changedWidth2;
                    RelativeLayout.LayoutParams layoutParams1=(RelativeLayout.LayoutParams) hostContainer.getLayoutParams();
                    // The host ends 7 dp short of the cell's right edge, giving 413 px at 3x
                    // density for the example above.
                    layoutParams1.width=changedWidth2-ScreenUtils.dpToPx(7,home.getApplicationContext());
                    hostContainer.setLayoutParams(layoutParams1);
                }
            }

        }
        if (event.getAction()==MotionEvent.ACTION_UP){
            Home.dragging=false;
            // The frame's params are read again here, so up works even if no move event arrived.
            layoutParams=(RelativeLayout.LayoutParams) widgetView.getLayoutParams();
            layoutParams.width=hostContainer.getLayoutParams().width;
            widgetListener.addToGroup(widgetView,overlayLayout,false);
            widgetView.setLayoutParams(layoutParams);
            widgetListener.setDragEnabled(false);
            home.homePager.requestDisallowInterceptTouchEvent(false);

            // The saved list was read once, when this listener was built. Entries whose
            // widgetHostId equals the host's pageNum take the host's current size, and the whole
            // list is written back.
            if (serialWidget!=null){
                for (int i=0;i<serialWidget.widgetSetteds.size();i++){
                    if (serialWidget.widgetSetteds.get(i).widgetHostId==hostContainer.pageNum){
                        serialWidget.widgetSetteds.get(i).height=hostContainer.getLayoutParams().height;
                        serialWidget.widgetSetteds.get(i).width=hostContainer.getLayoutParams().width;
                    }
                }
                LauncherDataStore.writeWidget(serialWidget,home);
            }
        }
        if (event.getAction()==MotionEvent.ACTION_CANCEL){
            widgetListener.setDragEnabled(false);
            Home.dragging=false;
            widgetListener.addToGroup(widgetView,overlayLayout,false);
            home.homePager.requestDisallowInterceptTouchEvent(false);
        }
        // Every event is consumed, so this handle receives the full gesture.
        return true;
    }

    /**
     * The arguments come in a different order than in the left-handle listener: home comes before
     * the frame. The widget list is read once here, and the overlay is taken from the pager's
     * current page.
     */
    public WidgetResizeRightListener(SharedPreferences sharedPreferences2, Home home, WidgetResizeFrame widgetView2, LongPressWidgetHostView finalHostContainer, RelativeLayout child) {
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
