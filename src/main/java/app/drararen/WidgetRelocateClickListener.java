/*
 * Click handler that adds the long-pressed widget host view to the current page through addToGroup
 * and removes the home's folderAdapter view from that page. It then removes the widget by its host
 * id and record id and closes all popups.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class WidgetRelocateClickListener implements View.OnClickListener {
    final SavedPageWidgetLongClickListener owner;
    final View view;

    WidgetRelocateClickListener(SavedPageWidgetLongClickListener e1, View v) {
        this.owner = e1;
        this.view = v;
    }

    /**
     * The clicked view parameter is unused; this.view is the widget host view captured when the
     * listener was built.
     */
    @Override
    public void onClick(View view) {
        this.owner.home.addToGroup((LongPressWidgetHostView) this.view, this.owner.home.getCurrentPageView(), true);
        this.owner.home.getCurrentPageView().removeView(this.owner.home.folderAdapter);
        Home home = this.owner.home;
        LongPressWidgetHostView hostView = (LongPressWidgetHostView) this.view;
        // getCurrentPageView() is read again at each step, so every step acts on whichever page is
        // current at that moment.
        ViewGroup currentPageView = this.owner.home.getCurrentPageView();
        WidgetSetted widget = this.owner.widget;
        home.removeWidget(hostView, currentPageView, widget.widgetHostId, widget.id);
        this.owner.home.dismissAllPopups();
    }
}
