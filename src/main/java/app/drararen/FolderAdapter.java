/*
 * A RecyclerView adapter that lists a folder's apps. Each ItemContainer is inflated from
 * folder_item into a FoldViewHolder, which gets the app's icon and label and the item as the row's
 * tag. The adapter keeps the collaborators passed to its constructor, and loads scale-down and
 * scale-up animations once, for use by its rows. showShortcuts fills a popup's list with the app's
 * launcher shortcuts.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    Animation shrinkAnim;
    Context context;
    PageLayoutCallback callback;
    int columnWidth;
    PopupController dragHandler;
    ImageView downArrow;
    public List items;
    private LayoutInflater inflater;
    FolderView gridHelper;
    Animation growAnim;
    ImageView upArrow;
    int rowHeight;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoldViewHolder viewHolder = (FoldViewHolder) holder;
        ItemContainer item = (ItemContainer) items.get(position);
        item.loadIconInto(viewHolder.icon);
        viewHolder.label.setText(item.getApplable());
        // The tag lets code that only has the row view recover the app it shows.
        viewHolder.itemView.setTag(item);
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a row's holder is only reused for that same
        // position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ViewGroup viewGroup = (ViewGroup) this.inflater.inflate(R.layout.folder_item, parent, false);
        return new FoldViewHolder(this, viewGroup);
    }

    public int getItemCount() {
        List list = this.items;
        // A null list is shown as an empty folder.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public FolderAdapter(Context context, RelativeLayout relativeLayout, FolderView gridHelper, List list, PageLayoutCallback callback, PopupController popupController) {
        this.items = list;
        this.callback = callback;
        this.dragHandler = popupController;
        this.gridHelper = gridHelper;
        this.context = context;
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
        this.inflater = LayoutInflater.from(context);
        // Both animations are loaded once here and shared by all rows, instead of being loaded per
        // bind.
        this.shrinkAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_down);
        this.growAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up);
        new ArrayList();
    }

    // Lists the app's launcher shortcuts in the popup (API 25+)
    @SuppressLint({"InflateParams"})
    void showShortcuts(ItemContainer itemContainer, View view) {
        // Below API 25 the call does nothing and the popup keeps its current list state.
        if (Build.VERSION.SDK_INT >= 25) {
            try {
                ShortcutHelper shortcutQuery = new ShortcutHelper(this.context);
                List queryShortcuts = shortcutQuery.getShortcuts(itemContainer.getPackagename());
                // With no shortcuts, the list view is left as it was, so the popup shows no
                // shortcut rows.
                if (!queryShortcuts.isEmpty()) {
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.shortcutListpopup);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                    recyclerView.setAdapter(new ShortcutAdapter(queryShortcuts, shortcutQuery));
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
