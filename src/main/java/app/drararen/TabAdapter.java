/*
 * Feeds a MagicIndicator CommonNavigator with one tab per entry in icons and hands it the shared
 * CircleNavigator as its pager indicator. The navigator takes the tab count from getCount, which
 * is icons.size(), and asks getTitleView for each position below that. So every element must be a
 * Drawable, and the list must not shrink while the navigator still holds a larger count.
 */
package app.drararen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Indicator adapter for the app drawer's category tabs, one tab per icon; a tab selects its page
 * of categoryPager and shows that category's name.
 */
class TabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    /**
     * A raw list that is not copied, so changes made through the caller's reference show up in
     * getCount and getTitleView.
     */
    final ArrayList icons;
    final Home home;
    final CircleNavigator indicator;

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return this.indicator;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView tabWrapper =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
        // The layout is inflated with no parent, so its root's XML layout params are dropped; the
        // MATCH_PARENT (-1) params added below take their place.
        View tabView = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
        ImageView icon = (ImageView) tabView.findViewById(R.id.title_img);
        icon.setImageDrawable((Drawable) this.icons.get(position));
        tabWrapper.addView(tabView, new FrameLayout.LayoutParams(-1, -1));
        // The listener gets this tab's own ImageView, so a change to the tab's selected state can
        // act on that icon alone.
        tabWrapper.setOnPagerTitleChangeListener(new TabPageChangeListener(this, icon));
        // Each click listener keeps the position it was built for, so a tab stays tied to its own
        // index.
        tabWrapper.setOnClickListener(new TabClickListener(this, position));
        return tabWrapper;
    }

    @Override
    public int getCount() {
        return this.icons.size();
    }

    TabAdapter(Home h, ArrayList list, CircleNavigator n) {
        this.home = h;
        this.icons = list;
        this.indicator = n;
    }
}
