/*
 * Animator update listener that paints each frame's colour onto the window's decor view, so a
 * colour ValueAnimator fades the whole screen background.
 */
package app.drararen;

import android.animation.ValueAnimator;

class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
 final Home home;

 BackgroundColorListener(Home host) {
  this.home = host;
 }

 public void onAnimationUpdate(ValueAnimator animator) {
  // The animated value must be a boxed Integer colour, as an ARGB evaluator produces; any other
  // value type fails this cast.
  this.home.getWindow().getDecorView().setBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
 }
}
