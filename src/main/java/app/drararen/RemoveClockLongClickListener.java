/*
 * A long press on the clock shows a popup inflated from remove_clock, anchored at the view's
 * screen rectangle. Clicks on that popup go to a FirstTimeSearchClickListener built with this
 * listener.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

class RemoveClockLongClickListener implements View.OnLongClickListener {
    final HomeLayoutListener panel;

    RemoveClockLongClickListener(HomeLayoutListener panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View v) {
        int[] viewLocation = new int[2];
        v.getLocationOnScreen(viewLocation);
        int left = viewLocation[0];
        int top = viewLocation[1];
        int right = viewLocation[0] + v.getWidth();
        int bottom = GridMath.offsetByViewHeight(v, 2, viewLocation[1]);
        // The bounds are the view's screen position, with the bottom taken from
        // GridMath.offsetByViewHeight.
        Rect clipRect = new Rect(left, top, right, bottom);
        LayoutInflater layoutInflater = (LayoutInflater) panel.home.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.remove_clock, null);
        view.setOnClickListener(new FirstTimeSearchClickListener(this));
        // Placement 1 is used when the view's top is in the upper half of the screen, otherwise 2.
        // For example, with a 2000 px screen a top of 800 gives 1.
        int l = clipRect.top < Home.screenHeight / 2 ? 1 : 2;
        panel.home.showPopupWindow(view, v, clipRect, l, -2, -2);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
