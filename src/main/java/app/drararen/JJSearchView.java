/*
 * Custom view that delegates all drawing to an attached ProgressDrawable controller and passes it
 * one anti-aliased paint with a 4-pixel stroke. activate and deactivate set the controller's state
 * to 2 or 1 and restart its animation, but only when the state actually changes and the
 * controller's animating flag is set. attachController must run before the view is first drawn,
 * because onDraw calls the controller without a null check.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public class JJSearchView extends View {
    private ProgressDrawable controller;
    private Paint paint;

    /**
     * Does nothing until a controller has been attached.
     */
    public void activate() {
        if (controller != null) {
            if (controller.state != 2 && controller.animating) {
                controller.state = 2;
                controller.startAnimation(controller.state);
            }
        }
    }

    public void deactivate() {
        if (controller != null) {
            if (controller.state != 1 && controller.animating) {
                controller.state = 1;
                controller.startAnimation(controller.state);
            }
        }
    }

    public JJSearchView(Context context) {
        this(context, null);
        initPaint();
    }

    public JJSearchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        initPaint();
    }

    public JJSearchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint(1);
        this.paint.setStrokeWidth(4f);
        Path path = new Path();
    }

    /**
     * Links the controller back to this view and to the search view, then invalidates so the next
     * frame draws through it.
     */
    public void attachController(ProgressDrawable controller, SearchView searchView) {
        this.controller = controller;
        this.controller.setView(this);
        this.controller.setSearchView(searchView);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        controller.draw(canvas, this.paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
