package app.drararen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of one page of the paged app drawer (the non-grid mode of
 * ContainerRecyclerLayout). Cell and icon sizes, label styling and visibility are applied by
 * CustomGridLayoutManager; this adapter binds the icon, the label and the item tag. The list is
 * held by reference, so updateItems changes the caller's list too.
 */
public class PagedDrawerAppListAdapter extends RecyclerView.Adapter {

    public List<ItemContainer> items;
    ItemActionListener clickListener;

    PagedDrawerAppListAdapter(List<ItemContainer> items, ItemActionListener listener) {
        this.items = items;
        this.clickListener = listener;
        setHasStableIds(true);
    }

    /**
     * allApp must not be the items list itself, since clear() runs before addAll().
     */
    public void updateItems(ArrayList allApp, ItemActionListener listener) {
        this.clickListener = listener;
        this.items.clear();
        this.items.addAll(allApp);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppIconViewHolder(this, GridMath.inflate(parent, R.layout.app_horizontal, parent, false));
    }

    /**
     * Binds the icon and the label; the item is stored as the view's tag.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppIconViewHolder holder = (AppIconViewHolder) viewHolder;
        ItemContainer appReference = items.get(position);
        if (appReference.getDrawable() != null) {
            holder.icon.setImageDrawable(appReference.getDrawable());
        } else {
            // Falls back to loadIconInto when the item has no icon yet.
            appReference.loadIconInto(holder.icon);
        }
        holder.label.setText(appReference.getApplable());
        holder.itemView.setTag(appReference);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getIds();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
