package app.drararen;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Favourite contacts on the quick panel. items and contacts are one list under two names. Clicks
 * and long presses go to parentView (a ContactActionHandler) through NewInstallViewHolder.
 */
public class ContactAdapter extends RecyclerView.Adapter {
    ArrayList<ContactContainer> items;
    ArrayList<ContactContainer> contacts;
    ItemActionHandler parentView;

    public ContactAdapter(ArrayList<ContactContainer> contacts) {
        setItems(contacts);
    }

    /**
     * Takes the caller's list as is; a notify call redraws the rows.
     */
    public void setItems(ArrayList<ContactContainer> contacts) {
        this.items = contacts;
        this.contacts = contacts;
    }

    public void setParentView(ItemActionHandler parentView) {
        this.parentView = parentView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewInstallViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.new_installed, parent, false));
    }

    /**
     * A contact with a thumbnail shows it round through Glide; otherwise a letter drawable is
     * built from the first character of the name, which substring(0, 1) requires to be non-empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewInstallViewHolder holder = (NewInstallViewHolder) viewHolder;
        ContactContainer contact = this.items.get(position);
        holder.name.setText(contact.getDisplayName());
        if (contact.getThumbnail() != null) {
            Glide.with(holder.itemView.getContext()).load(contact.getThumbnail()).apply(RequestOptions.circleCropTransform()).into(holder.icon);
        } else {
            holder.icon.setImageDrawable(TextDrawable.builder().buildRound(contact.getDisplayName().substring(0, 1).toUpperCase(), ColorGenerator.DEFAULT.getRandomColor()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return this.items != null ? this.items.size() : 0;
    }
}
