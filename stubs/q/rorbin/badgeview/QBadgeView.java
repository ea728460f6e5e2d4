/*
 * Draws a badge in the overlay of the target's parent and keeps it over the target's bounds
 * through a layout-change listener, re-parenting when the target's parent changes. Each setter
 * stores its value and invalidates, and onDraw sizes the badge from the text size and padding and
 * places it with the gravity. A counter is bumped by both setBadgeText and hide, so a later call
 * stops an earlier animated hide's end action from hiding the badge.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Stand-in for BadgeView's QBadgeView: a view laid over its target (in the overlay of the target's
 * parent, following the target's bounds) that draws, in the corner given by the gravity, a dot
 * when the text is "" or the text in a pill otherwise. A dot is a third of the text size across.
 * Nothing shows until a text is set, nor after hide.
 */
public class QBadgeView extends View implements Badge {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect badgeBounds = new Rect();
    private final RectF badgeRect = new RectF();
    private final View.OnLayoutChangeListener follower = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            follow();
        }
    };
    private View target;
    private ViewGroup host;
    private String text;
    private boolean hidden;
    private int version;
    private boolean showShadow = true;
    private int gravity = Gravity.TOP | Gravity.END;
    private float textSize;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        textSize = dp(11);
        padding = dp(5);
        fillPaint.setColor(0xFFE84E40);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View target) {
        if (this.target != target) {
            if (this.target != null) {
                this.target.removeOnLayoutChangeListener(follower);
            }
            if (host != null) {
                host.getOverlay().remove(this);
                host = null;
            }
            this.target = target;
            target.addOnLayoutChangeListener(follower);
        }
        follow();
        return this;
    }

    /** Keeps this view in the overlay of the target's parent, over the target's bounds. */
    private void follow() {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        if (host != parent) {
            if (host != null) {
                host.getOverlay().remove(this);
            }
            host = (ViewGroup) parent;
            host.getOverlay().add(this);
        }
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        textSize = isDpValue ? dp(size) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        version++;
        animate().cancel();
        setAlpha(1f);
        this.text = text;
        hidden = false;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        fillPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(isDpValue ? dp(width) : width);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        final int hiding = ++version;
        if (animate && !hidden && text != null) {
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (version == hiding) {
                        hidden = true;
                        setAlpha(1f);
                        invalidate();
                    }
                }
            });
        } else {
            hidden = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || hidden) {
            return;
        }
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height;
        int width;
        if (text.isEmpty()) {
            height = width = Math.round(textSize / 3);
        } else {
            height = Math.round(metrics.descent - metrics.ascent + padding);
            width = Math.max(height, Math.round(textPaint.measureText(text) + 2 * padding));
        }
        Gravity.apply(gravity, width, height, new Rect(0, 0, getWidth(), getHeight()), badgeBounds, getLayoutDirection());
        badgeRect.set(badgeBounds);
        float inset = strokePaint.getStrokeWidth() / 2;
        badgeRect.inset(inset, inset);
        if (showShadow) {
            fillPaint.setShadowLayer(dp(2), 0, dp(1), 0x55000000);
        } else {
            fillPaint.clearShadowLayer();
        }
        float radius = badgeRect.height() / 2;
        canvas.drawRoundRect(badgeRect, radius, radius, fillPaint);
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(badgeRect, radius, radius, strokePaint);
        }
        if (!text.isEmpty()) {
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
