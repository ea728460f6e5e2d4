/*
 * Animates a category title icon as the pager swipes. The icon scales with the swipe fraction, and
 * the matching entry in Home.titleIcons switches between two alpha values. onEnter and onLeave do
 * the work; onSelected and onDeselected do nothing.
 */
package app.drararen;

import android.widget.ImageView;

class PageScaleListener implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    final CategoryTitleAdapter owner;
    final ImageView icon;

    PageScaleListener(CategoryTitleAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.icon = imageView;
    }

    @Override
    public void onDeselected(int i, int i2) {
    }

    // Grows the icon from 0.95 to 1.05 as the page comes in
    @Override
    public void onEnter(int i, int i2, float f, boolean z) {
        ImageView imageView = this.icon;
        // 0.099999964 is the float span from 0.95 to 1.05, so f = 0.5 gives a scale of exactly
        // 1.0.
        float f2 = f * 0.099999964f + 0.95f;
        imageView.setScaleX(f2);
        this.icon.setScaleY(f2);
        // The page index i selects the icon, so titleIcons must have an entry for every page
        // index.
        this.owner.home.titleIcons[i].setAlpha(250);
    }

    @Override
    public void onSelected(int i, int i2) {
    }

    // Shrinks the icon from 1.05 to 0.95 as the page goes out
    @Override
    public void onLeave(int i, int i2, float f, boolean z) {
        ImageView imageView = this.icon;
        float f2 = f * -0.099999964f + 1.05f;
        imageView.setScaleX(f2);
        this.icon.setScaleY(f2);
        // On leaving, alpha drops from 250 to 127.
        this.owner.home.titleIcons[i].setAlpha(127);
    }
}
