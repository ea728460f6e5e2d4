package app.drararen;

import android.view.MotionEvent;
import android.view.View;

class SideDrawerFavAppTouchListener implements View.OnTouchListener {
    final InstalledItemAdapter delegate;

    SideDrawerFavAppTouchListener(InstalledItemAdapter adapter) {
        this.delegate = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The adapter's host gets every touch; returning false leaves the event to the view as
        // well.
        this.delegate.host.onTouch(view, event);
        return false;
    }
}
