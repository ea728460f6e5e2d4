/*
 * Filters the home screen's app list for a search adapter. performFiltering keeps up to eight
 * items whose lowercased label starts with the lowercased query, or whose lowercased first letter
 * contains the query exactly as typed. publishResults copies a non-empty result into the adapter's
 * items, shows the results layout and refreshes the adapter. An empty or null result only hides
 * that layout.
 */
package app.drararen;

import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class SearchFilter extends Filter {
    final SearchAdapter owner;

    SearchFilter(SearchAdapter searchAdapter) {
        this.owner = searchAdapter;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults filterResults) {
        ArrayList<ItemContainer> result = (ArrayList<ItemContainer>) filterResults.values;

        // On an empty result the adapter's old items are left in place and only hidden.
        if (result != null && result.size() > 0) {
            if (owner.home.rootView.findViewById(R.id.ser_apps_layout).getVisibility() != View.VISIBLE) {
                owner.home.rootView.findViewById(R.id.ser_apps_layout).setVisibility(View.VISIBLE);
            }
            owner.items.clear();
            owner.items.addAll(result);
            owner.notifyDataSetChanged();
        } else {
            owner.home.rootView.findViewById(R.id.ser_apps_layout).setVisibility(View.GONE);

        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        ArrayList<ItemContainer> filteredArrayList = new ArrayList<>();

        // Queries of one character or fewer and longer queries go through the same match test and
        // limit.
        if ((constraint.toString()).length() <= 1) {
            for (ItemContainer c : (List<ItemContainer>) owner.home.gridItems) {
                // Example: query "ca" matches "Camera" by prefix, and query "c" matches "Camera"
                // by either test.
                if (c.getApplable().toLowerCase()
                        .startsWith(constraint.toString().toLowerCase())
                        || (c.getApplable().toLowerCase().substring(0, 1)
                        .contains(constraint.toString()))) {
                    // The loop stops at the first match after eight are kept, so later items are
                    // never examined.
                    if (filteredArrayList.size() < 8) {
                        filteredArrayList.add(c);
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (ItemContainer c : (List<ItemContainer>) owner.home.gridItems) {
                if (c.getApplable().toLowerCase()
                        .startsWith(constraint.toString().toLowerCase())
                        || (c.getApplable().toLowerCase().substring(0, 1)
                        .contains(constraint.toString()))) {
                    if (filteredArrayList.size() < 8) {
                        filteredArrayList.add(c);
                    } else {
                        break;
                    }
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.count = filteredArrayList.size();
        filterResults.values = filteredArrayList;
        return filterResults;
    }
}
