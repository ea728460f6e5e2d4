/*
 * RecyclerView adapter that shows newly installed apps as icon-and-label cells with an optional
 * notification dot. Items are ItemContainer objects in a list supplied by the caller, which
 * setItems refills in place. updateIconBadges walks that list, attaches notification group data to
 * matching items and rebinds only those rows. onBindViewHolder then shows or hides the dot from
 * each item's badge info. The popup controller and action listener stay on the adapter, which
 * passes itself to every view holder it creates.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewInstalledAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    List items;
    PopupController popupController;
    ItemActionListener listener;
    Animation scaleDownAnim = null;
    Animation scaleUpAnim;
    Animation popupAnim;

    @Override
    public void onViewDetachedFromWindow(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        ((NewlyInstalledAppViewHolder) holder).itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        NewlyInstalledAppViewHolder vHolder = (NewlyInstalledAppViewHolder) holder;
        // With getItemCount equal to items.size(), the modulo leaves the position unchanged; for
        // example, position 4 of 5 items stays 4.
        ItemContainer container = (ItemContainer) items.get(position % items.size());
        container.loadIconInto(vHolder.iconView);
        vHolder.nameView.setText(container.getApplable());


        // A row with badge info gets a dot with empty text, filled and stroked with colours from
        // preferences; otherwise the badge is hidden, because reused holders may still show an old
        // dot.
        if (container.getBadgeInfo() != null) {
            ((q.rorbin.badgeview.QBadgeView) vHolder.badge).setBadgeText("");

            // Color.parseColor throws IllegalArgumentException if the stored string isn't a colour
            // such as #RRGGBB.
            int _innrCol= Color.parseColor(PrefsReader.getDotInnerColor(vHolder.itemView.getContext()));
            ((q.rorbin.badgeview.QBadgeView) vHolder.badge).setBadgeBackgroundColor(_innrCol);

            int _outrCol= Color.parseColor(PrefsReader.getDotOuterColor(vHolder.itemView.getContext()));
            ((q.rorbin.badgeview.QBadgeView) vHolder.badge).stroke(_outrCol,2f,true);
        }else{
            ((q.rorbin.badgeview.QBadgeView) vHolder.badge).hide(true);
        }
    }


    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_installed, parent, false);
        return new NewlyInstalledAppViewHolder(this, itemView);
    }

    public NewInstalledAdapter(List items, ItemActionListener listener, PopupController popupController) {
        this.items = items;
        this.listener = listener;
        this.popupController = popupController;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports -1, which is RecyclerView.NO_ID, so no item has a stable id.
        return -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position;
        // onCreateViewHolder ignores viewType.
        return position;
    }

    /**
     * Replaces the contents of the existing list object rather than the field, so any code sharing
     * that list sees the change. Nothing is notified here, so the caller must refresh the adapter.
     */
    public void setItems(List newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void updateIconBadges(Map map, Set notificationKeys, Context context){
        // One key is refilled for each item to test set membership without allocating a new key
        // each time. This works because assign recomputes the hash.
        final NotificationKey _key= new NotificationKey(null,null);
        for(int _jj=0;_jj<items.size();_jj++){
            ItemContainer _row_itm= (ItemContainer)items.get(_jj);
            _key.refresh(_row_itm,context);
            // Items outside the set keep their old badge info. For a match, the map is looked up
            // with a freshly built key, and a missing entry sets the badge info to null.
            if(notificationKeys.contains(_key)){
                Log.e("NotificationListener","updateIconBadges: "+_row_itm.getAppname());
                ((ItemContainer)items.get(_jj)).setBadgeInfo((GroupEntry) map.get(NotificationKey.fromContainer(_row_itm,context)));
                // Only changed rows are rebound.
                notifyItemChanged(_jj);
            }
        }
    }
}
