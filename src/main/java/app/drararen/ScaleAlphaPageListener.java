/*
 * Animates a pager tab icon: while its page is entered, the icon scales from 0.95 to about 1.05
 * and its drawable turns nearly opaque; while the page is left, the icon scales back down and the
 * drawable drops to about half alpha.
 */
package app.drararen;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ScaleAlphaPageListener
    implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
{
    final TabPagerAdapter adapter;
    final ImageView imageView;

    @Override
    public void onDeselected(int i, int j)
    {
    }

    @Override
    public void onEnter(int i, int j, float f, boolean flag)
    {
        // At f = 0.5 the scale is about 1.0, and onLeave runs the same range backwards, so
        // entering and leaving icons meet at the same size.
        float scale = f * 0.099999964F + 0.95F;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        ((Drawable)adapter.drawables.get(i)).setAlpha(250);
    }

    @Override
    public void onSelected(int i, int j)
    {
    }

    @Override
    public void onLeave(int i, int j, float f, boolean flag)
    {
        float scale = f * -0.099999964F + 1.05F;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        ((Drawable)adapter.drawables.get(i)).setAlpha(127);
    }

    ScaleAlphaPageListener(TabPagerAdapter tabpageradapter, ImageView imageview)
    {
        adapter = tabpageradapter;
        imageView = imageview;
    }
}
