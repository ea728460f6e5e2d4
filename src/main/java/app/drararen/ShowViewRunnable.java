/*
 * Makes the given view visible when run; posting it to a handler or view delays the change.
 */
package app.drararen;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final View target;

    ShowViewRunnable(Home home, View view) {
        this.target = view;
    }

    @Override
    public void run() {
        target.setVisibility(View.VISIBLE);
    }
}
