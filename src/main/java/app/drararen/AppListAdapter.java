/*
 * Feeds a RecyclerView of app entries, binding each ItemContainer to an IconViewHolder with its
 * icon, label and optional badge. Display settings (icon size, text size, shadow, line count,
 * label visibility, text color, badge size) are read into fields by loadPreferences at
 * construction and again on each updateItems call. Each bind applies those cached values instead
 * of reading preferences again; badge colors are the exception and are read on every bind. The
 * items list is shared with IconViewHolder, which indexes into it on clicks, and stable ids come
 * from each item's getIds value.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    private boolean singleLine;
    private int textColor;
    /**
     * Package-visible because IconViewHolder calls this listener directly for click, long-click
     * and touch events.
     */
    ItemActionListener listener;
    private Context context;
    /**
     * badgeColor and badgeBorderColor are overwritten on every bind of a badged item, so they only
     * hold the values from the last such bind.
     */
    private int badgeColor;

    private int badgeBorderColor;
    private int badgeSize;
    private int iconWidth, iconHeight, textSize;
    private boolean shadowEnabled, showLabel;
    /**
     * The constructor assigns the caller's list here, so the clear and addAll in updateItems
     * change that same list.
     */
    public List<ItemContainer> items;

    /**
     * Preferences are reloaded first so the full rebind triggered below uses the new settings. The
     * list is refilled in place rather than reassigned, which keeps the reference IconViewHolder
     * reads.
     */
    public void updateItems(List<ItemContainer> allApp, RecyclerView recycler) {
        loadPreferences();
        this.items.clear();
        this.items.addAll(allApp);
        // The layout animation is set before the data change and started with
        // scheduleLayoutAnimation after it, so the children laid out by the rebind animate in.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recycler.getContext(), R.anim.lay_anim_vertical);
        recycler.setLayoutAnimation(controller);
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
        recycler.scheduleLayoutAnimation();
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int view) {
        // Every view type inflates the same layout; the view type argument is not used.
        return new IconViewHolder(this, GridMath.inflate(parent, R.layout.app_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holderer, int position) {
        IconViewHolder holder = (IconViewHolder) holderer;
        ItemContainer appReference = items.get(position);
        // A cached drawable is set directly; otherwise the container loads the icon into the view
        // itself.
        if (appReference.getDrawable() != null) {
            holder.iconView.setImageDrawable(appReference.getDrawable());
        } else {
            appReference.loadIconInto(holder.iconView);
        }
        holder.labelView.setText(appReference.getApplable());
        // A badged item shows a dot with empty text, with colors parsed from preference strings on
        // each bind; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        // Items without badge info hide the badge, so a reused holder does not keep a previous
        // item's badge.
        if (appReference.getBadgeInfo() != null) {
            badgeColor = Color.parseColor(PrefsReader.getDotInnerColor(holder.itemView.getContext()));
            badgeBorderColor = Color.parseColor(PrefsReader.getDotOuterColor(holder.itemView.getContext()));
            ((q.rorbin.badgeview.QBadgeView) holder.badge).setBadgeText("");
            ((q.rorbin.badgeview.QBadgeView) holder.badge).setBadgeBackgroundColor(badgeColor);
            ((q.rorbin.badgeview.QBadgeView) holder.badge).stroke(badgeBorderColor, 2.0f, true);
            ((q.rorbin.badgeview.QBadgeView) holder.badge).setBadgeTextSize((float) badgeSize, true);
        } else {
            ((q.rorbin.badgeview.QBadgeView) holder.badge).hide(true);
        }

        // Width and height come from the same drawer icon size preference, so the icon is square.
        holder.iconView.getLayoutParams().height = iconHeight;
        holder.iconView.getLayoutParams().width = iconWidth;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so textSize is applied in scaled pixels.
        holder.labelView.setTextSize(2, (float) textSize);
        // Shadow radius and offsets are the same in both branches; only the color changes, and
        // disabling uses a transparent color rather than removing the layer.
        if (shadowEnabled) {
            holder.labelView.setShadowLayer(3.5f, 1.5f, 1.5f, holder.itemView.getContext().getResources().getColor(R.color.text_shadow_black));
        } else {
            holder.labelView.setShadowLayer(3.5f, 1.5f, 1.5f, holder.itemView.getContext().getResources().getColor(R.color.transparent));
        }
        if (singleLine) {
            holder.labelView.setMaxLines(1);
        } else {
            holder.labelView.setMaxLines(2);
        }
        holder.labelView.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        holder.labelView.setTextColor(textColor);
        // Stores the bound container as the item view's tag.
        holder.itemView.setTag(appReference);
    }

    AppListAdapter(List<ItemContainer> items, ItemActionListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        loadPreferences();
        // With stable ids, getItemId must return a consistent id for each item across data
        // changes.
        setHasStableIds(true);
    }
    private void loadPreferences() {
        badgeSize = PrefsReader.getDotSize(context);
        iconHeight = (int) LayoutUtils.getDrawerIconSize(context, PreferenceManager.getDefaultSharedPreferences(context));
        iconWidth = (int) LayoutUtils.getDrawerIconSize(context, PreferenceManager.getDefaultSharedPreferences(context));
        textSize =  (int) LayoutUtils.getDrawerTextSize(context, PreferenceManager.getDefaultSharedPreferences(context));
        shadowEnabled = PrefsReader.isDrawerFontShadowEnabled(context, PreferenceManager.getDefaultSharedPreferences(context));
        singleLine =PrefsReader.isDrawerFontSingleLine(context, PreferenceManager.getDefaultSharedPreferences(context));
        showLabel = PrefsReader.isDrawerLabelEnabled(context, PreferenceManager.getDefaultSharedPreferences(context));
        textColor =  Color.parseColor(PrefsReader.getDrawerFontColor(context, PreferenceManager.getDefaultSharedPreferences(context)));
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * One NotificationKey is reused and refreshed for each container to test membership without
     * allocating per item. A matched item gets its badge info from the map through a freshly built
     * key, and only matched positions are notified. If the map has no entry for that key,
     * setBadgeInfo receives null and the next bind hides the badge.
     */
    public void restoreSelection(Map<NotificationKey, GroupEntry> selectedItemListCopy, Set<NotificationKey> prevSelectionKeys, Context context) {
        NotificationKey key = new NotificationKey(null, null);
        for (int index = 0; index < items.size(); index++) {
            ItemContainer container = items.get(index);
            key.refresh(container, context);
            if (prevSelectionKeys.contains(key)) {
                items.get(index).setBadgeInfo(selectedItemListCopy.get(NotificationKey.fromContainer(container, context)));
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getIds();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so a holder is only reused
        // for the same position.
        return position;
    }

}
