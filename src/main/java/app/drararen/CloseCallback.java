package app.drararen;

class CloseCallback implements c.a.a.a.f_2 {
    final c.a.a.e.g_2 callback;

    CloseCallback(Home home, c.a.a.e.g_2 callback2) {
        this.callback = callback2;
    }

    /**
     * Only forwards to the callback. The string is ignored.
     */
    @Override
    public void a(String str) {
        this.callback.a();
    }
}
