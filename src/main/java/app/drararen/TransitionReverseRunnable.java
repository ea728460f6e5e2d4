/*
 * Finds the vertical pager's current page, using its item index as the view tag, and reverses that
 * page's background TransitionDrawable over 100 ms; any other kind of background throws
 * ClassCastException.
 */
package app.drararen;

import android.graphics.drawable.TransitionDrawable;

class TransitionReverseRunnable implements Runnable {
    final HomePageChangeListener listener;

    TransitionReverseRunnable(HomePageChangeListener homePageChangeListener) {
        this.listener =homePageChangeListener;
    }

    @Override
    public void run() {
        TransitionDrawable transition = (TransitionDrawable) listener.home.verticalPager.findViewWithTag(listener.home.verticalPager.getCurrentItem()).getBackground();
        transition.reverseTransition(100);
    }
}
