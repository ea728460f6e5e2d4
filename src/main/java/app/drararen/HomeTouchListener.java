/*
 * Keeps the static Home.isTouching current: down (0) and move (2) set it true, up (1) and cancel
 * (3) set it false, and other actions leave it unchanged. It always returns false, so the event is
 * not consumed.
 */
package app.drararen;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
    HomeTouchListener(RecentVideoAdapter recentVideoAdapter) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean z = true;
        switch (event.getAction()) {
            case 0:
            case 2:
                break;
            case 1:
            case 3:
                z = false;
                break;
            default:
                return false;
        }
        Home.isTouching = z;
        return false;
    }
}
