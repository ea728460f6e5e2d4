/*
 * Pages a drawer's app lists. Page 0 is a fixed view supplied by the caller. Each later page is a
 * ContainerRecyclerLayout over one list from pages, and all of them share one ItemActionListener.
 * currentPage tracks the last page created and is cleared on destroy.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawerHorizontalCategoryPagerAdapter extends PagerAdapter {
    private View currentPage;
    private ItemActionListener callback;
    ArrayList pages;
    private View loadingView;

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so notifyDataSetChanged destroys every page and rebuilds it from
        // the current lists.
        return -2;
    }

    @Override
    public int getCount() {
        // Adds one for the fixed first page. Three lists give four pages, with list i at position
        // i + 1.
        return this.pages.size() + 1;
    }

    DrawerHorizontalCategoryPagerAdapter(ArrayList arrayList, ItemActionListener callback, View view) {
        this.pages = arrayList;
        this.callback = callback;
        this.loadingView = view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            this.currentPage = this.loadingView;
        } else {
            this.currentPage = new ContainerRecyclerLayout(container.getContext(), (List) this.pages.get(position - 1),true, this.callback);
        }
        // Tags are "pageView" plus the position, so the second list gets "pageView2".
        this.currentPage.setTag("pageView" + position);
        container.addView(this.currentPage);

        return this.currentPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {
        container.removeView((View) object);
        // The fixed first view is only detached, so it can be added again later. Recycler pages
        // release their references.
        if (object instanceof ContainerRecyclerLayout) {
            ((ContainerRecyclerLayout) object).clearReferences();
        }

        this.currentPage = null;
    }
}
