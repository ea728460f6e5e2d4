/*
 * Sets each vertical pager page's shift, scale and elevation from its position; pages beyond
 * position 1 are left untouched.
 */
package app.drararen;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scaleFactor = 0.65F;
        if (position < -1) {
            page.setTranslationY((float) (page.getHeight() * 0.85 * -position));
            scaleFactor += 0.35000002F * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            if (Build.VERSION.SDK_INT >= 21) {
                // Elevation equals the page's Integer tag on API 21 and up, so higher-tagged pages
                // draw above lower ones.
                page.setTranslationZ(1F * (int) page.getTag());
            }
        } else if (position <= 0) {
            // Scale is 0.65 + 0.35 × (1 − |position|) and shift is 0.85 × height × −position; at
            // −0.5 that is 0.825 and 0.425 × height, at 0 it is 1 and 0.
            page.setTranslationY((float) (page.getHeight() * 0.85 * -position));
            scaleFactor += 0.35000002F * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            if (Build.VERSION.SDK_INT >= 21) {
                page.setTranslationZ(1F * (int) page.getTag());
            }
        } else if (position <= 1) {
            page.setTranslationY(1);
            page.setScaleX(1);
            page.setScaleY(1);
            if (Build.VERSION.SDK_INT >= 21) {
                page.setTranslationZ(1F * (int) page.getTag());
            }
        }
    }
}
