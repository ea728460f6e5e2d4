/*
 * Vertical letter index along the right edge that shows a wave and a ball bulging out at the
 * finger and reports the letter under a drag. dispatchTouchEvent runs a ValueAnimator from the
 * current progress towards 1 on press and back to 0 on release or cancel, and updates touchY and
 * selectedIndex while moving. onDraw reads that shared state: progress sets how far wave and ball
 * stick out, touchY where they are centred, and selectedIndex which letter is drawn in the
 * selected colour and, near the end of the animation, enlarged inside the ball. onMeasure supplies
 * the sizes that drawing and touch mapping both use.
 */
package app.drararen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class WaveSideBarView extends View {

    /**
     * Notified with the newly selected letter string during a drag; may be null.
     */
    OnLetterChangedListener listener;
    private Paint letterPaint = new Paint();
    private Paint largeTextPaint = new Paint();
    private Paint wavePaint = new Paint();
    private Path wavePath = new Path();
    private int viewWidth;
    private int viewHeight;
    private int itemHeight;
    private float letterX;
    private int padding;
    private int waveColor;
    private int selectedTextColor;
    private int textColor;
    private float textSize;
    private int radius;
    private float largeTextSize;
    private int ballRadius;
    private float ballCenterX;
    private float selectedLetterY;
    /**
     * Index of the highlighted letter, or -1 when none is selected.
     */
    int selectedIndex = -1;
    /**
     * Animation position from 0 (wave flat at the edge) to 1 (fully out); each new animation
     * starts from it.
     */
    float progress;
    int previousIndex;
    int touchedIndex;
    private int touchY;
    private Path ballPath = new Path();
    ValueAnimator animator;
    List letters;

    /**
     * Reuses one animator with one update listener, and cancel stops any running pass first.
     * Callers pass the current progress as the start value, so reversing mid-way does not jump.
     */
    private void startAnimator(float... values) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(new WaveAnimatorUpdateListener(this));
        }
        animator.cancel();
        animator.setFloatValues(values);
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        // Each letter gets an equal share of the height left after padding, e.g. 1000px with 40px
        // padding and 24 letters gives 40px each; an empty array would divide by zero.
        this.itemHeight = (this.viewHeight - this.padding) / this.letters.size();
        this.letterX = ((float) this.viewWidth) - ((float) this.padding);
    }

    public WaveSideBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.letters = Arrays.asList(context.getResources().getStringArray(R.array.waveSideBarLetters));
        this.textColor = Color.parseColor("#33ffffff");
        this.waveColor = Color.parseColor("#68D3D3D3");
        this.selectedTextColor = context.getResources().getColor(android.R.color.white);
        this.textSize = (float) context.getResources().getDimensionPixelSize(R.dimen.textSize_sidebar);
        this.largeTextSize = (float) context.getResources().getDimensionPixelSize(R.dimen.large_textSize_sidebar);
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.textSize_sidebar_padding);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS);
            this.textColor = obtainStyledAttributes.getColor(5, this.textColor);
            this.selectedTextColor = obtainStyledAttributes.getColor(2, this.selectedTextColor);
            this.textSize = obtainStyledAttributes.getFloat(6, this.textSize);
            this.largeTextSize = obtainStyledAttributes.getFloat(3, this.largeTextSize);
            this.waveColor = obtainStyledAttributes.getColor(0, this.waveColor);
            // Radius and ball radius are only set here, so without an attribute set both stay 0.
            this.radius = obtainStyledAttributes.getInt(4, context.getResources().getDimensionPixelSize(R.dimen.radius_sidebar));
            this.ballRadius = obtainStyledAttributes.getInt(1, context.getResources().getDimensionPixelSize(R.dimen.ball_radius_sidebar));
            obtainStyledAttributes.recycle();
        }
        this.wavePaint = new Paint();
        this.wavePaint.setAntiAlias(true);
        this.wavePaint.setStyle(Paint.Style.FILL);
        this.wavePaint.setColor(this.waveColor);
        this.largeTextPaint.setAntiAlias(true);
        this.largeTextPaint.setColor(this.selectedTextColor);
        this.largeTextPaint.setStyle(Paint.Style.FILL);
        this.largeTextPaint.setTextSize(this.largeTextSize);
        this.largeTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public WaveSideBarView(Context context) {
        this(context, (AttributeSet) null);
    }

    public WaveSideBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF();
        rectF.left = this.letterX - this.textSize;
        rectF.right = this.letterX + this.textSize;
        rectF.top = this.textSize / 2.0f;
        rectF.bottom = ((float) this.viewHeight) - (this.textSize / 2.0f);
        for (int index = 0; index < this.letters.size(); index++) {
            this.letterPaint.reset();
            this.letterPaint.setColor(this.textColor);
            this.letterPaint.setAntiAlias(true);
            this.letterPaint.setTextSize(this.textSize);
            this.letterPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = this.letterPaint.getFontMetrics();
            // Baseline for this letter: |bottom + top| / 2 from the font metrics, plus index item
            // heights, plus the top padding.
            float letterY = Math.abs(((-fontMetrics.bottom) - fontMetrics.top) / 2.0f) + ((float) (this.itemHeight * index)) + ((float) this.padding);
            // The selected letter is skipped here and only its y is kept, so it is drawn once, in
            // the selected colour, after the wave.
            if (index == this.selectedIndex) {
                this.selectedLetterY = letterY;
            } else {
                canvas.drawText((String) this.letters.get(index), this.letterX, letterY, this.letterPaint);
            }
        }
        // Wave bulging out of the right edge around the touch point
        this.wavePath.reset();
        // The path runs down the right edge from 3 radii above touchY to 3 radii below, bulging
        // left by up to radius times cos 45° at its shoulders and pulled by a control point up to
        // 1.8 radii left at touchY; radius 20, width 100, touchY 200 and progress 1 give shoulders
        // (85, 174) and (85, 225) and control (64, 200).
        this.wavePath.moveTo((float) this.viewWidth, (float) (this.touchY - (this.radius * 3)));
        int centerY = this.touchY;
        int waveRadius = this.radius;
        int upperY = centerY - (waveRadius * 2);
        int width = this.viewWidth;
        double widthD = (double) width;
        double radiusD = (double) waveRadius;
        double cos = Math.cos(0.7853981633974483d);
        Double.isNaN(radiusD);
        Double.isNaN(radiusD);
        double progressD = (double) this.progress;
        Double.isNaN(progressD);
        Double.isNaN(progressD);
        Double.isNaN(widthD);
        Double.isNaN(widthD);
        // Casting to int truncates, and at progress 0 every x equals the view width, so the wave
        // has no area.
        int waveX = (int) (widthD - ((radiusD * cos) * progressD));
        double upperYD = (double) upperY;
        double radiusD2 = (double) this.radius;
        double sin = Math.sin(0.7853981633974483d);
        Double.isNaN(radiusD2);
        Double.isNaN(radiusD2);
        Double.isNaN(upperYD);
        Double.isNaN(upperYD);
        this.wavePath.quadTo((float) this.viewWidth, (float) upperY, (float) waveX, (float) ((int) (upperYD + (radiusD2 * sin))));
        double widthD2 = (double) this.viewWidth;
        double stretchedRadius = (double) (((float) this.radius) * 1.8f);
        double sin2 = Math.sin(1.5707963267948966d);
        Double.isNaN(stretchedRadius);
        Double.isNaN(stretchedRadius);
        double progressD2 = (double) this.progress;
        Double.isNaN(progressD2);
        Double.isNaN(progressD2);
        Double.isNaN(widthD2);
        Double.isNaN(widthD2);
        int middleY = this.touchY;
        int lowerY = middleY + (this.radius * 2);
        double lowerYD = (double) lowerY;
        double radiusD3 = (double) this.radius;
        double cos3 = Math.cos(0.7853981633974483d);
        Double.isNaN(radiusD3);
        Double.isNaN(radiusD3);
        Double.isNaN(lowerYD);
        Double.isNaN(lowerYD);
        this.wavePath.quadTo((float) ((int) (widthD2 - ((stretchedRadius * sin2) * progressD2))), (float) middleY, (float) waveX, (float) ((int) (lowerYD - (radiusD3 * cos3))));
        this.wavePath.quadTo((float) this.viewWidth, (float) lowerY, (float) this.viewWidth, (float) (lowerY + this.radius));
        this.wavePath.close();
        canvas.drawPath(this.wavePath, this.wavePaint);
        // Ball that slides out of the wave as the animation progresses
        int rightEdge = this.viewWidth;
        int ball = this.ballRadius;
        // The ball centre moves from one ball radius past the right edge at progress 0 to 2 ball
        // radii plus 2 wave radii further left at 1; width 100, ball 10 and radius 20 give 110,
        // then 50.
        this.ballCenterX = ((float) (rightEdge + ball)) - (((((float) ball) * 2.0f) + (((float) this.radius) * 2.0f)) * this.progress);
        this.ballPath.reset();
        this.ballPath.addCircle(this.ballCenterX, (float) this.touchY, (float) this.ballRadius, Path.Direction.CW);
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up the wave area is cut out of the circle, so only the part of the
            // ball outside the wave is filled; older versions draw the whole circle.
            this.ballPath.op(this.wavePath, Path.Op.DIFFERENCE);
        }
        this.ballPath.close();
        canvas.drawPath(this.ballPath, this.wavePaint);
        int selected = this.selectedIndex;
        if (selected != -1) {
            this.letterPaint.reset();
            this.letterPaint.setColor(this.selectedTextColor);
            this.letterPaint.setTextSize(this.textSize);
            this.letterPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText((String) this.letters.get(this.selectedIndex), this.letterX, this.selectedLetterY, this.letterPaint);
            // The enlarged letter appears in the ball only once the animation is at least 90% out.
            if (this.progress >= 0.9f) {
                String str = (String) this.letters.get(selected);
                Paint.FontMetrics fontMetrics2 = this.largeTextPaint.getFontMetrics();
                // The large letter is centred on ballCenterX, with its baseline below touchY by
                // the same font-metric offset used for the small letters.
                canvas.drawText(str, this.ballCenterX, (Math.abs((-fontMetrics2.bottom) - fontMetrics2.top) / 2.0f) + ((float) this.touchY), this.largeTextPaint);
            }
        }
    }

    public void setOnLetterSelectedListener(OnLetterChangedListener onLetterChangedListener) {
        this.listener = onLetterChangedListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        float touchedY = motionEvent.getY();
        float touchedX = motionEvent.getX();
        // Recording the current selection on every event makes the listener fire only when the
        // touched index differs from the selected one.
        this.previousIndex = this.selectedIndex;
        // Maps y to an index by its share of the full height, e.g. y 500 in 1000px with 26 letters
        // gives 13; truncation maps slightly negative y to 0, and y at or past the bottom gives an
        // index that is rejected below.
        this.touchedIndex = (int) ((touchedY / ((float) this.viewHeight)) * ((float) this.letters.size()));
        int action = motionEvent.getAction();
        // Raw action codes: 0 down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    Home.isDragActive = true;
                    this.touchY = (int) touchedY;
                    int previous = this.previousIndex;
                    int touched = this.touchedIndex;
                    // Only an in-range index that differs from the current one changes the
                    // selection and notifies the listener, so staying on one letter sends nothing
                    // more.
                    if (!(previous == touched || touched < 0 || touched >= this.letters.size())) {
                        int index = this.touchedIndex;
                        this.selectedIndex = index;
                        this.previousIndex = index;
                        OnLetterChangedListener onLetterChangedListener = this.listener;
                        if (onLetterChangedListener != null) {
                            onLetterChangedListener.onLetterChanged((String) this.letters.get(index));
                        }
                    }
                    invalidate();
                    return true;
                } else if (action != 3) {
                    return true;
                }
            }
            // Up and cancel both land here, retracting the wave and clearing the selection.
            Home.isDragActive = false;
            startAnimator(this.progress, 0.0f);
            this.selectedIndex = -1;
        } else {
            // A press more than 1.5 radii from the right edge returns false, so the view takes no
            // part in that gesture; with radius 20 and width 100 only x of at least 70 is taken.
            if (((double) touchedX) < (((double) this.viewWidth) - (((double) this.radius) * 1.5d))) {
                return false;
            }
            this.touchY = (int) touchedY;
            // A press only starts the wave; no letter is selected until the first move.
            startAnimator(this.progress, 1.0f);
        }
        return true;
    }
}
