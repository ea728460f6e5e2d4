/*
 * Removes a saved page widget from the current page. It passes the widget to addToGroup, takes
 * home.folderAdapter off the page, then calls removeWidget and closes all popups.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class RestoredWidgetRemoveClickListener implements View.OnClickListener {
    final SavedPageWidgetLongClickListener owner;
    final View view;

    RestoredWidgetRemoveClickListener(SavedPageWidgetLongClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        owner.home.addToGroup((LongPressWidgetHostView) this.view, owner.home.getCurrentPageView(), true);
        owner.home.getCurrentPageView().removeView(owner.home.folderAdapter);
        ViewGroup pageView = owner.home.getCurrentPageView();
        // The ids come from the stored WidgetSetted held by the owner, not from the view.
        owner.home.removeWidget((LongPressWidgetHostView) this.view, pageView, owner.widget.widgetHostId, owner.widget.id);
        owner.home.dismissAllPopups();
    }
}
