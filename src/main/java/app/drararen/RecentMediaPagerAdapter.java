package app.drararen;

public class RecentMediaPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    final Home home;

    public RecentMediaPagerAdapter(Home home2, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        home = home2;
        String[] fragmentTitles = {"First Fragment", "Second Fragment"};
    }

    /**
     * There are two fixed pages: 0 is mediaModel and 1 is gridAdapter. Other positions yield null,
     * so getCount() must stay 2.
     */
    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        switch (position) {
            case 0:
                return home.mediaModel;
            case 1:
                return home.gridAdapter;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
