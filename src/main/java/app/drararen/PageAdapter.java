/*
 * Supplies a ViewPager with a list of already-built page views: a page is added to the container
 * when instantiated and removed when destroyed, and the page object itself serves as the pager's
 * key.
 */
package app.drararen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Each entry in pages must be a HomeScreenPageLayout, or the cast in instantiateItem throws.
 */
public class PageAdapter extends PagerAdapter {
    public ArrayList pages;

    PageAdapter(Context context, ArrayList arrayList) {
        pages = arrayList;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is treated as
        // gone and instantiated again.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page also gets the tag "View" plus its position, e.g. "View2" for position 2.
        container.addView((View) pages.get(position));
        ((HomeScreenPageLayout) pages.get(position)).setTag("View" + position);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so view and key match only by identity.
        return view == object;
    }
}
