/*
 * On click, passes the widget view to Home.addToGroup for the current page and removes Home's
 * folderAdapter view from that page. It then calls Home.removeWidget with the long-click
 * listener's cell and key, and finally dismisses all popups.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class RemoveWidgetClickListener implements View.OnClickListener {
    final View view;

    final WidgetLongClickListener listener;

    RemoveWidgetClickListener(WidgetLongClickListener listener, View view2) {
        this.listener = listener;
        this.view = view2;
    }

    @Override
    public void onClick(View view) {
        Home home = this.listener.home;
        // The stored view, not the clicked one, is the widget; it must be a
        // LongPressWidgetHostView for these casts to succeed.
        home.addToGroup((LongPressWidgetHostView) this.view, (ViewGroup) home.getCurrentPageView(), true);
        this.listener.home.getCurrentPageView().removeView(this.listener.home.folderAdapter);
        Home target = this.listener.home;
        target.removeWidget((LongPressWidgetHostView) this.view, (ViewGroup) target.getCurrentPageView(), this.listener.cellX, this.listener.key);
        this.listener.home.dismissAllPopups();
    }
}
