/*
 * Shows a list of apps, each with a check state, so several apps can be picked at once. Each row
 * is inflated from multi_app_item and filled by CheckableAppViewHolder, whose click listener
 * toggles the item's check state. getCheckedItems then reads those states back from the same
 * ItemContainer objects.
 */
package app.drararen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CheckableAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ItemContainer> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CheckableAppViewHolder.
        CheckableAppViewHolder vh = (CheckableAppViewHolder) holder;
        vh.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.multi_app_item, parent, false);
        return new CheckableAppViewHolder(this, view);
    }

    public CheckableAppListAdapter(Context context, ArrayList<ItemContainer> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show after the next
     * notify. notifyDataSetChanged redraws every row because no changed positions are known.
     */
    public void setItems(ArrayList<ItemContainer> items) {
        this.items = new ArrayList<>();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Collects the checked items in list order. With none checked, the result is an empty list,
     * not null.
     */
    public ArrayList<ItemContainer> getCheckedItems() {
        ArrayList<ItemContainer> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                selected.add(items.get(i));
            }
        }
        return selected;
    }
}
