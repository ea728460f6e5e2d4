package app.drararen;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lib.events.text.callbacks.TextCallback;

class PanelCollapseListener implements TextCallback {
final Home home;

    PanelCollapseListener(Home h) {
        home = h;
    }

    /**
     * Any text collapses the sliding panel; its content is ignored.
     */
    public void onText(String s) {

        home.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
