/*
 * Feeds the tab strip one shared indicator and, for each position, a title view inflated from
 * simple_pager_title_layout with the drawable at that position as its icon. Each title view gets a
 * ScaleAlphaPageListener for its icon and a PagerTabClickListener for its position. getCount fixes
 * the strip at three tabs, so drawables needs at least three entries.
 */
package app.drararen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Indicator adapter for the home tabs, each tab an icon from drawables; clicking a tab passes its
 * position to pager, the pager these tabs belong to.
 */
class TabPagerAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    /**
     * Indexed by tab position; with fewer than three entries, get(position) throws
     * IndexOutOfBoundsException for the missing tabs.
     */
    final ArrayList drawables;
    final Home home;
    final CircleNavigator tabs;
    final ViewPager pager;

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // Returns the same indicator instance on every call.
        return this.tabs;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        final net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView tabWrapper =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
        // Inflated with no parent, so its root layout params are dropped; the wrapper adds it
        // below with match-parent params.
        View tabView = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
        ImageView title_img = (ImageView) tabView.findViewById(R.id.title_img);
        TextView titleTextView = (TextView) tabView.findViewById(R.id.title_text);
        title_img.setImageDrawable((Drawable) this.drawables.get(position));
        // Every tab gets the same text; only the icon differs between positions.
        titleTextView.setText("tab");
        // The icon is forced to a 42dp square, for example 126px at density 3.
        title_img.getLayoutParams().height = ScreenUtils.dpToPx(42.0f, context);
        title_img.getLayoutParams().width = ScreenUtils.dpToPx(42.0f, context);
        // Cleared first so the wrapper holds only this tab's view.
        tabWrapper.removeAllViews();
        tabWrapper.addView(tabView, new FrameLayout.LayoutParams(-1, -1));
        tabWrapper.setOnPagerTitleChangeListener(new ScaleAlphaPageListener(this, title_img));
        tabWrapper.setOnClickListener(new PagerTabClickListener(this, position));
        return tabWrapper;
    }

    @Override
    public int getCount() {
        // Fixed at three; it does not follow the size of drawables.
        return 3;
    }

    TabPagerAdapter(Home h, ArrayList list, CircleNavigator n, ViewPager p) {
        this.home = h;
        this.drawables = list;
        this.tabs = n;
        this.pager = p;
    }
}
