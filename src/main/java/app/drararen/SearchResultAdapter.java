/*
 * Shows contact search results in a recycler view and filters them through ContactFilter, which
 * receives this adapter. items is the shown list. Each bound row gets the host's scale-up
 * animation, a name and a note, and a photo.
 */
package app.drararen;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.LinkedList;
import java.util.List;

class SearchResultAdapter extends RecyclerView.Adapter implements Filterable {
    final SearchFargmentHome host;
    /**
     * Rows are read from this list by index, and getItemCount follows its size.
     */
    List<ContactInfo> items = new LinkedList();

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder g = (ContactViewHolder) holder;
        g.itemView.startAnimation(this.host.scaleUpAnimation);
        g.nameView.setText(this.items.get(position).name);
        g.numberView.setText(this.items.get(position).note);
        // A non-null organization value is loaded as an image URI through Glide, circle-cropped.
        if (this.items.get(position).organization != null) {
            RequestBuilder request = Glide.with(this.host.context).load(Uri.parse(this.items.get(position).organization));
            request.apply(RequestOptions.circleCropTransform());
            request.into(g.photoView);
        } else {
            // Otherwise the row gets a round letter badge from the upper-cased first character of
            // the name, e.g. "mia" gives "M", on a colour picked at random on each bind.
            g.photoView.setImageDrawable(TextDrawable.builder().buildRound(this.items.get(position).name.substring(0, 1).toUpperCase(), ColorGenerator.DEFAULT.getRandomColor()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the contact layout, inflated without attaching so that the RecyclerView
        // adds it.
        return new ContactViewHolder(this, LayoutInflater.from(this.host.context).inflate(R.layout.contact, parent, false));
    }

    SearchResultAdapter(SearchFargmentHome host) {
        this.host = host;
        this.items.clear();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public Filter getFilter() {
        return new ContactFilter(this);
    }
}
