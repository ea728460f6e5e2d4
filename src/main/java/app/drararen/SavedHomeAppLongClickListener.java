/*
 * Handles a long press on a saved app icon on a home page. It starts a drag of the icon and, when
 * the sliding panel exists and is not expanded, adds a blurred floating copy over the pager and
 * gives the dock a drag listener. It then opens the app popup below or above the icon. The popup's
 * info, uninstall and remove buttons get different listener classes depending on which half of the
 * screen the icon is in. All of those listeners read home, packageName or item back from this
 * object.
 */
package app.drararen;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class SavedHomeAppLongClickListener implements View.OnLongClickListener {
    final Home home;
    final Drawable iconDrawable;
    final ItemContainer item;
    /**
     * Package name used by the details and uninstall listeners to build their package: URI.
     */
    final String packageName;

    SavedHomeAppLongClickListener(Home home, Drawable drawable, ItemContainer item, String str) {
        this.home = home;
        this.iconDrawable = drawable;
        this.item = item;
        this.packageName = str;
    }

    @Override
    public boolean onLongClick(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // The bottom comes from GridMath.offsetByViewHeight(view, 2, top). The same rect later
        // gives the overlay position, the drag listeners' origin and the popup anchor.
        Rect rect = new Rect(iArr[0], iArr[1], iArr[0] + view.getWidth(), GridMath.offsetByViewHeight(view, 2, iArr[1]));
        ClipData.Item clipItem = new ClipData.Item("homepage");
        ClipData clipData = new ClipData("homepage", new String[]{"text/plain"}, clipItem);
        Point screenSize = this.home.screenSize;
        // Only the overlay depends on startDrag succeeding; the popup below is shown either way.
        if (view.startDrag(clipData, new ItemDragShadowBuilder(view, screenSize), view, 0)) {
            com.sothree.slidinguppanel.SlidingUpPanelLayout slidingPanel = this.home.slidingPanel;
            // The drag overlay is only added while the panel is not expanded
            if (slidingPanel != null && slidingPanel.getPanelState() != PanelState.EXPANDED) {
                // The icon is scaled to 50 dp square before blurring, for example 150 px at
                // density 3.
                Bitmap scaledIcon = Bitmap.createScaledBitmap(LayoutUtils.drawableToBitmap(this.iconDrawable),
                        ScreenUtils.dpToPx(50.0f, this.home.getApplicationContext()),
                        ScreenUtils.dpToPx(50.0f, this.home.getApplicationContext()), false);
                Context applicationContext = this.home.getApplicationContext();
                Bitmap dragBitmap = IconEffects.blur(scaledIcon, this.home.getApplicationContext());
                ViewPager desktopPager = this.home.homePager;
                StringBuilder tagBuilder = GridMath.newBuilder("View");
                ViewGroup currentPage = (ViewGroup) GridMath.findPageView(this.home.homePager, tagBuilder, desktopPager);
                // The overlay is placed at the rect's top-left corner and added with the pager's
                // measured width and height.
                PageLayout overlay = new PageLayout(applicationContext, dragBitmap, rect.left, rect.top, false, 55, 55, currentPage, false, this.home);
                this.home.rootLayout.addView(overlay, new RelativeLayout.LayoutParams(this.home.homePager.getMeasuredWidth(), this.home.homePager.getMeasuredHeight()));
                overlay.setOnDragListener(new ItemDragListener(overlay, false, this.item, null, false, rect, this.home));
                // The dock page's HomeDragListener is built from the same rect's corner and size
                // as the overlay's ItemDragListener.
                this.home.dockPage.setOnDragListener(new HomeDragListener(this.home, rect.left, rect.top, false, rect.width(), rect.height(), this.home.dockPage, false, false, rect));
            }
        }
        View popupView;
        int popupPosition;
        // The popup uses position 1 when the icon's top is above mid-screen and 2 otherwise. For
        // example, with screenHeight 2000 a top of 900 gives 1 and a top of 1000 gives 2.
        if (rect.top < Home.screenHeight / 2) {
            popupView = View.inflate(this.home.getApplicationContext(), R.layout.popup_w_l_widget, null);
            LayoutUtils.bindItemToPopup(this.item, popupView);
            ((ImageView) popupView.findViewById(R.id.icon_pp)).setImageDrawable(this.iconDrawable);
            // The hide option is removed and remove is made visible in both branches, but each
            // branch wires remove to a different class.
            popupView.findViewById(R.id.hide_application).setVisibility(View.GONE);
            popupView.findViewById(R.id.information).setOnClickListener(new AppSettingsClickListener(this));
            popupView.findViewById(R.id.uninstall).setOnClickListener(new UninstallPageClickListener(this));
            popupView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.remove).setOnClickListener(new RemoveAppClickListener(this, view));
            popupPosition = 1;
        } else {
            popupView = LayoutInflater.from(this.home.getApplicationContext()).inflate(R.layout.popup_w_l_widget, null);
            LayoutUtils.bindItemToPopup(this.item, popupView);
            ((ImageView) popupView.findViewById(R.id.icon_pp)).setImageDrawable(this.iconDrawable);
            ImageView uninstallView = (ImageView) popupView.findViewById(R.id.uninstall);
            ImageView informationView = (ImageView) popupView.findViewById(R.id.information);
            ImageView removeView = (ImageView) popupView.findViewById(R.id.remove);
            removeView.setVisibility(View.VISIBLE);
            removeView.setOnClickListener(new SavedHomeAppRemoveByPackageClickListener(this, view));
            popupView.findViewById(R.id.hide_application).setVisibility(View.GONE);
            informationView.setOnClickListener(new SavedHomeAppLowerDetailsClickListener(this));
            uninstallView.setOnClickListener(new SavedHomeAppLowerUninstallClickListener(this));
            popupPosition = 2;
        }
        // Both branches inflate popup_w_l_widget; the two -2 sizes equal WRAP_CONTENT.
        this.home.showPopupWindow(popupView, view, rect, popupPosition, -2, -2);
        // Returns true even when the drag did not start, so the long press is always consumed.
        return true;
    }
}
