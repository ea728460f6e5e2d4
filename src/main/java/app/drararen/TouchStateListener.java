/*
 * Keeps Home.isTouching up to date for the touched view and always returns false, so the view's
 * own touch handling still runs.
 */
package app.drararen;

import android.view.MotionEvent;
import android.view.View;

class TouchStateListener implements View.OnTouchListener {

    TouchStateListener(RecentPhotoAdapter owner) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            // The action codes are 0 down and 2 move, which set the flag, and 1 up and 3 cancel,
            // which clear it.
            case 0:
            case 2:
                Home.isTouching = true;
                break;
            case 1:
            case 3:
                Home.isTouching = false;
        }

        return false;
    }
}
