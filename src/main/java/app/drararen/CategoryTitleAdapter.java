/*
 * Supplies the tab titles and indicator for a MagicIndicator CommonNavigator from Home's titles
 * and titleIcons. Each title is a freshly inflated icon-and-text layout wrapped in a
 * CommonPagerTitleView, with a PageScaleListener given the icon and a PositionClickListener given
 * the tab's index.
 */
package app.drararen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class CategoryTitleAdapter extends CommonNavigatorAdapter {
    final Home home;
    final CircleNavigator navigator;

    @Override
    public IPagerTitleView getTitleView(Context aContext, int atPosition) {
        CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(aContext);
        View inflate = LayoutInflater.from(aContext).inflate(R.layout.simple_pager_title_layout, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.title_img);
        TextView textView = (TextView) inflate.findViewById(R.id.title_text);
        // titleIcons must have an entry for every index below getCount, which follows titles.
        imageView.setImageDrawable(this.home.titleIcons[atPosition]);
        textView.setText((CharSequence) this.home.titles.get(atPosition));
        // The icon is fixed to 24dp square whatever the layout file says.
        imageView.getLayoutParams().height = ScreenUtils.dpToPx(24, aContext);
        imageView.getLayoutParams().width = ScreenUtils.dpToPx(24, aContext);
        simplePagerTitleView.removeAllViews();
        // -1, -1 is MATCH_PARENT for both sides, so the inflated layout fills the title view.
        simplePagerTitleView.addView(inflate, new FrameLayout.LayoutParams(-1, -1));
        simplePagerTitleView.setOnPagerTitleChangeListener(new PageScaleListener(this, imageView));
        simplePagerTitleView.setOnClickListener(new PositionClickListener(this, atPosition));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context aContext) {
        // Every call returns the same CircleNavigator passed to the constructor.
        return this.navigator;
    }

    CategoryTitleAdapter(Home home, CircleNavigator circleNavigator) {
        super();
        this.home = home;
        this.navigator = circleNavigator;
    }

    @Override
    public int getCount() {
        // A null titles list yields no tabs.
        return this.home.titles == null ? 0 : this.home.titles.size();
    }
}
