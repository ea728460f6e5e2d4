/*
 * On a long press of a recent-video item, shows the popup_photo popup anchored at the item with
 * its send row wired to ShareImageClickListener, and consumes the event.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

class RecentVideoLongClickListener implements View.OnLongClickListener {
    final RecentVideoContainer container;
    final RecentVideoAdapter photoView;
    final RecentVideoHolder listener;

    RecentVideoLongClickListener(RecentVideoAdapter photoView, RecentVideoHolder thisVideo, RecentVideoContainer nextItemContainer) {
        this.photoView=photoView;
        this.listener =thisVideo;
        this.container=nextItemContainer;
    }

    @Override
    public boolean onLongClick(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The rect spans the view's full width but only its top half; for example, a view at (40,
        // 300) sized 200×100 gives (40, 300, 240, 350).
        final Rect popupLocation = new Rect(
                location[0],
                location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight() / 2);
        final View customView = View.inflate(listener.itemView.getContext(), R.layout.popup_photo, null);
        customView.findViewById(R.id.send_lay).setOnClickListener(new ShareImageClickListener(this));
        // The popup is shown through the adapter's actions object with position 2; both -2 values
        // equal ViewGroup.LayoutParams.WRAP_CONTENT.
        photoView.actions.hide(customView, listener.itemView, popupLocation, 2, -2, -2);
        return true;
    }

}
