/*
 * Plays a press-in animation when a touch goes down and a press-out one on release or cancel,
 * recording the touch point on Home.
 */
package app.drararen;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class ButtonTouchAnimator implements View.OnTouchListener {
    final Home home;
    final Animation pressOutAnimation;
    final Animation pressInAnimation;

    ButtonTouchAnimator(Home home, Animation pressInAnimation, Animation pressOutAnimation) {
        this.home = home;
        this.pressInAnimation = pressInAnimation;
        this.pressOutAnimation = pressOutAnimation;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: the touch coordinates, relative to the view, are stored in
            // home.screenSize.
            case 0:
                this.home.screenSize = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                view.startAnimation(this.pressInAnimation);
                break;
            case 1:
                view.startAnimation(this.pressOutAnimation);
                break;
            case 3:
                view.startAnimation(pressOutAnimation);
                break;
        }
        // Returning false leaves the event unconsumed so click handlers still run.
        return false;
    }
}
