/*
 * Plays a press animation on finger down and a release animation on up or cancel, and records the
 * down point in Home.screenSize.
 */
package app.drararen;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class TouchAnimationListener implements View.OnTouchListener {
    final Home home;
    final Animation pressAnimation;
    final Animation releaseAnimation;

    TouchAnimationListener(Home home, Animation animation, Animation animation2) {
        this.home = home;
        pressAnimation = animation;
        releaseAnimation = animation2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // MotionEvent action codes: 0 down, 1 up, 2 move (ignored), 3 cancel.
            case 0:
                // getX and getY are relative to the touched view, so screenSize receives the down
                // point in that view's coordinates.
                home.screenSize = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                view.startAnimation(pressAnimation);
                break;
            case 1:
                view.startAnimation(releaseAnimation);
                break;
            case 2:
                break;
            case 3:
                view.startAnimation(releaseAnimation);
                break;
            default:
                break;
        }
        // Returns false so the view still gets the event for its own click handling.
        return false;
    }
}
