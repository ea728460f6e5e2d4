/*
 * RecyclerView adapter for recent photos held as RecentPhotoContainer items. Each bind loads the
 * photo's Uri into the row's image with Glide, shows its path and folder name, and attaches fresh
 * click, long-click and touch listeners that receive the adapter. The PopupController given to the
 * constructor is kept in listener.
 */
package app.drararen;

import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


public class RecentPhotoAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    PopupController listener;

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((RecentPhotoHolder) holder).itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        RecentPhotoHolder viewHolder = (RecentPhotoHolder) holder;
        RecentPhotoContainer ci = (RecentPhotoContainer) this.items.get(pos);
        com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(ci.getUri()).into(viewHolder.image);
        viewHolder.pathText.setText(ci.getPhotopath());
        viewHolder.fileNameText.setText(ci.getFolderName());
        // Listeners are created again on every bind, so a reused row refers to the item now bound
        // to it.
        viewHolder.itemView.setOnLongClickListener(new PhotoLongClickListener(this, viewHolder, ci));
        viewHolder.itemView.setOnClickListener(new RecentPhotoClickListener(this, ci, viewHolder));
        viewHolder.itemView.setOnTouchListener(new TouchStateListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentPhotoHolder(this, GridMath.inflate(parent, R.layout.recent_image_item, parent, false));
    }

    public RecentPhotoAdapter(ArrayList list, PopupController listener) {
        this.items = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public String getMimeType(String url) {
        // Takes the text after the last '.' and lowercases it, so "a/b.JPG" looks up "jpg" and
        // gets "image/jpeg"; with no dot lastIndexOf gives -1 and the whole string is looked up,
        // and an unknown extension yields null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(url.substring(url.lastIndexOf(46) + 1).toLowerCase());
    }

    @Override
    public long getItemId(int i) {
        // -1 is RecyclerView.NO_ID, so no item has a stable id.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row holder is only reused for the same
        // position.
        return position;
    }
}
