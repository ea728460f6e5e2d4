/*
 * Frame drawn around a widget while it is resized. A full-size RelativeLayout holds four round
 * handle images, one stretched along each edge, and a bordered FrameLayout inset 16 pixels and
 * centred is added after it, so it draws on top. The view is its own tag, and onTouchEvent returns
 * true for every event, so touches that reach it are consumed here.
 */
package app.drararen;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WidgetResizeFrame extends FrameLayout {
    FrameLayout border;
    RelativeLayout container;
    ImageView handleBottom;
    ImageView handleLeft;
    ImageView handleRight;
    ImageView handleTop;

    public WidgetResizeFrame(Context context) {
        super(context);
        this.container = new RelativeLayout(context);
        // -1 is MATCH_PARENT, so the container and the border fill the frame.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -1);
        FrameLayout.LayoutParams rprm = new FrameLayout.LayoutParams(-1, -1);
        rprm.setMargins(16, 16, 16, 16);
        // 17 is Gravity.CENTER.
        rprm.gravity = 17;
        this.handleTop = new ImageView(getContext());
        this.handleTop.setImageDrawable(getResources().getDrawable(R.drawable.round));
        // -2 is WRAP_CONTENT for each handle.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        // RelativeLayout rule 9 aligns to the parent's left, 10 to its top, 11 to its right and 12
        // to its bottom; top, right and left stretch this handle across the top edge.
        topParams.addRule(10);
        topParams.addRule(11);
        topParams.addRule(9);
        this.container.addView(this.handleTop, topParams);
        this.handleBottom = new ImageView(getContext());
        this.handleBottom.setImageDrawable(getResources().getDrawable(R.drawable.round));
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-2, -2);
        // Bottom, right and left stretch this handle across the bottom edge.
        bottomParams.addRule(12);
        bottomParams.addRule(11);
        bottomParams.addRule(9);
        this.container.addView(this.handleBottom, bottomParams);
        this.handleRight = new ImageView(getContext());
        this.handleRight.setImageDrawable(getResources().getDrawable(R.drawable.round));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(-2, -2);
        // Bottom, right and top stretch this handle down the right edge.
        rightParams.addRule(12);
        rightParams.addRule(11);
        rightParams.addRule(10);
        this.container.addView(this.handleRight, rightParams);
        this.handleLeft = new ImageView(getContext());
        this.handleLeft.setImageDrawable(getResources().getDrawable(R.drawable.round));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(-2, -2);
        // Top, bottom and left stretch this handle down the left edge.
        leftParams.addRule(10);
        leftParams.addRule(12);
        leftParams.addRule(9);
        this.container.addView(this.handleLeft, leftParams);
        addView(this.container, containerParams);
        this.border = new FrameLayout(getContext());
        this.border.setBackground(getResources().getDrawable(R.drawable.widget_border));
        // Added after the container, the border draws above the handles.
        addView(this.border, rprm);
        setTag(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
