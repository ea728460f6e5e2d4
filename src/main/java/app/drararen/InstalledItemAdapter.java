/*
 * Recycler adapter for a list of app items, each shown with a label, an icon and a notification
 * badge. Binding uses the item's cached drawable or loads the icon, and shows or hides the badge
 * depending on whether the item carries group info. applyFavorites fills that info from a
 * notification map and refreshes the matching rows.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstalledItemAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list given to the constructor; setItems refills it in place rather than replacing
     * it.
     */
    ArrayList items;
    ItemActionListener host;

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        ArrayList list = this.items;
        // getItemCount returns the list size, so the modulo leaves the position unchanged; for
        // example, 3 % 10 is 3.
        ItemContainer item = (ItemContainer) list.get(position % list.size());
        holder.label.setText(item.getApplable());
        if (item.getDrawable() != null) {
            holder.icon.setImageDrawable(item.getDrawable());
        } else {
            item.loadIconInto(holder.icon);
        }

        // The badge gets empty text, a fill color and an outline, both colors read from the dot
        // color preferences.
        if (item.getBadgeInfo() != null) {
            ((q.rorbin.badgeview.QBadgeView) holder.photoAttacher).setBadgeText("");
            q.rorbin.badgeview.Badge badge = holder.photoAttacher;
            int innerColor = Color.parseColor(PrefsReader.getDotInnerColor(holder.itemView.getContext()));
            ((q.rorbin.badgeview.QBadgeView) badge).setBadgeBackgroundColor(innerColor);
            badge = holder.photoAttacher;
            int outerColor = Color.parseColor(PrefsReader.getDotOuterColor(holder.itemView.getContext()));
            ((q.rorbin.badgeview.QBadgeView) badge).stroke(outerColor, 2.0F, true);
        } else {
            ((q.rorbin.badgeview.QBadgeView) holder.photoAttacher).hide(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_installed, parent, false);
        view.setOnTouchListener(new SideDrawerFavAppTouchListener(this));
        return new AppViewHolder(this, view);
    }

    public InstalledItemAdapter(ArrayList<ItemContainer> items, ItemActionListener host, Drawable drawable) {
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<ItemContainer> newItems) {
        // No change notification is sent here.
        this.items.clear();
        this.items.addAll(newItems);
    }

    public void applyFavorites(Map<NotificationKey, GroupEntry> groups, Set<NotificationKey> keys, Context context) {
        // One key object is refreshed for each item to test membership; the map lookup then uses a
        // key built fresh from the item.
        NotificationKey key = new NotificationKey(null, null);

        for (int i = 0; i < this.items.size(); ++i) {
            ItemContainer item = (ItemContainer) this.items.get(i);
            key.refresh(item, context);
            if (keys.contains(key)) {
                ((ItemContainer) this.items.get(i)).setBadgeInfo((GroupEntry) groups.get(NotificationKey.fromContainer(item, context)));
                this.notifyItemChanged(i);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        // -1 equals RecyclerView.NO_ID, so items report no stable ids.
        return -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }
}
