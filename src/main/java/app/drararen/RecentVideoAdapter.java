/*
 * Recycler adapter for a short list of recent videos that shows thumbnail, path, folder name and
 * duration. Each bind attaches fresh touch, long-click and open handlers. New videos go to the
 * front, and the list is capped at seven.
 */
package app.drararen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecentVideoAdapter extends RecyclerView.Adapter {
    public List<RecentVideoContainer> items;
    PopupController actions;

    /**
     * Inserts the given videos at positions 0, 1, 2 and so on, so they keep their order above
     * older ones. The last item is trimmed whenever the size passes 7. For example, 7 items plus 2
     * added reach 8 twice and drop the oldest each time, leaving 7. A null list only triggers a
     * refresh.
     */
    public void addRecentVideos(ArrayList<RecentVideoContainer> recentVideoContainers) {
        if (recentVideoContainers != null) {
            for (int i = 0; i < recentVideoContainers.size(); i++) {
                items.add(i, recentVideoContainers.get(i));
                if (items.size() > 7) {
                    int size = items.size() - 1;
                    items.remove(size);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecentVideoHolder holder = (RecentVideoHolder) viewHolder;
        RecentVideoContainer item = this.items.get(i);
        holder.videoThumb.setImageBitmap(item.getThumbnail());
        holder.pathText.setText(item.getPhotopath());
        holder.nameText.setText(item.getFolderName());
        holder.durationText.setText(item.getDuration());
        // New listener objects are made on each bind so they refer to the item now at this
        // position.
        holder.itemView.setOnTouchListener(new HomeTouchListener(this));
        holder.itemView.setOnLongClickListener(new RecentVideoLongClickListener(this, holder, item));
        holder.itemView.setOnClickListener(new VideoOpenClickListener(this, item, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_video_item, viewGroup, false);
        return new RecentVideoHolder(this, inflate);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((RecentVideoHolder) viewHolder).itemView.clearAnimation();
    }

    public RecentVideoAdapter(List<RecentVideoContainer> list, PopupController presenter) {
        items = list;
        actions = presenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getMimeType(String url) {
        // Looks up the text after the last dot in lower case, so "clip.MP4" becomes "mp4". With no
        // dot, the whole string is used.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(url.substring(url.lastIndexOf('.') + 1).toLowerCase());
    }

    @Override
    public long getItemId(int i) {
        // -1 is RecyclerView.NO_ID, so items have no stable ids.
        return -1;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return i;
    }
}
