/*
 * Holds the icon and name views of one ContactAdapter row and routes the row's clicks and
 * long-clicks to the adapter's parentView, cast to ContactActionHandler, with the ContactContainer
 * at the holder's current position. A click picks that contact; a long-click opens a remove popup
 * and also passes the position.
 */
package app.drararen;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class NewInstallViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageView icon;
    public TextView name;
    final ContactAdapter adapter;

    public NewInstallViewHolder(ContactAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        icon = (ImageView) view.findViewById(R.id.icon_new_install);
        name = (TextView) view.findViewById(R.id.app_name_new_install);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // NO_POSITION (-1) means the holder is not bound to an adapter item, so items must not be
        // indexed with it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ((ContactActionHandler) adapter.parentView).pickContact((ContactContainer) adapter.items.get(position), view);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            // Still consumed, so a long press on an unbound row is not followed by a click.
            return true;
        }
        ((ContactActionHandler) adapter.parentView).showRemovePopup((ContactContainer) adapter.items.get(position), view, position);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Never consumes touches, so the view's normal click and long-click handling runs.
        return false;
    }
}
