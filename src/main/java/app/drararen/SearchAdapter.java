/*
 * A RecyclerView adapter for the search screen's app results. Each ItemContainer is bound with its
 * label and icon, with the item set as the row's tag. Every bind starts the home fragment's popup
 * animation on the row. getFilter returns a new SearchFilter that refills items.
 */
package app.drararen;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

class SearchAdapter extends RecyclerView.Adapter implements Filterable {
    final SearchFargmentHome home;
    List items = new ArrayList<>();

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchAppIconViewHolder viewHolder = (SearchAppIconViewHolder) holder;
        // The animation restarts on every bind, including when a row scrolls back into view.
        viewHolder.itemView.startAnimation(home.popupShowAnimation);
        viewHolder.label.setText(((ItemContainer) items.get(position)).getApplable());
        // Drop targets read the dragged row's app from its tag, as for the drawer's rows.
        viewHolder.itemView.setTag(items.get(position));
        ((ItemContainer) items.get(position)).loadIconInto(viewHolder.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAppIconViewHolder(this, LayoutInflater.from(home.context).inflate(R.layout.app_horizontal, parent, false));
    }

    SearchAdapter(SearchFargmentHome searchFargmentHome) {
        this.home = searchFargmentHome;
        items.clear();
        // Ids are not stable, so a refreshed list rebinds rows by position.
        setHasStableIds(false);
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter bound to this adapter.
        return new SearchFilter(this);
    }
}
