/*
 * Plays a press effect on the touched view, using the two animations held by the adapter it was
 * built with.
 */
package app.drararen;

import android.view.MotionEvent;
import android.view.View;

class NewInstallTouchAnimationListener implements View.OnTouchListener {
    final NewInstallAdapter animatedView;

    NewInstallTouchAnimationListener(NewInstallAdapter animatedView) {
        this.animatedView = animatedView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Codes 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. A lift and a cancel both
        // play closeAnim, and other actions start nothing.
        if (action == 0) {
            v.startAnimation(animatedView.openAnim);
        } else if (action == 1) {
            v.startAnimation(animatedView.closeAnim);
        } else if (action == 3) {
            v.startAnimation(animatedView.closeAnim);
        }
        return false;
    }
}
