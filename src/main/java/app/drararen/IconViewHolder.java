/*
 * Holds the icon, label and badge views of one app row. Click, long-click and touch events are
 * forwarded to the owning adapter's listener, with the item at the holder's current adapter
 * position. The badge is created once per holder and bound to the icon view, and AppListAdapter
 * then sets its text, colors and size, or hides it, on each bind.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IconViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {

    ImageView iconView;
    TextView labelView;
    q.rorbin.badgeview.Badge badge;
    /**
     * Gives access to both the listener and the shared items list that the handlers index into.
     */
    final AppListAdapter adapter;
    public IconViewHolder(AppListAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;

        itemView.setOnLongClickListener(this);
        itemView.setOnTouchListener(this);
        itemView.setOnClickListener(this);
        iconView = itemView.findViewById(R.id.img_icon_hori);
        labelView = itemView.findViewById(R.id.tv_icon_hori);
        // The badge is attached to the icon view, so it is drawn over the icon rather than over
        // the whole row.
        badge = new q.rorbin.badgeview.QBadgeView(itemView.getContext());
        ((q.rorbin.badgeview.QBadgeView) badge).bindTarget(iconView);
        ((q.rorbin.badgeview.QBadgeView) badge).setShowShadow(true);
        // Gravity.TOP | Gravity.END
        ((q.rorbin.badgeview.QBadgeView) badge).setBadgeGravity(8388661);
        ((q.rorbin.badgeview.QBadgeView) badge).setBadgePadding(5.0f, true);
    }
    @Override
    public void onClick(View v) {
        // A value of -1 from getAdapterPosition() is ignored before it is used as an index into items.
        if (this.getAdapterPosition() == -1) {
            return;
        }
        this.adapter.listener.onItemClicked(v, (ItemContainer)this.adapter.items.get(this.getAdapterPosition()));
    }
    @Override
    public boolean onLongClick(View v) {
        // Returning true even without a valid position still consumes the long press, so no click
        // follows it.
        if (this.getAdapterPosition() == -1) {
            return true;
        }
        this.adapter.listener.onItemHovered(v, (ItemContainer)this.adapter.items.get(this.getAdapterPosition()));
        return true;
    }
    @Override
    @SuppressLint(value={"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Returning false lets the touch go on to the click and long-click handling after the
        // listener has seen it.
        this.adapter.listener.onTouch(v, motionEvent);
        return false;
    }
}
