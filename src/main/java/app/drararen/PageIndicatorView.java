/*
 * Draws a row of dots for the pages of a ViewPager and, while pages scroll, grows the dot being
 * entered and shrinks the one being left, blending each dot's colour by its radius. Scroll events
 * go to a NavigatorHelper, which calls back onEnter, onLeave, onSelected and onDeselected; these
 * store per-page radii that onDraw reads. onLayout places the dot centres that taps use to pick
 * the nearest page, and scrolling also moves the wallpaper offset when a ViewPager was given.
 */
package app.drararen;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends View
    implements net.lucode.hackware.magicindicator.abs.IPagerNavigator, net.lucode.hackware.magicindicator.NavigatorHelper.OnNavigatorScrollListener
{

    private Context context;
    private ViewPager viewPager;
    /**
     * Default colours as packed ARGB ints; each dot's colour is blended between these two.
     */
    private int normalColor = -3355444;
    private int selectedColor = -7829368;
    /**
     * Flag 1 turns on antialiasing for the dot edges.
     */
    private Paint paint = new Paint(1);
    private List points = new ArrayList();
    private int itemCount;
    private int normalRadius;
    private int selectedRadius;
    private int itemSpacing;
    /**
     * Maps a page index to its current dot radius in pixels; pages missing from the map draw at
     * normalRadius.
     */
    private SparseArray radii = new SparseArray();
    /**
     * When true, radii follow the scroll fraction through onEnter and onLeave; when false, they
     * jump in onSelected and onDeselected.
     */
    private boolean useAnimation = true;
    private net.lucode.hackware.magicindicator.NavigatorHelper navigator = new net.lucode.hackware.magicindicator.NavigatorHelper();
    private Interpolator interpolator = new LinearInterpolator();
    private boolean hasTouchListener;
    private int touchSlop;
    private IndexChangeListener onItemSelectedListener;
    /**
     * Position of the last down event, compared with the up position against touchSlop to tell a
     * tap from a drag.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Only this constructor keeps a ViewPager, which onPageScrolled needs for the wallpaper
     * offset; radii and spacing are converted from dp to pixels.
     */
    public PageIndicatorView(Context context1, ViewPager viewpager)
    {
        super(context1);
        context = context1;
        viewPager = viewpager;
        touchSlop = ViewConfiguration.get(context1).getScaledTouchSlop();
        normalRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context1, 3D);
        selectedRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context1, 5D);
        itemSpacing = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context1, 8D);
        navigator.setNavigatorScrollListener(this);
        navigator.setSkimOver(true);
    }

    public PageIndicatorView(Context context1)
    {
        super(context1);
        context = context1;
        touchSlop = ViewConfiguration.get(context1).getScaledTouchSlop();
        normalRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context1, 3D);
        selectedRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context1, 5D);
        itemSpacing = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context1, 8D);
        navigator.setNavigatorScrollListener(this);
        navigator.setSkimOver(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        points.clear();
        if (itemCount > 0)
        {
            // Dots start selectedRadius past the left padding and are spaced by one normal
            // diameter plus itemSpacing; with radii 3 and 5 and spacing 8, the centres fall at 5,
            // 19 and 33 past the padding.
            int centerY = Math.round(getHeight() / 2.0F);
            int step = normalRadius * 2 + itemSpacing;
            int x = getPaddingLeft() + selectedRadius;
            for (int i = 0; i < itemCount; i++)
            {
                points.add(new PointF(x, centerY));
                x += step;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED)
        {
            if (widthMode != MeasureSpec.EXACTLY)
            {
                width = 0;
            }
        } else
        {
            // Under AT_MOST or UNSPECIFIED the width wraps the dots; with 3 pages, no padding,
            // radii 3 and 5 and spacing 8, it is 2*8 + 10 + 2*3*2 = 38.
            int gaps = itemCount - 1;
            width = getPaddingLeft() + gaps * itemSpacing + selectedRadius * 2 + normalRadius * gaps * 2 + getPaddingRight();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED)
        {
            if (heightMode == MeasureSpec.EXACTLY)
            {
                height = heightSize;
            }
        } else
        {
            // The wrapped height fits one selected dot plus the vertical padding.
            height = getPaddingTop() + selectedRadius * 2 + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onAttachToMagicIndicator()
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        navigator.onPageScrollStateChanged(i);
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
        navigator.onPageScrolled(i, f, j);
        if (viewPager != null && itemCount > 1)
        {
            try
            {
                // The offset is the page position divided by twice the last index, so it spans
                // only 0 to 0.5: with 5 pages, page 2 scrolled halfway gives 2.5 / 8 = 0.3125.
                // Failures are printed and ignored, so scrolling continues.
                WallpaperManager.getInstance(context).setWallpaperOffsets(viewPager.getWindowToken(), (float)(i + f) / (float)((itemCount - 1) * 2), 0.0F);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onDeselected(int i, int j)
    {
        if (!useAnimation)
        {
            radii.put(i, (float) normalRadius);
            invalidate();
        }
    }

    @Override
    public void onEnter(int i, int j, float f, boolean flag)
    {
        if (useAnimation)
        {
            // Linear blend from normalRadius to selectedRadius by the entering fraction; with
            // radii 3 and 5, f = 0.5 gives 4.
            float f1 = interpolator.getInterpolation(f) * (selectedRadius - normalRadius) + normalRadius;
            radii.put(i, f1);
            invalidate();
        }
    }

    @Override
    public void onDetachFromMagicIndicator()
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        navigator.onPageSelected(i);
    }

    @Override
    public void onSelected(int i, int j)
    {
        if (!useAnimation)
        {
            radii.put(i, (float) selectedRadius);
            invalidate();
        }
    }

    @Override
    public void onLeave(int i, int j, float f, boolean flag)
    {
        if (useAnimation)
        {
            // Mirror of onEnter: with radii 3 and 5, f = 0.25 gives 4.5.
            float f1 = interpolator.getInterpolation(f) * (normalRadius - selectedRadius) + selectedRadius;
            radii.put(i, f1);
            invalidate();
        }
    }

    public void setItemCount(int i)
    {
        // No new layout is requested here, and dot positions are rebuilt only in onLayout.
        itemCount = i;
        navigator.setTotalCount(itemCount);
    }

    public void setNormalColor(int i)
    {
        normalColor = i;
        invalidate();
    }

    public void setSelectedColor(int i)
    {
        selectedColor = i;
        invalidate();
    }

    public void setOnItemSelectedListener(IndexChangeListener indexchangelistener)
    {
        // Once any listener is set, down events are consumed so the matching up event reaches this
        // view; setting null later leaves that behaviour on.
        if (!hasTouchListener)
        {
            hasTouchListener = true;
        }
        onItemSelectedListener = indexchangelistener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int j = points.size();
        for (int i = 0; i < j;)
        {
            PointF pointf = (PointF)points.get(i);
            // The radius's fraction between normal and selected picks the colour, so a dot at
            // radius 4, between 3 and 5, gets the colour halfway between the two.
            float f = ((Float)radii.get(i, Float.valueOf(normalRadius))).floatValue();
            paint.setColor(net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval((f - (float)normalRadius) / (float)(selectedRadius - normalRadius), normalColor, selectedColor));
            canvas.drawCircle(pointf.x, (float)getHeight() / 2.0F, f, paint);
            i++;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        float f = motionevent.getX();
        float f1 = motionevent.getY();
        switch (motionevent.getAction())
        {
        case 0:
            if (hasTouchListener)
            {
                touchDownX = f;
                touchDownY = f1;
                return true;
            }
            break;

        case 1:
            // Counts as a tap only when neither axis moved more than touchSlop since the down
            // event.
            if (onItemSelectedListener != null && (float)Math.abs(f - touchDownX) <= (float)touchSlop && (float)Math.abs(f1 - touchDownY) <= (float)touchSlop)
            {
                // pick the dot nearest to the tap
                int j = 0;
                float f2 = Float.MAX_VALUE;
                int i = 0;
                // Scans each dot centre for the smallest horizontal distance to the tap and
                // reports that index; ties keep the earlier dot, and with no dots index 0 is
                // reported.
                do
                {
                    if (i >= points.size())
                    {
                        onItemSelectedListener.onIndexChanged(j);
                        break;
                    }
                    float f3 = Math.abs(((PointF)points.get(i)).x - f);
                    if (f3 < f2)
                    {
                        j = i;
                        f2 = f3;
                    }
                    i++;
                } while (true);
            }
            break;
        }
        return super.onTouchEvent(motionevent);
    }

}
