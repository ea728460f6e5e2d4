/*
 * Paints the window's decor view with each animated color value; the animator must produce Integer
 * values, or the cast fails.
 */
package app.drararen;

import android.animation.ValueAnimator;

class WindowColorListener implements ValueAnimator.AnimatorUpdateListener {
    final Home home;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Integer color = (Integer) animator.getAnimatedValue();
        home.getWindow().getDecorView().setBackgroundColor(color);
    }

    WindowColorListener(Home home) {
        this.home = home;
    }
}
