package app.drararen;

class SearchQueryListener implements androidx.appcompat.widget.b1 {
    final Home home;

    SearchQueryListener(Home i) {
        home = i;
    }

    @Override
    public boolean a(String str) {
        // Blank or whitespace-only text starts no search. 48 is Gravity.TOP.
        if (str.trim().length() > 0) {
            home.searchFragment.setPosition(0);
            home.searchFragment.setGravity(48);
            home.searchFragment.search(str);
        }
        return false;
    }

    @Override
    public boolean b(String str) {
        return false;
    }
}
