package app.drararen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.f.a.c.a_2;
import net.lucode.hackware.magicindicator.f.a.c.c_2;
import net.lucode.hackware.magicindicator.f.a.c.d_2;
import net.lucode.hackware.magicindicator.f.a.e.b_2;

/**
 * Tab titles for the category indicator, one icon and one text per entry of home.titles.
 */
class CategoryTitleAdapter extends a_2 {
    final Home home;
    final CircleNavigator navigator;

    @Override
    public d_2 a(Context aContext, int atPosition) {
        b_2 simplePagerTitleView = new b_2(aContext);
        View inflate = LayoutInflater.from(aContext).inflate(R.layout.simple_pager_title_layout, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.title_img);
        TextView textView = (TextView) inflate.findViewById(R.id.title_text);
        // titleIcons needs at least as many entries as titles, or this index throws.
        imageView.setImageDrawable(this.home.titleIcons[atPosition]);
        textView.setText((CharSequence) this.home.titles.get(atPosition));
        imageView.getLayoutParams().height = ScreenUtils.dpToPx(24, aContext);
        imageView.getLayoutParams().width = ScreenUtils.dpToPx(24, aContext);
        // Cleared first so the title view holds only the inflated layout.
        simplePagerTitleView.removeAllViews();
        // Inflated without a parent, the root loses its XML layout params, so match-parent params
        // are given here.
        simplePagerTitleView.addView(inflate, new FrameLayout.LayoutParams(-1, -1));
        simplePagerTitleView.a(new PageScaleListener(this, imageView));
        simplePagerTitleView.setOnClickListener(new PositionClickListener(this, atPosition));
        return simplePagerTitleView;
    }

    @Override
    public c_2 a(Context aContext) {
        return this.navigator;
    }

    CategoryTitleAdapter(Home home, CircleNavigator circleNavigator) {
        super();
        this.home = home;
        this.navigator = circleNavigator;
    }

    @Override
    public int a() {
        // Null titles give zero tabs instead of a crash.
        return this.home.titles == null ? 0 : this.home.titles.size();
    }
}
