/*
 * Row holder for the drawer's recent-apps list: taps are passed to the host's onItemClicked, long
 * presses show an information and uninstall popup for the app, and touches are forwarded to the
 * host.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class RecentAppViewHolder extends ViewHolder
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageView icon;
    public TextView label;
    final DrawerRecentAppsAdapter adapter;

    public RecentAppViewHolder(DrawerRecentAppsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        icon = (ImageView) view.findViewById(R.id.img_recent);
        label = (TextView) view.findViewById(R.id.recent_name);

        view.setOnTouchListener(this);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        // The icon is forced to 30dp square and laid out again, overriding the layout file.
        icon.getLayoutParams().height = ScreenUtils.dpToPx(30, view.getContext());
        icon.getLayoutParams().width = ScreenUtils.dpToPx(30, view.getContext());
        icon.requestLayout();
    }

    @Override
    public void onClick(View view) {
        int n = this.getAdapterPosition();
        // -1 is NO_POSITION: the row is unbound, so there is no item to hand on.
        if (n == -1) {
            return;
        }
        Home.isPanelExpanded = false;
        Home.isSearchOpen = true;
        adapter.host.onItemClicked(view, (ItemContainer) adapter.items.get(n));
    }

    @Override
    public boolean onLongClick(View view) {
        int n = this.getAdapterPosition();
        if (n == -1) {
            return true;
        }
        ItemContainer item = (ItemContainer) adapter.items.get(n);
        int[] arrn = new int[2];
        view.getLocationOnScreen(arrn);
        // The row's on-screen bounds anchor the popup.
        Rect rect = new Rect(arrn[0], arrn[1], arrn[0] + view.getWidth(), arrn[1] + view.getHeight());
        View view2 = View.inflate(view.getContext(), (int) R.layout.popup_w_l_widget, null);
        LayoutUtils.bindItemToPopup(item, view2);


        // The hide option is removed for recent apps; information and uninstall get listeners
        // bound to this item.
        view2.findViewById(R.id.hide_application).setVisibility(View.GONE);

        ImageView imageView = (ImageView) view2.findViewById(R.id.icon_pp);
        imageView.setImageDrawable(item.getIcon(view.getContext()));

        view2.findViewById(R.id.information).setOnClickListener(new RecentAppDetailsClickListener(this, item));
        view2.findViewById(R.id.uninstall).setOnClickListener(new RecentAppUninstallClickListener(this, item));

        LayoutUtils.bindItemToPopup(item, view2);
        // The popup view, the row and its bounds go to adapter.drawer.hide with the extra
        // arguments as given; returning true keeps a click from also firing.
        adapter.drawer.hide(view2, view, rect, 2, -2, -2);
        return true;
    }


    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches go to the host first and return false so click and long-click detection still
        // run.
        adapter.host.onTouch(view, motionEvent);
        return false;
    }
}
