/*
 * Long-press handler for a home item. It measures the item's screen rectangle and starts a drag
 * that carries the view as local state. If the drag starts while the sliding panel exists and is
 * not expanded, it adds a full-screen PageLayout showing a blurred 50dp copy of the item's bitmap,
 * gives it an ItemDragListener and hides the item. In every case it then inflates a removal popup
 * wired to ShortcutRemoveClickListener and passes it to home.hide along with the item rect.
 */
package app.drararen;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ViewDragLongClickListener implements View.OnLongClickListener {
    final Bitmap dragBitmap;
    final String dragLabel;
    final Home homeActivity;

    ViewDragLongClickListener(Home home, Bitmap bitmap, String label) {
        this.homeActivity = home;
        this.dragBitmap = bitmap;
        this.dragLabel = label;
    }

    @Override
    public boolean onLongClick(View view) {
        int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);
        // Left, top and right come from the on-screen position and width; the bottom comes from
        // GridMath.offsetByViewHeight with 2 and the top.
        Rect rect = new Rect(
                coordinates[0],
                coordinates[1],
                coordinates[0] + view.getWidth(),
                GridMath.offsetByViewHeight(view, 2, coordinates[1])
        );
        // The label and the single plain-text item are both "homepage"; the view itself goes in as
        // local state, so drag listeners in this app can read it back from the drag event.
        ClipData.Item item = new ClipData.Item("homepage");
        String[] mimeTypes = new String[]{"text/plain"};
        ClipData clipData = new ClipData("homepage", mimeTypes, item);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        // Flags 0 leave out DRAG_FLAG_GLOBAL, so only this app's windows see the drag.
        boolean isDragStarted = view.startDrag(
                clipData,
                shadowBuilder,
                view,
                0);
        if (isDragStarted) {
            SlidingUpPanelLayout slidingPanel = this.homeActivity.slidingPanel;
            // No overlay while the panel is expanded or absent; the drag still runs and the popup
            // is still shown.
            if (slidingPanel != null && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                // Scaled to a 50dp square (150px at density 3) with filtering off, then blurred
                // for the overlay.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                        dragBitmap,
                        ScreenUtils.dpToPx(50.0f, this.homeActivity.getApplicationContext()),
                        ScreenUtils.dpToPx(50.0f, this.homeActivity.getApplicationContext()),
                        false);
                Bitmap blurredBitmap = IconEffects.blur(resizedBitmap, homeActivity.getApplicationContext());
                PageLayout pageLayout = new PageLayout(
                        homeActivity.getApplicationContext(),
                        blurredBitmap,
                        rect.left,
                        rect.top,
                        false,
                        view.getWidth(),
                        view.getHeight(),
                        (ViewGroup) GridMath.findPageView(homeActivity.homePager, GridMath.newBuilder("View"), homeActivity.homePager),
                        false,
                        homeActivity);
                // Full-size params (-1, -1) so the overlay covers the whole root layout.
                homeActivity.rootLayout.addView(pageLayout, new RelativeLayout.LayoutParams(-1, -1));
                pageLayout.setOnDragListener(new ItemDragListener(
                        pageLayout,
                        false,
                        null,
                        null,
                        false,
                        rect,
                        homeActivity));
                // The pressed view stays hidden while the overlay is shown.
                view.setVisibility(View.GONE);
            }
        }
        LinearLayout popupView =
                (LinearLayout)
                ((LayoutInflater) this.homeActivity.getSystemService("layout_inflater"))
                        .inflate(R.layout.remove_clock, null);
        popupView.setOnClickListener(new ShortcutRemoveClickListener(this, view));
        // The side flag is 1 when the item's top is above mid-screen and 2 otherwise; for example,
        // with screenHeight 2000, a top of 600 gives 1 and 1200 gives 2.
        this.homeActivity.hide(
                popupView,
                view,
                rect,
                rect.top < Home.screenHeight / 2 ? 1 : 2,
                -2, -2);
        Log.e("drag", "onLongClick: ");
        // true reports the long click as consumed.
        return true;
    }
}
