/*
 * Holds the icon and label views of one row in a PagedDrawerAppListAdapter and forwards the row's
 * clicks, long-clicks and touches to that adapter's clickListener. Clicks and long-clicks look up
 * the ItemContainer at the holder's current adapter position in adapter.items.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppIconViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {
    final PagedDrawerAppListAdapter adapter;
    ImageView icon;
    TextView label;

    public AppIconViewHolder(PagedDrawerAppListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Registering for all three events means the adapter's clickListener sees every raw touch
        // through onTouch as well as the resolved click or long-click.
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
        icon = (ImageView) view.findViewById(R.id.img_icon_hori);
        label = (TextView) view.findViewById(R.id.tv_icon_hori);
    }

    @Override
    public void onClick(View v) {

        // Ignored when getAdapterPosition() is -1, so items is never indexed with -1.
        if (getAdapterPosition() == -1) {
            return;
        }

        this.adapter.clickListener.onItemClicked(v, (ItemContainer) this.adapter.items.get(getAdapterPosition()));
    }

    @Override
    public boolean onLongClick(View v) {
        // With no position (-1) the long press is still reported as consumed, so the view does not
        // follow it with a click.
        if (getAdapterPosition() == -1) {
            return true;
        }
        this.adapter.clickListener.onItemHovered(v, (ItemContainer) this.adapter.items.get(getAdapterPosition()));
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.adapter.clickListener.onTouch(v, event);
        // Returning false leaves the touch unconsumed, so the view's own click and long-click
        // detection still runs and reaches the two handlers above.
        return false;
    }
}
