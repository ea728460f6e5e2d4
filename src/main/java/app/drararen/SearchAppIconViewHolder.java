package app.drararen;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for search results. It sends clicks, long clicks and touches to the home icon touch
 * handler.
 */
class SearchAppIconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener {
    final SearchAdapter owner;
    TextView label;
    ImageView icon;

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ItemContainer item = (ItemContainer) owner.items.get(position);
        // These flags are set before the click is handled, so the handler sees them already
        // changed.
        Home.isPanelExpanded = false;
        Home.isSearchOpen = true;
        owner.home.adapterListener.onItemClicked(view, item);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return true;
        }
        ItemContainer item = (ItemContainer) owner.items.get(position);
        owner.home.adapterListener.onItemHovered(view, item);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.home.adapterListener.onTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so click and long-click detection still
        // run.
        return false;
    }

    public SearchAppIconViewHolder(SearchAdapter owner, View view) {
        super(view);
        this.owner = owner;
        label = (TextView) view.findViewById(R.id.tv_icon_hori);
        icon = (ImageView) view.findViewById(R.id.img_icon_hori);
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
        view.setOnLongClickListener(this);
        // Unit 1 is COMPLEX_UNIT_DIP, so this gives 50 dp in pixels, for example 100 px at density
        // 2.0.
        icon.getLayoutParams().height = (int) TypedValue.applyDimension(1, 50.0F, owner.home.context.getResources().getDisplayMetrics());
        icon.getLayoutParams().width = (int) TypedValue.applyDimension(1, 50.0F, owner.home.context.getResources().getDisplayMetrics());
    }
}
