/*
 * Long-press handler for a home-page item that starts a drag with a plain-text clip. If the drag
 * starts while the sliding panel is not expanded, it overlays a PageLayout carrying a blurred 50
 * dp copy of the icon, puts drag listeners on that overlay and on the dock, and hides the pressed
 * view. Whether or not the drag started, it then opens a popup with info, uninstall and remove
 * actions, choosing the upper or lower variant by the item's screen position. It always consumes
 * the long press.
 */
package app.drararen;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ItemLongClickListener implements View.OnLongClickListener {
    final String label;
    final ItemContainer container;
    final Home home;
    ItemLongClickListener(Home home, ItemContainer addContainer, String label){this.home=home;this.container=addContainer;this.label=label;}

    @Override
    public boolean onLongClick(View view) {


        int[] coord = new int[2];
        view.getLocationOnScreen(coord);


        // Covers the full width but only the upper half of the height. For example, a 120x160 view
        // at (40, 600) gives a rect bottom of 680.
        Rect rect = new Rect(coord[0], coord[1], coord[0] + view.getWidth(), coord[1] + view.getHeight() / 2);
        // clipdata with label

        ClipData.Item item = new ClipData.Item("homepage");
        ClipData data = new ClipData("homepage", new String[]{"text/plain"}, item);
        // If the drag cannot start, the overlay is skipped, but the popup below is still shown.
        if (view.startDrag(data, new ItemDragShadowBuilder(view, home.screenSize), view, 0)) {
            if (home.slidingPanel != null) {
                if (home.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Bitmap icon = LayoutUtils.drawableToBitmap(container.getIcon(home.getApplicationContext()));
                    // The icon is scaled to a 50 dp square without filtering before it is blurred.
                    Bitmap actIogo = Bitmap.createScaledBitmap(icon, ScreenUtils.dpToPx(50.0F, home.getApplicationContext()), ScreenUtils.dpToPx(50.0F, home.getApplicationContext()), false);
                    // The overlay's page is the pager child tagged "View" plus the current page
                    // index.
                    PageLayout customLayout = new PageLayout(home.getApplicationContext(), IconEffects.blur(actIogo, home.getApplicationContext()), rect.left, rect.top, false, view.getWidth(), view.getHeight(), (ViewGroup)
                            home.homePager.findViewWithTag("View" + home.homePager.getCurrentItem()), false, home);
                    home.rootLayout.addView(customLayout, new RelativeLayout.LayoutParams(home.homePager.getMeasuredWidth(), home.homePager.getMeasuredHeight()));
                    // Both listeners receive the same half-height rect as the item's origin.
                    customLayout.setOnDragListener(new ItemDragListener(customLayout, false, container, rect, false, rect, home));
                    home.dockPage.setOnDragListener(new HomeDragListener(home, rect.left, rect.top, false, rect.width(), rect.height(),
                            home.dockPage, false, false, rect


                    ));
                    Log.e("drag", "onLongClick: ");
                    // Hides the item so that only the drag shadow shows while dragging.
                    view.setVisibility(View.GONE);
                }
            }
        }

        Log.e("drag", "onLongClick: ");

        // On a 2000 px tall screen, a top of 600 picks the upper popup (mode 1). A top of 1200
        // picks the lower one (mode 2), which also fills in shortcuts through showShortcutPopup.
        if (rect.top < Home.screenHeight / 2) {
            View popup = View.inflate(home.getApplicationContext(), R.layout.popup_w_l_widget, null);
            ((ImageView)popup.findViewById(R.id.icon_pp)).setImageDrawable(container.getIcon(home.getApplicationContext()));
            // Hiding is not offered for home items, while remove is made visible in both variants.
            popup.findViewById(R.id.hide_application).setVisibility(View.GONE);
            popup.findViewById(R.id.information).setOnClickListener(new AppInfoClickListener(this));
            popup.findViewById(R.id.uninstall).setOnClickListener(new HomeIconUpperUninstallClickListener(this));
            popup.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.remove).setOnClickListener(new HomeIconUpperRemoveClickListener(this, view));
            home.showPopupWindow(popup, view, rect, 1, -2, -2);


        } else {
            View popup = LayoutInflater.from(home.getApplicationContext()).inflate(R.layout.popup_w_l_widget, null);
            home.showShortcutPopup(container, popup);
            ((ImageView)popup.findViewById(R.id.icon_pp)).setImageDrawable(container.getIcon(home.getApplicationContext()));
            ImageView uninstallImg, infoImg;

            uninstallImg = (ImageView) popup.findViewById(R.id.uninstall);
            infoImg = (ImageView) popup.findViewById(R.id.information);
            popup.findViewById(R.id.hide_application).setVisibility(View.GONE);
            ImageView removeApp = popup.findViewById(R.id.remove);
            removeApp.setVisibility(View.VISIBLE);
            removeApp.setOnClickListener(new HomeIconLowerRemoveClickListener(this, view));
            infoImg.setOnClickListener(new HomeIconLowerInfoClickListener(this));
            uninstallImg.setOnClickListener(new HomeIconLowerUninstallClickListener(this));


            home.showPopupWindow(popup, view, rect, 2, -2, -2);

        }


        return true;
    }
}
