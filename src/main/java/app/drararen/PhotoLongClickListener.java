/*
 * On a long press of a recent photo, builds a popup view with a send action and passes it to the
 * adapter listener's hide method, together with the pressed view's screen bounds. The share
 * listener receives this object, which gives it access to the adapter, the holder and the photo.
 */
package app.drararen;

import android.graphics.Rect;
import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {

    final RecentPhotoAdapter adapter;

    final RecentPhotoHolder holder;

    final RecentPhotoContainer photo;

    PhotoLongClickListener(RecentPhotoAdapter recentPhotoAdapter, RecentPhotoHolder recentPhotoHolder, RecentPhotoContainer recentPhotoContainer) {
        this.adapter = recentPhotoAdapter;
        this.holder = recentPhotoHolder;
        this.photo = recentPhotoContainer;
    }

    @Override
    public boolean onLongClick(View view) {
        int coord[] = new int[2];
        view.getLocationOnScreen(coord);
        // bottom comes from GridMath using the view, 2 and the on-screen top, rather than from top
        // plus height.
        int bottom = GridMath.offsetByViewHeight(view, 2, coord[1]);
        Rect bounds = new Rect(coord[0], coord[1], coord[0] + view.getWidth(), bottom);
        View v = View.inflate(this.holder.itemView.getContext(), R.layout.popup_photo, null);
        v.findViewById(R.id.send_lay).setOnClickListener(new ShareClickListener(this));
        this.adapter.listener.hide(v, this.holder.itemView, bounds, 2, -2, -2);
        // Returning true consumes the long press.
        return true;
    }
}
