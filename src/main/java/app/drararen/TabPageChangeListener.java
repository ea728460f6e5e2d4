/*
 * Animates one indicator tab as the pager moves: the tab's icon view scales with the swipe offset,
 * and the icon drawable at that position is brightened (alpha 250) or dimmed (alpha 127). On
 * selection it sets Home's title text from itemList and hides or shows the header with a short
 * animation.
 */
package app.drararen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class TabPageChangeListener implements net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    final TabAdapter adapter;
    final ImageView icon;

    TabPageChangeListener(TabAdapter tabAdapter, ImageView imageView) {
        adapter = tabAdapter;
        icon = imageView;
    }

    @Override
    public void onEnter(int position, int i, float offset, boolean z) {
        // Entering scales up: offset 0 gives 0.95, offset 0.5 gives 1.0, offset 1 gives about
        // 1.05.
        icon.setScaleX(0.95f + (0.099999964f * offset * 1.0f));
        icon.setScaleY(0.95f + (0.099999964f * offset * 1.0f));
        ((Drawable) adapter.icons.get(position)).setAlpha(250);
    }

    @Override
    public void onDeselected(int i, int i2) {
    }

    @Override
    public void onLeave(int position, int i, float offset, boolean z) {
        // Leaving runs the reverse: offset 0 gives 1.05, offset 1 gives about 0.95.
        icon.setScaleX(1.05f + (-0.099999964f * offset * 1.0f));
        icon.setScaleY(1.05f + (-0.099999964f * offset * 1.0f));
        ((Drawable) adapter.icons.get(position)).setAlpha(127);
    }

    @Override
    public void onSelected(int i, int i2) {
        adapter.home.titleText.setText((CharSequence) adapter.home.itemList.get(i));
        // Page 0 fades the header out downward; any other page makes it visible before fading it
        // in, since a fade-in alone would not undo a hidden visibility.
        if (i == 0) {
            YoYo.with(Techniques.FadeOutDown).duration(430L).playOn(adapter.home.headerLayout);
        } else {
            adapter.home.headerLayout.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeInUp).duration(430L).playOn(adapter.home.headerLayout);
        }
        YoYo.with(Techniques.FadeInLeft).duration(430L).playOn(adapter.home.titleText);
    }
}
