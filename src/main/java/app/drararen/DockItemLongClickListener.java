/*
 * Starts dragging a dock item on long press and shows its action popup. The drag carries a "dock"
 * ClipData with the pressed view as local state. If the drag starts while the sliding panel is not
 * expanded, an overlay with a blurred copy of the icon is added to Home's root layout, and drag
 * listeners are set on the overlay and on the dock. The original view is then hidden. The popup
 * with its info, uninstall and remove actions is shown whether or not the drag began.
 */
package app.drararen;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;


class DockItemLongClickListener implements View.OnLongClickListener {
    final Home home;
    final ItemContainer container;
    final String label;

    DockItemLongClickListener(Home home, ItemContainer container, String label) {
        this.home = home;
        this.container = container;
        this.label = label;
    }

    @Override
    public boolean onLongClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int startX = location[0];
        int width = view.getWidth();
        // rect takes left and top from getLocationOnScreen, right as left plus width, and bottom
        // from GridMath.offsetByViewHeight. It is the origin for both drag listeners and the
        // anchor for the popup.
        int bottom = GridMath.offsetByViewHeight(view, 2, location[1]);
        Rect rect = new Rect(left, top, startX + width, bottom);
        ClipData.Item item = new ClipData.Item("dock");
        String[] mimeTypes = new String[]{"text/plain"};
        ClipData data = new ClipData("dock", mimeTypes, item);
        // home.screenSize holds the last ACTION_DOWN point that DockTouchAnimationListener
        // recorded, and that point goes to the shadow builder.
        View.DragShadowBuilder dragShadowBuilder = new ItemDragShadowBuilder(view, home.screenSize);

        if (view.startDrag(data, dragShadowBuilder, view, 0)) {
            if (home.slidingPanel != null
                    && home.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {

                // The icon is scaled to 50 by 50 dp without filtering and then blurred. PageLayout
                // receives this bitmap as the dragged image.
                Bitmap icon = Bitmap.createScaledBitmap(
                        LayoutUtils.drawableToBitmap(container.getIcon(home.getApplicationContext())),
                        ScreenUtils.dpToPx(50.0F, home), ScreenUtils.dpToPx(50.0F, home), false);
                icon = IconEffects.blur(icon, this.home);
                int iconLeft = rect.left;
                int iconTop = rect.top;
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                ViewPager homePager = home.homePager;
                StringBuilder pageTag = GridMath.newBuilder("View");
                ViewGroup page = (ViewGroup) GridMath.findPageView(home.homePager, pageTag, homePager);
                PageLayout pageLayout = new PageLayout(this.home, icon, iconLeft, iconTop, false, viewWidth, viewHeight, page, false, home);
                // The overlay takes the pager's measured width and height, so it covers the
                // visible home page.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(home.homePager.getMeasuredWidth(), home.homePager.getMeasuredHeight());
                this.home.rootLayout.addView(pageLayout, params);
                pageLayout.setOnDragListener(new ItemDragListener(pageLayout, false, container, rect, false, rect, this.home));
                HomeDragListener dockDragListener = new HomeDragListener(this.home,
                        rect.left, rect.top, false, view.getWidth(), view.getHeight(), this.home.dockPage, false, false, rect);
                this.home.dockPage.setOnDragListener(dockDragListener);
                Log.e("drag", "onLongClick: ");
                // GONE hides the original while the drag shadow moves. The listeners set above
                // handle the drop.
                view.setVisibility(View.GONE);
            }
        }

        View popupView = View.inflate(home.getApplicationContext(), R.layout.popup_w_l_widget, null);
        LayoutUtils.bindItemToPopup(container, popupView);
        ((ImageView) popupView.findViewById(R.id.icon_pp)).setImageDrawable(container.getIcon(home.getApplicationContext()));
        // The hide action is removed from this popup and the remove action is made visible. Remove
        // receives the pressed view so it can take that view out.
        popupView.findViewById(R.id.hide_application).setVisibility(View.GONE);
        popupView.findViewById(R.id.information).setOnClickListener(new HomePopupAppDetailsClickListener(home, container));
        popupView.findViewById(R.id.uninstall).setOnClickListener(new DeleteAppClickListener(home, container));
        popupView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.remove).setOnClickListener(new RemoveHomeAppClickListener(this, view));
        home.showPopupWindow(popupView, view, rect, 2, -2, -2);

        // The long click is reported as consumed.
        return true;
    }
}
