package app.drararen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The three pages of the vertical tab pager (photos, videos, music); each page shows its tab's
 * drawable from home.titleIcons.
 */
class VerticalTabsAdapter extends PagerAdapter {
    final Home home;

    VerticalTabsAdapter(Home home) {
        this.home = home;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.CENTER);
        page.setImageDrawable(this.home.titleIcons[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
