/*
 * Material intro listener. When the user taps the intro target, it closes the navigation drawers,
 * expands the sliding panel and shows the intro from the stored builder. The address argument is
 * not used.
 */
package app.drararen;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ShortcutSelectionCallback implements co.mobiwise.materialintro.animation.MaterialIntroListener {
    final co.mobiwise.materialintro.view.MaterialIntroView.Builder sheetCallback;
    final Home home;
    ShortcutSelectionCallback(Home home,co.mobiwise.materialintro.view.MaterialIntroView.Builder callback){this.home=home;this.sheetCallback=callback;}


    @Override
    public void onUserClicked(String address) {
        home.drawerLayout.closeDrawers();
        home.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        sheetCallback.show();
    }
}
