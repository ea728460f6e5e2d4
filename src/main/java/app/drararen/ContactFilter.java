/*
 * Filters the host's contacts for the search screen and shows at most five matches in the contact
 * section. performFiltering runs on the Filter's worker thread and builds the matches.
 * publishResults runs on the UI thread: it hides the section when there are no matches, or shows
 * it and replaces the adapter's items.
 */
package app.drararen;

import android.view.View;
import android.widget.Filter;

import java.util.LinkedList;
import java.util.List;

class ContactFilter extends Filter {
    final SearchResultAdapter adapter;


    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        List list = (List) filterResults.values;
        if (list == null || list.size() <= 0) {
            adapter.host.rootView.findViewById(R.id.ser_contact_layout).setVisibility(View.GONE);
            // Returning here leaves the adapter's previous items in place; only the section is
            // hidden.
            return;
        }
        if (adapter.host.rootView.findViewById(R.id.ser_contact_layout).getVisibility() != View.VISIBLE) {
            adapter.host.rootView.findViewById(R.id.ser_contact_layout).setVisibility(View.VISIBLE);
        }
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    ContactFilter(SearchResultAdapter searchResultAdapter) {
        this.adapter = searchResultAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        List linkedList = new LinkedList();
        for (ContactInfo contactInfo : (List<ContactInfo>) adapter.host.contacts) {
            // The first test matches case-insensitively; for example, the query "jo" matches the
            // contact "John".
            if (contactInfo.name.toLowerCase().startsWith(charSequence.toString().toLowerCase()) || contactInfo.name.toLowerCase().substring(0, 1).contains(charSequence.toString())) {
                // The list is capped at five: the sixth match stops the loop, so later contacts
                // are never checked.
                if (linkedList.size() < 5) {
                    linkedList.add(contactInfo);
                } else {
                    break;
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.count = linkedList.size();
        filterResults.values = linkedList;
        return filterResults;
    }
}
