/*
 * Supplies a pager with a fixed first view followed by one ContainerRecyclerLayout page per list
 * of ItemContainer. All pages share the owner as their ItemActionListener.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawerVerticalCategoryPagerAdapter extends PagerAdapter {
    private View firstPage;
    ArrayList<ArrayList<ItemContainer>> pages;
    private ItemActionListener owner;

    DrawerVerticalCategoryPagerAdapter(ArrayList<ArrayList<ItemContainer>> arrayList, ItemActionListener host,
                      View view) {
        this.firstPage = view;
        this.pages = arrayList;
        this.owner = host;
    }

    @Override
    public int getCount() {
        // Adds one for the fixed view. Two lists give three pages, with list n - 1 shown at
        // position n.
        return 1 + pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so each notifyDataSetChanged rebuilds every page.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int n) {
        View view = n == 0 ?  this.firstPage : new ContainerRecyclerLayout(viewGroup.getContext(),
                (List<ItemContainer>) this.pages.get(n - 1), true, (ItemActionListener) this.owner);
        // Each page is tagged "pageView" plus its position, for example "pageView1" for the first
        // list.
        view.setTag("pageView" + n);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int n, Object object) {
        viewGroup.removeView((View) object);
        // Only recycler pages clear their references. The fixed first view is just detached so it
        // can be reused.
        if (object instanceof ContainerRecyclerLayout) {
            ((ContainerRecyclerLayout) object).clearReferences();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
