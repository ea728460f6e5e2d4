/*
 * Draws a filled circle as a pager indicator that slides between item positions while the pager
 * scrolls. onPositionDataProvide must supply the item positions first; until then onPageScrolled
 * does nothing. Each scroll callback rebuilds a bounding rect between the current and next item,
 * blends the paint colour from the optional colour list and triggers a redraw. onDraw then uses
 * only that rect's centre, with the radius given to the constructor.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class CircleNavigator extends View implements IPagerIndicator {
    private int verticalPadding;
    private int horizontalPadding;
    /**
     * Colour cycle set by setColors; while it is null or empty, the paint keeps its previous
     * colour.
     */
    private List colors;
    /**
     * Item positions set by onPositionDataProvide, indexed by page position.
     */
    private List dataList;
    private Interpolator rightInterpolator = new LinearInterpolator();
    private Interpolator leftInterpolator = new LinearInterpolator();
    private RectF rect = new RectF();
    private Paint paint = new Paint(1);
    private float radius;
    private boolean initialized;

    public CircleNavigator(Context context, int i) {
        super(context);
        this.paint.setStyle(Paint.Style.FILL);
        this.radius = (float) i;
        this.initialized = true;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
        List list = this.dataList;
        // Without position data there is nothing to follow, so the rect and paint keep their last
        // values and no redraw is requested.
        if (list != null && !list.isEmpty()) {
            PositionData currentPosition = FragmentContainerHelper.getImitativePositionData(this.dataList, i);
            PositionData nextPosition = FragmentContainerHelper.getImitativePositionData(this.dataList, i + 1);
            if (this.colors != null && this.colors.size() > 0) {
                // Colours wrap around the list: with three colours and i = 4, the current colour
                // is index 1 and the next is index 2, mixed by the scroll fraction f.
                this.paint.setColor(ArgbEvaluatorHolder.eval(f, ((Integer) this.colors.get(Math.abs(i) % this.colors.size())).intValue(), ((Integer) this.colors.get(Math.abs(i + 1) % this.colors.size())).intValue()));
            }
            // Interpolate the indicator bounds between the current and next item
            this.rect.left = ((float) (currentPosition.mContentLeft - this.horizontalPadding)) + (this.leftInterpolator.getInterpolation(f) * ((float) (nextPosition.mContentLeft - currentPosition.mContentLeft)));
            // Top and bottom use only the current item, so the vertical size does not animate;
            // verticalPadding grows it equally above and below.
            this.rect.top = (float) (currentPosition.mContentTop - this.verticalPadding);
            // Right follows the same pattern as left: current right 200, next right 300, padding
            // 10, linear interpolation and f 0.25 give 210 + 0.25 * 100 = 235.
            this.rect.right = ((float) (currentPosition.mContentRight + this.horizontalPadding)) + (this.rightInterpolator.getInterpolation(f) * ((float) (nextPosition.mContentRight - currentPosition.mContentRight)));
            this.rect.bottom = (float) (currentPosition.mContentBottom + this.verticalPadding);
            // The constructor always sets initialized, so the constructor's radius stays in use
            // here rather than half the rect height.
            if (!this.initialized) {
                this.radius = this.rect.height() / 2.0f;
            }
            // Requests onDraw so the circle moves on every scroll callback.
            invalidate();
        }
    }

    public void onPositionDataProvide(List list) {
        this.dataList = list;
    }

    public void setColors(Integer... numArr) {
        this.colors = Arrays.asList(numArr);
    }

    public void onPageSelected(int i) {
    }

    public void setHorizontalPadding(int i) {
        this.horizontalPadding = i;
    }

    public void setVerticalPadding(int i) {
        this.verticalPadding = i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the rect's centre is used; the paddings are applied symmetrically, so they do not
        // shift the centre, and the circle's size comes from radius alone.
        canvas.drawCircle(this.rect.left + (this.rect.width() / 2.0f), this.rect.top + (this.rect.height() / 2.0f), this.radius, this.paint);
    }
}
