package app.drararen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.wafflecopter.multicontactpicker.o;

import net.lucode.hackware.magicindicator.f.a.c.c_2;
import net.lucode.hackware.magicindicator.f.a.d.a_2;

import java.util.Arrays;
import java.util.List;

/**
 * Draws one circle centred in a rect that slides between the current and next item as paging
 * progresses.
 */
public class CircleNavigator extends View implements c_2 {
    private int verticalPadding;
    private int horizontalPadding;
    private List colors;
    private List dataList;
    private Interpolator rightInterpolator = new LinearInterpolator();
    private Interpolator leftInterpolator = new LinearInterpolator();
    private RectF rect = new RectF();
    private Paint paint = new Paint(1);
    private float radius;
    /**
     * The constructor always sets this, so the given radius is kept instead of being derived from
     * rect height.
     */
    private boolean initialized;

    public CircleNavigator(Context context, int i) {
        super(context);
        this.paint.setStyle(Paint.Style.FILL);
        this.radius = (float) i;
        this.initialized = true;
    }

    public void a(int i) {
    }

    public void a(int i, float f, int i2) {
        List list = this.dataList;
        if (list != null && !list.isEmpty()) {
            a_2 currentPosition = o.a(this.dataList, i);
            a_2 nextPosition = o.a(this.dataList, i + 1);
            // The colour index wraps. With 3 colours, position 4 uses index 1 and blends toward
            // index 2.
            if (this.colors != null && this.colors.size() > 0) {
                this.paint.setColor(o.a(f, ((Integer) this.colors.get(Math.abs(i) % this.colors.size())).intValue(), ((Integer) this.colors.get(Math.abs(i + 1) % this.colors.size())).intValue()));
            }
            // Interpolate the indicator bounds between the current and next item
            this.rect.left = ((float) (currentPosition.e - this.horizontalPadding)) + (this.leftInterpolator.getInterpolation(f) * ((float) (nextPosition.e - currentPosition.e)));
            // Top and bottom come only from the current item and are not interpolated.
            this.rect.top = (float) (currentPosition.f - this.verticalPadding);
            this.rect.right = ((float) (currentPosition.g + this.horizontalPadding)) + (this.rightInterpolator.getInterpolation(f) * ((float) (nextPosition.g - currentPosition.g)));
            this.rect.bottom = (float) (currentPosition.h + this.verticalPadding);
            if (!this.initialized) {
                this.radius = this.rect.height() / 2.0f;
            }
            invalidate();
        }
    }

    public void a(List list) {
        this.dataList = list;
    }

    public void setColors(Integer... numArr) {
        // With no arguments the list is empty, and the paint colour is left unchanged.
        this.colors = Arrays.asList(numArr);
    }

    public void b(int i) {
    }

    public void setHorizontalPadding(int i) {
        this.horizontalPadding = i;
    }

    public void setVerticalPadding(int i) {
        this.verticalPadding = i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first scroll callback the rect is empty, so the circle is drawn at the
        // origin.
        canvas.drawCircle(this.rect.left + (this.rect.width() / 2.0f), this.rect.top + (this.rect.height() / 2.0f), this.radius, this.paint);
    }
}
