package app.drararen;

class DrawerCloseCallback implements c.a.a.a.f_2 {
    final c.a.a.e.g_2 callback;

    final Home home;

    DrawerCloseCallback(Home home, c.a.a.e.g_2 callback2) {
        this.home = home;
        this.callback = callback2;
    }

    /**
     * The string is ignored. The start drawer is closed before the callback runs.
     */
    @Override
    public void a(String str) {
        // Close the drawer on the start edge
        this.home.drawerLayout.e(8388611);
        this.callback.a();
    }
}
