/*
 * Starts a drag for a dock item on long press and shows the item's action popup, both tied to
 * clipRect, the view's screen rectangle. If the drag starts and the sliding panel exists but is
 * not expanded, a PageLayout overlay with a blurred icon is laid over the home pager. Drag
 * listeners go on that overlay and on the dock page, and the pressed view is hidden. The popup
 * with details, uninstall and remove actions is shown whether or not the drag started.
 */
package app.drararen;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;


class AppDragLongClickListener implements View.OnLongClickListener {
    final Home home;
    final ItemContainer container;
    final String label;

    AppDragLongClickListener(Home home, ItemContainer container, String label) {
        this.home = home;
        this.container = container;
        this.label = label;
    }

    @Override
    public boolean onLongClick(View v) {

        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int right = loc[0] + v.getWidth();
        // The bottom edge is not top plus height but the value GridMath.offsetByViewHeight returns
        // for this view with argument 2.
        int bottom = GridMath.offsetByViewHeight(v, 2, loc[1]);
        Rect clipRect = new Rect(left, top, right, bottom);

        ClipData.Item item = new ClipData.Item("dock");
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};

        ClipData data = new ClipData("dock", clipDescription, item);
        ItemDragShadowBuilder shadowBuilder = new ItemDragShadowBuilder(v, home.screenSize);

        // The view itself is passed as the drag's local state, so drop handlers can reach it,
        // while the ClipData only carries the plain-text label "dock".
        boolean isStartDrag = v.startDrag(data, shadowBuilder, v, 0);
        if (isStartDrag) {
            // With a null or expanded panel the drag still runs, but no overlay or dock listener
            // is set up here.
            if (home.slidingPanel != null && !(home.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {

                Drawable d = container.getIcon(home.getApplicationContext());
                Bitmap iconb = LayoutUtils.drawableToBitmap(d);
                Bitmap icon = Bitmap.createScaledBitmap(iconb, ScreenUtils.dpToPx(50, home.getApplicationContext()), ScreenUtils.dpToPx(50, home.getApplicationContext()), false);
                PageLayout dragLayout = new PageLayout(home.getApplicationContext(), IconEffects.blur(icon, home.getApplicationContext())
                        ,clipRect.left, clipRect.top, false, v.getWidth(), v.getHeight(),
                        (ViewGroup) GridMath.findPageView(home.homePager, GridMath.newBuilder("View"), home.homePager), false, home);
                // The overlay takes the pager's measured size, so the pager must already have been
                // measured.
                home.rootLayout.addView(dragLayout, new RelativeLayout.LayoutParams(home.homePager.getMeasuredWidth(), home.homePager.getMeasuredHeight()));
                dragLayout.setOnDragListener(new ItemDragListener(dragLayout, false, container, clipRect, false, clipRect, home));
                home.dockPage.setOnDragListener(new HomeDragListener(home, clipRect.left, clipRect.top, false, clipRect.width(), clipRect.height(), home.dockPage, false, false, clipRect));


                Log.e("drag", "onLongClick: " );
                v.setVisibility(View.GONE);


            }
        }

        View layout = View.inflate(home.getApplicationContext(), R.layout.popup_w_l_widget, null);

        LayoutUtils.bindItemToPopup(container, layout);
        Drawable d = container.getIcon(home.getApplicationContext());

        ImageView appIcon = layout.findViewById(R.id.icon_pp);
        appIcon.setImageDrawable(d);


        layout.findViewById(R.id.information).setOnClickListener(new DockAppDetailsClickListener(this));
        layout.findViewById(R.id.hide_application).setVisibility(View.GONE);


        layout.findViewById(R.id.uninstall).setOnClickListener(new DockAppUninstallClickListener(this));
        layout.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.remove).setOnClickListener(new DockAppRemoveClickListener(this, v));

        // This also runs when startDrag returned false, so a long press always shows the popup.
        home.showPopupWindow(layout, v, clipRect, 2, -2, -2);


        // Returning true consumes the long click.
        return true;
    }
}
