package app.drararen;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the paged app drawer: position n shows pages.get(n), a fixed grid of apps (see
 * AppPagingTask) laid out by ContainerRecyclerLayout in its non-scrolling mode.
 */
public class WidgetPagerAdapter extends PagerAdapter {
    ArrayList<ArrayList<ItemContainer>> pages;
    private ItemActionListener owner;

    WidgetPagerAdapter(ArrayList<ArrayList<ItemContainer>> arrayList, Home host) {
        this.pages = arrayList;
        this.owner = host;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, since the page lists are replaced.
     */
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int n) {
        View view = new ContainerRecyclerLayout(viewGroup.getContext(),
                (List<ItemContainer>) this.pages.get(n), false, this.owner);
        view.setTag("pageView" + n);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int n, Object object) {
        viewGroup.removeView((View) object);
        ((ContainerRecyclerLayout) object).clearReferences();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
