/*
 * Plays a press animation on touch down and a release animation on touch up or cancel.
 */
package app.drararen;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class DockTouchAnimationListener implements View.OnTouchListener {
    final Home home;
    final Animation pressAnimation;
    final Animation releaseAnimation;

    DockTouchAnimationListener(Home home1, Animation animation, Animation releaseAnimation) {
        this.home = home1;
        this.pressAnimation = animation;
        this.releaseAnimation = releaseAnimation;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch point, in the view's own coordinates, is stored in home.screenSize.
                // DockItemLongClickListener later passes it to the drag shadow builder.
                this.home.screenSize = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                view.startAnimation(this.pressAnimation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.startAnimation(this.releaseAnimation);
                break;
        }
        // Returning false leaves the event unconsumed, so click and long-click listeners still
        // fire.
        return false;
    }
}
