/*
 * Shows one installed app in a RecyclerView list and sends the user's gestures on it to the
 * adapter's host. The constructor looks up the icon and label views and attaches a badge to the
 * icon, with its text size taken from the dot-size preference. It then registers the holder as
 * click, long-click and touch listener on the whole row. Clicks and long clicks fetch the item at
 * the current adapter position and pass it to the host, and touches go to the host directly.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class AppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    final InstalledItemAdapter adapter;
    public ImageView icon;
    public Badge photoAttacher;
    public TextView label;

    public AppViewHolder(InstalledItemAdapter installedItemAdapter, View view) {
        super(view);
        this.adapter = installedItemAdapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        this.icon = (ImageView) view.findViewById(R.id.icon_new_install);
        this.label = (TextView) view.findViewById(R.id.app_name_new_install);
        this.photoAttacher = new QBadgeView(view.getContext());
        ((QBadgeView) photoAttacher).bindTarget(this.icon);
        ((QBadgeView) photoAttacher).setShowShadow(true);
        ((QBadgeView) photoAttacher).setBadgeGravity(8388661);
        Badge badge = this.photoAttacher;
        // Reads the default shared preferences, so the size is 45 whenever they are unavailable or
        // hold no dot-size value.
        float dotSize = (float) PrefsReader.getDotSize(view.getContext());
        ((QBadgeView) badge).setBadgeTextSize(dotSize, true);
        ((QBadgeView) this.photoAttacher).setBadgePadding(5.0f, true);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while getAdapterPosition() returns -1.
        if (getAdapterPosition() != -1) {
            adapter.host.onItemSelected((ItemContainer) adapter.items.get(getAdapterPosition()), view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true even with no position consumes the long press, so nothing else acts on
        // it.
        if (getAdapterPosition() == -1) {
            return true;
        }
        // The cast assumes the adapter's item list holds ItemContainer entries, and the row's root
        // itemView is passed along with the clicked view.
        adapter.host.onItemDropped((ItemContainer) adapter.items.get(getAdapterPosition()), view, getAdapterPosition(), itemView);
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.adapter.host.onTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so the click and long-click callbacks still
        // fire after the host has seen the touch.
        return false;
    }
}
