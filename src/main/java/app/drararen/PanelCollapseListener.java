/*
 * When the user clicks an intro-tour highlight, collapses Home's sliding panel. The string
 * argument is ignored.
 */
package app.drararen;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import co.mobiwise.materialintro.animation.MaterialIntroListener;

class PanelCollapseListener implements MaterialIntroListener {
final Home home;

    PanelCollapseListener(Home h) {
        home = h;
    }

    public void onUserClicked(String s) {

        home.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
