/*
 * Builds a container that fills its parent and holds one RecyclerView listing the given items.
 * When gridMode is true, the list uses a spaced grid with AppListAdapter; otherwise it uses
 * CustomGridLayoutManager with PagedDrawerAppListAdapter. Both modes take the column count from
 * drawer preferences and give the adapter the same items list and listener. As a result, item
 * actions go to the caller's listener whichever mode is used.
 */
package app.drararen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ContainerRecyclerLayout extends LinearLayout {
    boolean gridMode;
    public AppListAdapter gridAdapter;
    public PagedDrawerAppListAdapter linearAdapter;
    ItemActionListener listener;
    public List items;
    public RecyclerView recyclerView;

    public ContainerRecyclerLayout(Context context,List items, boolean gridMode, ItemActionListener listener) {
        super(context);
        this.gridMode = gridMode;
        this.items = items;
        this.listener = listener;
        // -1 is MATCH_PARENT for both width and height, so the container takes its parent's full
        // size.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        recyclerView = new RecyclerView(context);

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.lay_anim_vertical);
        recyclerView.setLayoutAnimation(controller);

        Drawable background = context.getResources().getDrawable(R.drawable.all_side_round);
        recyclerView.setBackground(background);

        // Width -1 (match parent) and height -2 (wrap content), so with bottom gravity a short
        // list sits at the container's bottom edge.
        LinearLayout.LayoutParams recyclerParams =
                new LinearLayout.LayoutParams(-1, -2);
        recyclerParams.gravity = Gravity.BOTTOM;
        recyclerView.setLayoutParams(recyclerParams);

        // Only this branch adds the spacing decoration and sets gridAdapter; linearAdapter stays
        // null in grid mode.
        if (this.gridMode) {
            GridLayoutManager layoutManager =
                    new GridLayoutManager(context, PrefsReader.getDrawerColumnCount(context));
            gridAdapter = new AppListAdapter(this.items, this.listener, context);
            SpacingItemDecoration spacingItemDecoration =
                    new SpacingItemDecoration(context, R.dimen.item_offset);
            recyclerView.addItemDecoration(spacingItemDecoration);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(gridAdapter);
        } else {
            // gridMode is always false in this branch, and only linearAdapter is set here;
            // gridAdapter stays null.
            CustomGridLayoutManager linearLayoutManager =
                    new CustomGridLayoutManager(context, PrefsReader.getDrawerColumnCount(context), this.gridMode);
            this.linearAdapter = new PagedDrawerAppListAdapter(this.items, this.listener);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(linearAdapter);
        }
        addView(recyclerView);
    }

    /**
     * Only clears these two fields; the recycler stays a child of this layout and gridAdapter
     * keeps its value, so call it only once the container is no longer in use.
     */
    public void clearReferences() {
        this.recyclerView = null;
        this.linearAdapter = null;
    }
}
