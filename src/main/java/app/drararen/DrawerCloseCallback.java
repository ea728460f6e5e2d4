package app.drararen;

class DrawerCloseCallback implements co.mobiwise.materialintro.animation.MaterialIntroListener {
    final co.mobiwise.materialintro.view.MaterialIntroView.Builder callback;

    final Home home;

    DrawerCloseCallback(Home home, co.mobiwise.materialintro.view.MaterialIntroView.Builder callback2) {
        this.home = home;
        this.callback = callback2;
    }

    /**
     * The string is ignored. The start drawer is opened before the callback runs.
     */
    @Override
    public void onUserClicked(String str) {
        // Open the drawer on the start edge
        this.home.drawerLayout.openDrawer(8388611);
        this.callback.show();
    }
}
