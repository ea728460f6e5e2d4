package app.drararen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.M0;
import androidx.recyclerview.widget.j0;

import java.util.List;

import shared.util.helper.core.GridMath;

/**
 * Adapter for recent apps. Every element of items must be an ItemContainer because of the casts.
 */
public class RecentAppsAdapter2 extends j0 {
    PopupController drawer;
    ItemActionListener host;
    List items;

    public RecentAppsAdapter2(List items, ItemActionListener host, PopupController
            drawer) {
        this.items = items;
        this.host = host;
        this.drawer = drawer;

        a(false);
    }

    @Override
    public void b(M0 holder, int position) {
        RecentAppViewHolder holder2 = (RecentAppViewHolder) holder;
        ItemContainer info = (ItemContainer) items.get(position);

        info.loadIconInto(holder2.icon);
        // The label shows the package name, not the app label.
        holder2.label.setText(info.getPackagename());
    }

    @Override
    public M0 b(ViewGroup parent, int viewType) {
        View inflatedView = GridMath.inflate(parent, R.layout.app_item_recent, parent, false);
        return new RecentAppViewHolder(this, inflatedView);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public long b(int position) {
        // Ids equal positions, so inserting or removing an item shifts the ids of every item after
        // it.
        return (long) position;
    }

    @Override
    public int c(int position) {
        // All rows share one view type.
        return 0;
    }
}
