/*
 * RecyclerView adapter for the page-management list, where each item is a page preview bitmap
 * shown in a manage_screen row. The row at homeIndex gets a filled home icon and every other row
 * an empty one. Rows get their click handlers from ScreenViewHolder, which keeps a reference to
 * this adapter.
 */
package app.drararen;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ScreenPagerAdapter extends RecyclerView.Adapter {
    int homeIndex;
    ItemMarker listener;
    public List items;

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    ScreenPagerAdapter(List list, int i) {
        items = list;
        homeIndex = i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScreenViewHolder(this, (ViewGroup) GridMath.inflate(viewGroup, R.layout.manage_screen, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder m0, int i) {
        ScreenViewHolder holder = (ScreenViewHolder) m0;
        // The list is raw, so each element is cast to Bitmap here; an element of any other type
        // throws ClassCastException.
        holder.screenImage.setImageBitmap((Bitmap) items.get(i));
        if (i == homeIndex) {
            holder.setHomeImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.mipmap.setted_home));
        } else {
            holder.setHomeImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.mipmap.non_setted_home_icon));
        }
    }

    /**
     * Shows a page that the caller has already swapped in items moving from one index to another.
     */
    void moveItem(int from, int to) {
        notifyItemMoved(from, to);
    }

    public void setListener(ItemMarker markerListener) {
        listener = markerListener;
    }
}
