package app.drararen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import badge.widget.base.Badge;
import badge.widget.base.BadgeView;

/**
 * Holder for a newly installed item. It is its own click, long-click and touch listener, and draws
 * a badge over the icon.
 */
public class AppViewHolder extends androidx.recyclerview.widget.M0 implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    final InstalledItemAdapter adapter;
    public ImageView icon;
    public Badge photoAttacher;
    public TextView label;

    public AppViewHolder(InstalledItemAdapter installedItemAdapter, View view) {
        super(view);
        this.adapter = installedItemAdapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        this.icon = (ImageView) view.findViewById(R.id.icon_new_install);
        this.label = (TextView) view.findViewById(R.id.app_name_new_install);
        this.photoAttacher = new BadgeView(view.getContext());
        ((BadgeView) photoAttacher).bindTarget(this.icon);
        ((BadgeView) photoAttacher).setShowShadow(true);
        ((BadgeView) photoAttacher).setBadgeGravity(8388661);
        Badge badge = this.photoAttacher;
        // The badge text size comes from the dot-size preference, 45 by default.
        float dotSize = (float) PrefsReader.getDotSize(view.getContext());
        ((BadgeView) badge).setBadgeTextSize(dotSize, true);
        ((BadgeView) this.photoAttacher).setBadgePadding(5.0f, true);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while c() returns -1.
        if (c() != -1) {
            adapter.host.onItemSelected((ItemContainer) adapter.items.get(c()), view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Always returns true, so a long press is consumed even when ignored and no click follows
        // it.
        if (c() == -1) {
            return true;
        }
        adapter.host.onItemDropped((ItemContainer) adapter.items.get(c()), view, c(), d_3);
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.adapter.host.onTouch(view, motionEvent);
        // Returning false leaves the touch unconsumed, so click and long-click detection still
        // run.
        return false;
    }
}
