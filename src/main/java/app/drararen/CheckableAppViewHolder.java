/*
 * Holds one row of the multi-app picker and fills its title, icon and check mark from an
 * ItemContainer.
 */
package app.drararen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class CheckableAppViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    ImageView iconView;
    private ImageView secondaryIconView;

    CheckableAppViewHolder(CheckableAppListAdapter appListAdapter3, View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.textView);
        this.iconView = (ImageView) view.findViewById(R.id.imageView);
        this.secondaryIconView = (ImageView) view.findViewById(R.id.icv);
    }

    /**
     * The check mark (iconView) is VISIBLE (0) when the item is checked and GONE (8) otherwise.
     * The click listener is replaced on every bind, so a recycled row toggles the item it now
     * shows.
     */
    void bind(ItemContainer item) {
        this.iconView.setVisibility(item.isChecked() ? 0 : 8);
        this.titleView.setText(item.getApplable());
        item.loadIconInto(this.secondaryIconView);
        this.itemView.setOnClickListener(new ToggleAnimationClickListener(this, item));
    }
}
