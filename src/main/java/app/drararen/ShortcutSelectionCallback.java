package app.drararen;

import com.sothree.slidinguppanel.SlidingUpPanelLayout$PanelState;

class ShortcutSelectionCallback implements c.a.a.a.f_2 {
    final c.a.a.e.g_2 sheetCallback;
    final Home home;
    ShortcutSelectionCallback(Home home,c.a.a.e.g_2 callback){this.home=home;this.sheetCallback=callback;}


    @Override
    public void a(String address) {
        // The address is not used. The panel is expanded before sheetCallback is notified.
        home.drawerLayout.b();
        home.slidingPanel.a(SlidingUpPanelLayout$PanelState.EXPANDED);
        sheetCallback.a();
    }
}
