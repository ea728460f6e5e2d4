/*
 * Tints the bottom sheet, navigation bar and home pager as the sliding panel moves and changes
 * state. While sliding, the background and navigation-bar alpha follow the offset, and the home
 * pager fades toward half opacity. On settling, a hidden panel is sent back to collapsed and an
 * expanded one gets the fixed dark tint. A collapsed panel is cleared to a nearly transparent
 * colour.
 */
package app.drararen;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final HomePagerAdapter activity;

    SlidingPanelListener(HomePagerAdapter homePagerAdapter2) {
        this.activity = homePagerAdapter2;
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
        // Offset 0 to 1 maps to alpha 0 to 255; for example, offset 0.5 gives 127. Only alphas up
        // to 178 are applied, the same value used for the expanded tint.
        int hexAlpha = (int) Math.abs(slideOffset * 255.0f);
        if (hexAlpha < 178.5d) {
            int color = ColorUtils.setAlphaComponent(activity.home.getResources().getColor(R.color.transparent_black_eightyfive), hexAlpha);
            view.setBackgroundColor(color);
            // An alpha of 0 leaves the navigation-bar colour unchanged.
            if (Build.VERSION.SDK_INT >= 21 && hexAlpha > 0) {
                activity.home.getWindow().setNavigationBarColor(color);
            }
        }
        if (activity.home.homePager != null) {
            // Pager alpha falls from 1 at offset 0 to 0.5 when fully open.
            activity.home.homePager.setAlpha(1.0f - (slideOffset / 2.0f));
        }
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Any move into or out of HIDDEN requests COLLAPSED.
        if (newState == SlidingUpPanelLayout.PanelState.HIDDEN || previousState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            activity.home.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            int color = ColorUtils.setAlphaComponent(activity.home.getResources().getColor(R.color.transparent_black_eightyfive), 178);
            activity.home.findViewById(R.id.bottom_sheet).setBackgroundColor(color);
            if (Build.VERSION.SDK_INT >= 21) {
                activity.home.getWindow().setNavigationBarColor(color);
            }
        }
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            int color2 = ColorUtils.setAlphaComponent(activity.home.getResources().getColor(R.color.transparent), 1);
            activity.home.findViewById(R.id.bottom_sheet).setBackgroundColor(color2);
            if (Build.VERSION.SDK_INT >= 21) {
                activity.home.getWindow().setNavigationBarColor(color2);
            }
        }
        // Entering or leaving COLLAPSED restores full pager opacity.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || previousState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if (activity.home.homePager != null) {
                activity.home.homePager.setAlpha(1.0f);
            }
            int color3 = ColorUtils.setAlphaComponent(activity.home.getResources().getColor(R.color.transparent), 1);
            if (Build.VERSION.SDK_INT >= 21) {
                activity.home.getWindow().setNavigationBarColor(color3);
            }
        }
    }
}
