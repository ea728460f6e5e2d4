package app.drararen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IconViewHolder extends androidx.recyclerview.widget.M0 implements View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {

    ImageView iconView;
    TextView labelView;
    h.a.a.a_2 badge;
    final AppListAdapter adapter;
    /**
     * The item view handles touch, click and long click. The badge is attached to the icon view.
     */
    public IconViewHolder(AppListAdapter owner, View itemView) {
        super(itemView);
        adapter = owner;

        itemView.setOnLongClickListener(this);
        itemView.setOnTouchListener(this);
        itemView.setOnClickListener(this);
        iconView = itemView.findViewById(R.id.img_icon_hori);
        labelView = itemView.findViewById(R.id.tv_icon_hori);
        badge = new h.a.a.g_2(itemView.getContext());
        ((h.a.a.g_2) badge).a(iconView);
        ((h.a.a.g_2) badge).c(true);
        // Gravity.TOP | Gravity.END
        ((h.a.a.g_2) badge).b(8388661);
        ((h.a.a.g_2) badge).a(5.0f, true);
    }
    @Override
    public void onClick(View v) {
        // A value of -1 from c() is ignored before it is used as an index into items.
        if (this.c() == -1) {
            return;
        }
        this.adapter.listener.onItemClicked(v, (ItemContainer)this.adapter.items.get(this.c()));
    }
    @Override
    public boolean onLongClick(View v) {
        if (this.c() == -1) {
            // Returns true even when ignored, so the long press is still consumed.
            return true;
        }
        this.adapter.listener.onItemHovered(v, (ItemContainer)this.adapter.items.get(this.c()));
        return true;
    }
    @Override
    @SuppressLint(value={"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Returns false so click and long-click handling still run after the listener sees the
        // event.
        this.adapter.listener.onTouch(v, motionEvent);
        return false;
    }
}
