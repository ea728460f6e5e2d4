/*
 * On click, ends widget resizing. It re-adds the widget to the current page with pulsing and
 * removes the resize frame kept in home.folderAdapter. It then calls removeWidget with the
 * listener's cellX and key, and closes popups.
 */
package app.drararen;

import android.view.View;

class ItemMoveClickListener implements View.OnClickListener {
    final WidgetLongClickListener widgetListener;
    final View viewV;

    ItemMoveClickListener(WidgetLongClickListener widgetlongclicklistener, View view) {
        widgetListener = widgetlongclicklistener;
        viewV = view;
    }

    public void onClick(View view) {
        // Casting viewV requires the clicked widget to be a LongPressWidgetHostView.
        widgetListener.home.addToGroup((LongPressWidgetHostView)viewV,widgetListener.home.getCurrentPageView(),true);
               widgetListener.home.getCurrentPageView().removeView(widgetListener.home.folderAdapter);

        widgetListener.home.removeWidget((LongPressWidgetHostView)viewV,widgetListener.home.getCurrentPageView(), widgetListener.cellX,widgetListener. key);
        widgetListener.home.dismissAllPopups();
    }
}
