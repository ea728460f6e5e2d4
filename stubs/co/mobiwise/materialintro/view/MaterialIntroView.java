/*
 * A Builder fills the settings of a privately constructed view, and show() does nothing if the
 * usage id is already marked in SharedPreferences. Otherwise it posts to the decor view, where
 * place() works out the focus circle and text position before the view is added, and the optional
 * animator pulses the dot. On a touch, dismiss() marks the id, stops the animator, removes the
 * view, then clicks the target and tells the listener when those are set.
 */
package co.mobiwise.materialintro.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

/**
 * Stand-in for MaterialIntroView: a coach mark. It dims the activity's window except for a
 * circle on the target, shows the info text above or below that circle and, when touched, goes
 * away and tells its listener. Each usage id is shown once: a dismissed id is remembered in
 * SharedPreferences and its coach mark is not shown again.
 */
public class MaterialIntroView extends FrameLayout {
    private static final String PREFS = "material_intro_preferences";

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final LinearLayout info;
    private final TextView infoText;
    private final ImageView infoIcon;
    private boolean dismissOnTouch;
    private boolean fadeAnimation = true;
    private boolean performClick;
    private boolean dotAnimation;
    private Focus focus = Focus.MINIMUM;
    private FocusGravity focusGravity = FocusGravity.CENTER;
    private int targetPadding;
    private MaterialIntroListener listener;
    private String usageId;
    private View target;
    private float focusX;
    private float focusY;
    private float focusRadius;
    private float dotRadius;
    private ValueAnimator dotAnimator;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(0xB3000000);
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dotPaint.setColor(0xCCFFFFFF);
        info = new LinearLayout(context);
        info.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(24);
        info.setPadding(padding, 0, padding, 0);
        infoIcon = new ImageView(context);
        infoIcon.setImageResource(android.R.drawable.ic_dialog_info);
        infoIcon.setVisibility(GONE);
        info.addView(infoIcon, new LinearLayout.LayoutParams(dp(36), dp(36)));
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        infoText.setPadding(dp(8), 0, 0, 0);
        info.addView(infoText);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showOn(Activity activity) {
        if (usageId != null && prefs().getBoolean(usageId, false)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                place(decor);
                decor.addView(MaterialIntroView.this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (fadeAnimation) {
                    setAlpha(0f);
                    animate().alpha(1f).setDuration(300);
                }
                if (dotAnimation) {
                    dotAnimator = ValueAnimator.ofFloat(dp(6), dp(12));
                    dotAnimator.setDuration(700);
                    dotAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            dotRadius = (Float) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    dotAnimator.start();
                }
            }
        });
    }

    /** Works out the focus circle from the target's place in the window, and puts the text beside it. */
    private void place(ViewGroup decor) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        int width = target.getWidth();
        int height = target.getHeight();
        focusRadius = (focus == Focus.MINIMUM ? dp(40) : Math.min(width, height) / 2f) + targetPadding;
        focusX = focusGravity == FocusGravity.LEFT ? location[0] + focusRadius : location[0] + width / 2f;
        focusY = location[1] + height / 2f;
        dimPath.reset();
        dimPath.addRect(0, 0, decor.getWidth(), decor.getHeight(), Path.Direction.CW);
        dimPath.addCircle(focusX, focusY, focusRadius, Path.Direction.CW);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (focusY < decor.getHeight() / 2f) {
            params.gravity = Gravity.TOP;
            params.topMargin = Math.round(focusY + focusRadius) + dp(16);
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = decor.getHeight() - Math.round(focusY - focusRadius) + dp(16);
        }
        addView(info, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(dimPath, dimPaint);
        if (dotAnimation) {
            canvas.drawCircle(focusX, focusY, dotRadius, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onFocus = Math.hypot(event.getX() - focusX, event.getY() - focusY) <= focusRadius;
            if (dismissOnTouch || onFocus) {
                dismiss();
            }
        }
        return true;
    }

    private void dismiss() {
        if (usageId != null) {
            prefs().edit().putBoolean(usageId, true).apply();
        }
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
        ((ViewGroup) getParent()).removeView(this);
        if (performClick) {
            target.performClick();
        }
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    /** Stand-in for MaterialIntroView.Builder: sets up a coach mark and shows it. */
    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder enableFadeAnimation(boolean fadeAnimation) {
            view.fadeAnimation = fadeAnimation;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder enableDotAnimation(boolean dotAnimation) {
            view.dotAnimation = dotAnimation;
            return this;
        }

        public Builder enableIcon(boolean icon) {
            view.infoIcon.setVisibility(icon ? VISIBLE : GONE);
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            view.focusGravity = focusGravity;
            return this;
        }

        public Builder setFocusType(Focus focus) {
            view.focus = focus;
            return this;
        }

        /** Pixels added around the target to the focus circle's radius. */
        public Builder setTargetPadding(int padding) {
            view.targetPadding = padding;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            view.listener = listener;
            return this;
        }

        public Builder setInfoText(CharSequence text) {
            view.infoText.setText(text);
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public MaterialIntroView show() {
            view.showOn(activity);
            return view;
        }
    }
}
