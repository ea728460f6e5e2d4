/*
 * On every animation frame, copies the animator's float into the drawable's progress and, when a
 * PathMeasure is set, samples the path at that distance into points. It then invalidates the
 * drawable's view so it redraws.
 */
package app.drararen;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

class PathAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressDrawable owner;
    final PathMeasure pathMeasure;

    PathAnimationUpdateListener(ProgressDrawable progressDrawable, PathMeasure measure) {
        this.owner = progressDrawable;
        this.pathMeasure = measure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.owner.progress = (Float) animator.getAnimatedValue();
        if (this.pathMeasure != null) {
            // progress is used as a distance along the path, pinned to 0..path length; x and y go
            // into points, and the tangent is not needed, so null is passed.
            this.pathMeasure.getPosTan(this.owner.progress, this.owner.points, null);
        }
        this.owner.getView().invalidate();
    }
}
