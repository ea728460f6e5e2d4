/*
 * Plays a press animation when the touch goes down and a release animation on up or cancel. It
 * also records where the touch went down in Home.screenSize.
 */
package app.drararen;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class HomeIconTouchAnimationListener implements View.OnTouchListener {
    final Home home;
    final Animation pressAnimation;
    final Animation releaseAnimation;

    HomeIconTouchAnimationListener(Home home, Animation pressAnimation, Animation releaseAnimation) {
        this.home = home;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY give the position relative to the touched view, truncated to whole
                // pixels.
                home.screenSize = new Point((int) event.getX(), (int) event.getY());
                v.startAnimation(pressAnimation);
                break;
            case MotionEvent.ACTION_UP:
                v.startAnimation(releaseAnimation);
                break;
            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(releaseAnimation);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still runs.
        return false;
    }
}
