/*
 * Shows one newly-installed app as an icon with a notification badge and its name. A tap forwards
 * the item at the holder's adapter position to the adapter's listener. A long press opens a
 * settings, uninstall and shortcuts popup through the adapter's popup controller. Touches play
 * scale animations that the adapter shares across holders.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class NewlyInstalledAppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView nameView;
    public ImageView iconView;
    /**
     * The adapter owns the items, the click listener, the popup controller and the animations used
     * here.
     */
    final NewInstalledAdapter adapter;
    q.rorbin.badgeview.Badge badge;

    public NewlyInstalledAppViewHolder(NewInstalledAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        // Only the first holder created loads the animations; later holders find them set and
        // reuse the same instances.
        if (adapter.scaleDownAnim == null) {
            adapter.scaleDownAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_scale_down);
            adapter.scaleUpAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_scale_up);
            adapter.popupAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.popup_show);
            // The popup animation runs for 400 ms; this holder itself never starts it.
            adapter.popupAnim.setDuration(400);
        }
        iconView = view.findViewById(R.id.icon_new_install);
        nameView = view.findViewById(R.id.app_name_new_install);

        // The badge is drawn at the icon's top-end corner, with its text sized from the dot size
        // preference.
        badge = new q.rorbin.badgeview.QBadgeView(view.getContext());
        ((q.rorbin.badgeview.QBadgeView) badge).bindTarget(iconView);
        ((q.rorbin.badgeview.QBadgeView) badge).setShowShadow(true);
        ((q.rorbin.badgeview.QBadgeView) badge).setBadgeGravity(Gravity.TOP | Gravity.END);
        ((q.rorbin.badgeview.QBadgeView) badge).setBadgeTextSize(PrefsReader.getDotSize(view.getContext()),true);
        ((q.rorbin.badgeview.QBadgeView) badge).setBadgePadding(5.0F,true);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when getAdapterPosition() is -1, since it is used as an index into adapter.items.
        if (getAdapterPosition() == -1) return;

        ItemContainer infoData = (ItemContainer) adapter.items.get(getAdapterPosition());
        // Marks the panel as collapsed and the search as open before the listener handles the tap.
        Home.isPanelExpanded = false;
        Home.isSearchOpen = true;
        adapter.listener.onItemClicked(view, infoData);
    }

    @Override
    public boolean onLongClick(View view) {
        // With no adapter position, the long press is still consumed but shows nothing.
        if (getAdapterPosition() == -1) return true;
        ItemContainer container = (ItemContainer) adapter.items.get(getAdapterPosition());

        int[] on = new int[2];
        view.getLocationOnScreen(on);
        Rect region = new Rect(on[0], on[1], on[0] + view.getWidth(), on[1] + view.getHeight());
        View info = View.inflate(view.getContext(), R.layout.popup_w_l_widget, null);
        // The hide option of the shared popup layout is not offered for these items.
        info.findViewById(R.id.hide_application).setVisibility(View.GONE);
        ((ImageView) info.findViewById(R.id.icon_pp)).setImageDrawable(container.getIcon(view.getContext()));
        info.findViewById(R.id.information).setOnClickListener(new NewlyInstalledAppSettingsClickListener(this, container));
        info.findViewById(R.id.uninstall).setOnClickListener(new NewlyInstalledAppUninstallClickListener(this, container));
        // Adds the app's shortcuts to the popup on API 25 and up; failures there are only printed.
        LayoutUtils.bindItemToPopup(container, info);
        adapter.popupController.hide(info, itemView, region, 1, -2, -2);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(adapter.scaleDownAnim);
                break;
            case MotionEvent.ACTION_UP:
                v.startAnimation(adapter.scaleUpAnim);
                break;

            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(adapter.scaleUpAnim);
                break;
        }
        // Returning false leaves the touch unconsumed, so click and long-click still fire.
        return false;
    }
}
