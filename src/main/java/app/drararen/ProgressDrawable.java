/*
 * Draws a search icon and its animated changes onto a canvas and paint supplied by the caller.
 * State 0 computes a radius and centre from the held view and draws a circle with a diagonal
 * handle. States 1 and 2 redraw an arc and lines from the current progress, then shift the bounds
 * sideways by 240 times progress or its complement. startAnimation builds a 300 ms linear animator
 * from 0 to 1 whose listeners receive this object. The view is held weakly, so a collected view
 * gives width and height 0. States 1 and 2 reuse radius, centre and bounds, which only state 0
 * sets.
 */
package app.drararen;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.SearchView;

import java.lang.ref.WeakReference;

public class ProgressDrawable {

    /**
     * -1 marks that no animation has started; in state 1 it is treated as 1.0 when computing the
     * arc sweep.
     */
    protected float progress = -1;
    protected float[] points = new float[2];
    protected int state = 0;
    private String backgroundColor = "#00000000";
    boolean animating = false;
    private int radius, centerX, centerY;
    private RectF bounds = new RectF();
    private int padding = 10;
    private WeakReference viewRef;
    WeakReference searchViewRef;

    // state 0 draws the idle search icon, states 1 and 2 draw the animated transitions
    public void draw(Canvas canvas, Paint paint) {

        canvas.drawColor(Color.parseColor(backgroundColor));
        Log.e("llll", "drawNormalView: " + this.state);

        switch (state) {
            case 0:
                // For example, a view 480 wide and 100 high gives radius 10 and centre (240, 50),
                // so the bounds span 230 to 250 across and 40 to 60 down.
                radius = getViewWidth() / 48;
                centerX = getViewWidth() / 2;
                centerY = (getView() != null ? getView().getHeight() : 0) / 2;
                bounds.left = centerX - radius;
                bounds.right = centerX + radius;
                bounds.top = centerY - radius;
                bounds.bottom = centerY + radius;

                Log.e("llll", "drawNormalView: " + radius);

                canvas.save();
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(4);
                paint.setStyle(Paint.Style.STROKE);
                // Rotating 45 degrees about the centre makes the horizontal handle line appear
                // diagonal; restore() undoes the rotation for later drawing.
                canvas.rotate(45, centerX, centerY);
                canvas.drawLine(centerX + radius, centerY, centerX + radius * 2, centerY, paint);
                canvas.drawArc(bounds, 0, 360,false, paint);
                canvas.restore();
                // Cases 1 and 2 use the paint as passed in and do not reset it.
                animating = true;
                break;
            case 1:
                canvas.save();
                if (progress <= 0.5f){
                    // The sweep shrinks from -360 at progress 0 to -180 at 0.25 and 0 at 0.5, so
                    // the circle unwinds in the negative direction.
                    canvas.drawArc(bounds, 45, -(360 - (progress == -1 ? 1.0f: progress) * 720), false, paint);
                    canvas.drawLine(bounds.right - padding, bounds.bottom - padding, bounds.right + radius - padding, bounds.bottom + radius - padding, paint);
                } else {
                    canvas.drawLine(bounds.right - padding + radius * progress, bounds.bottom - padding + radius * progress, bounds.right + radius - padding, bounds.bottom + radius - padding, paint);
                }
                // The horizontal line's start moves right as progress grows: at progress 0.5 it
                // starts at 0.6 of the right end.
                canvas.drawLine((bounds.right + radius - padding) * (1 - progress * 0.8f), bounds.bottom + radius - padding, bounds.right + radius - padding, bounds.bottom + radius - padding, paint);
                canvas.restore();

                // The bounds are moved after drawing, so each frame draws with the shift computed
                // on the frame before; at progress 0.5 the shift is 120.
                bounds.left = (centerX - radius) + 240 * progress;
                bounds.right = (centerX + radius) + 240 * progress;
                bounds.top = centerY - radius;
                bounds.bottom = centerY + radius;

                break;
            case 2:
                canvas.save();
                // The start factor never drops below 0.2, so the line never starts left of one
                // fifth of its end point.
                canvas.drawLine((bounds.right + radius - padding) * (progress >= 0.2f ? progress : 0.2f), bounds.bottom + radius - padding, bounds.right + radius - padding, bounds.bottom + radius - padding, paint);
                if (progress > 0.5f) {
                    // The arc grows back in the second half: progress 0.75 gives a sweep of -180
                    // and progress 1.0 gives the full -360.
                    canvas.drawArc(bounds, 45, -((progress - 0.5f) * 360 * 2), false, paint);
                    canvas.drawLine(bounds.right - padding, bounds.bottom - padding, bounds.right + radius - padding, bounds.bottom + radius - padding, paint);
                } else {
                    canvas.drawLine(bounds.right - padding + radius * (1 - progress), bounds.bottom - padding + radius * (1 - progress), bounds.right + radius - padding, bounds.bottom + radius - padding, paint);
                }
                canvas.restore();

                // Uses 1 - progress, so the bounds return toward the centre and reach it, with no
                // shift, at progress 1.
                bounds.left = (centerX - radius) + 240 * (1 - progress);
                bounds.right = (centerX + radius) + 240 * (1 - progress);
                bounds.top = centerY - radius;
                bounds.bottom = centerY + radius;
                break;
        }
    }

    public int getViewWidth() {
        return getView() != null ? ( getView().getWidth()) : 0;
    }

    public View getView() {
        if(viewRef != null) {
            return (View) viewRef.get();
        } else {
            return null;
        }
    }

    public void setView(View view) {
        viewRef = new WeakReference( view);
    }

    public void setSearchView(SearchView view) {
        searchViewRef = new WeakReference(view);
    }

    public ValueAnimator startAnimation(final int state) {
        // Runs from 0 to 1 over 300 ms with a linear interpolator, so progress advances evenly.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1).setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new PathAnimationUpdateListener(this,null));
        valueAnimator.addListener(new SearchViewAnimatorListener(this, state));
        if(!valueAnimator.isRunning()) {
            valueAnimator.start();
            Log.e("llll", "value anim start: ");
        }
        // progress is set to 0 after start(), replacing the -1 idle marker.
        progress = 0;
        return valueAnimator;

    }
}
