/*
 * When an animation ends, unhooks the view's animator listener and clears its view animation.
 */
package app.drararen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ClearAnimationListener extends AnimatorListenerAdapter {
    final View view;
     ClearAnimationListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Otherwise this listener would fire again for later animations run on the same view.
        view.animate().setListener(null);
        view.clearAnimation();
    }
}
