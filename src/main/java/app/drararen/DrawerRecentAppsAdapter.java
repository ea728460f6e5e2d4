/*
 * Feeds recent apps to a RecyclerView using the app_item_recent layout, with a single view type.
 * Each holder receives this adapter, which also keeps the host listener and the drawer controller.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.List;


public class DrawerRecentAppsAdapter extends Adapter {
    PopupController drawer;
    ItemActionListener host;
    List items;

    public DrawerRecentAppsAdapter(List items, ItemActionListener host, PopupController
            drawer) {
        this.items = items;
        this.host = host;
        this.drawer = drawer;

        // Ids equal positions and are not declared stable, so a row's id changes when the list
        // shifts.
        setHasStableIds(false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecentAppViewHolder holder2 = (RecentAppViewHolder) holder;
        // The list is raw, so every entry must be an ItemContainer or the cast fails.
        ItemContainer info = (ItemContainer) items.get(position);

        info.loadIconInto(holder2.icon);
        holder2.label.setText(info.getApplable());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = GridMath.inflate(parent, R.layout.app_item_recent, parent, false);
        return new RecentAppViewHolder(this, inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
