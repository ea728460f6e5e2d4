/*
 * Hosts an app widget and detects long presses itself. A down event records the touch point and
 * schedules a long press through LongPressHelper. Up, cancel, or a move of more than 20dp on
 * either axis cancels it. Until the first real RemoteViews arrive, the view shows a cached loading
 * layout. That layout is removed when real views or an error layout replace it.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;

public class LongPressWidgetHostView extends AppWidgetHostView {
    private View defaultView;
    private float downX;
    private float downY;
    private boolean hasRemoteViews;
    private LayoutInflater inflater;
    String label = "";
    private LongPressHelper pressHelper;
    public Point touchPoint;
    int pageNum;
    /**
     * Saved id of the widget shown here, the id its stored WidgetSetted carries.
     */
    String widgetUuid;

    public LongPressWidgetHostView(Context context, int pageNum) {
        super(context);
        this.pageNum = pageNum;
        this.pressHelper = new LongPressHelper(this);
        // The string is the platform's layout inflater service name.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        this.pressHelper.cancelLongPress();
    }

    @Override
    protected View getDefaultView() {
        // After real RemoteViews have arrived, the platform's own default view is used instead of
        // the loading layout.
        if (this.hasRemoteViews) {
            return super.getDefaultView();
        }
        // The loading layout is inflated once and reused on later calls.
        if (this.defaultView == null) {
            this.defaultView = this.inflater.inflate(R.layout.appwidget_load, this, false);
        }
        return this.defaultView;
    }

    @Override
    public int getDescendantFocusability() {
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so the widget's child views never take focus.
        return 393216;
    }

    @Override
    protected View getErrorView() {
        if (this.defaultView != null) {
            // The loading layout is removed only if it is still in this view's hierarchy; either
            // way the cached copy is dropped.
            if (findViewById(R.id.widget_load) != null) {
                removeView(this.defaultView);
            }
            this.defaultView = null;
        }
        return this.inflater.inflate(R.layout.appwidget_error, this, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (this.pressHelper.hasLongPressTriggered()) {
                    this.pressHelper.cancelLongPress();
                    // Intercepting the up or cancel after a long press has fired keeps the
                    // widget's children from also treating it as a tap.
                    return true;
                }
                // After the cancel, up and cancel fall through to the distance check below, which
                // returns false either way.
                this.pressHelper.cancelLongPress();
            } else if (action != 2) {
                return false;
            }
            // Moving too far from the touch-down point cancels the pending long press
            if (Math.abs(motionEvent.getY() - this.downY) > ScreenUtils.dpToPx(20)) {
                this.pressHelper.cancelLongPress();
                return false;
            } else if (Math.abs(motionEvent.getX() - this.downX) > ScreenUtils.dpToPx(20)) {
                this.pressHelper.cancelLongPress();
                return false;
            } else {
                return false;
            }
        } else {
            this.downY = motionEvent.getY();
            this.downX = motionEvent.getX();
            // The touch-down point is kept in a public field for code that handles the long press.
            this.touchPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
            this.pressHelper.scheduleLongPress();
            return false;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return true;
                    }
                } else if (Math.abs(motionEvent.getY() - this.downY) <= ScreenUtils.dpToPx(20) && Math.abs(motionEvent.getX() - this.downX) <= ScreenUtils.dpToPx(20)) {
                    return true;
                } else {
                    this.pressHelper.cancelLongPress();
                    return true;
                }
            }
            // Up and cancel share this path; any other action is consumed without changes.
            if (this.pressHelper.hasLongPressTriggered()) {
                this.pressHelper.cancelLongPress();
                return true;
            }
            this.pressHelper.cancelLongPress();
            return true;
        }
        this.downY = motionEvent.getY();
        this.downX = motionEvent.getX();
        this.touchPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
        this.pressHelper.scheduleLongPress();
        return true;
    }

    @Override
    public void updateAppWidget(RemoteViews remoteViews) {
        // Before RemoteViews arrive, a null update shows the loading layout, added only if it is
        // not already present.
        if (remoteViews != null) {
            // The first real RemoteViews drop the loading layout and its cached copy.
            if (this.defaultView != null) {
                if (findViewById(R.id.widget_load) != null) {
                    removeView(this.defaultView);
                }
                this.defaultView = null;
            }
            this.hasRemoteViews = true;
            super.updateAppWidget(remoteViews);
        } else if (this.hasRemoteViews) {
            super.updateAppWidget(remoteViews);
        } else if (findViewById(R.id.widget_load) == null) {
            addView(getDefaultView());
        }
    }
}
