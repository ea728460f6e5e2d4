/*
 * Hides the animated view when its animation ends and restores full opacity, so it shows normally
 * when made visible again.
 */
package app.drararen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    final View view;

    HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        this.view.setAlpha(1.0f);
    }
}
