/*
 * Animates Home's three-page vertical pager while the user drags it and updates search state when
 * a page is selected. Dragging starts showAnimator, shrinks the pager to 90%, starts the current
 * page's background transition and shows the other pages; going idle reverses all of it, with
 * TransitionReverseRunnable run once the scale is back to full size. Pages must carry Integer tags
 * 0 to 2 and the current page's background must be a TransitionDrawable.
 */
package app.drararen;

import android.animation.ValueAnimator;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final Home home;
    final ValueAnimator showAnimator;
    final ValueAnimator hideAnimator;

    @Override
    public void onPageScrollStateChanged(int index) {
        int state = index;
        // 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; the settling state 2 is ignored.
        if (state == 1) {
            this.showAnimator.start();
            this.home.verticalPager.animate().scaleX(0.9F).scaleY(0.9F).setDuration(100);
            ((TransitionDrawable) this.home.verticalPager.findViewWithTag(this.home.verticalPager.getCurrentItem())
                    .getBackground()).startTransition(100);
            // Non-current pages become fully visible while dragging and are hidden again at idle,
            // so only the current page shows at rest.
            for (int i = 0; i < 3; i++) {
                if (i != this.home.verticalPager.getCurrentItem()) {
                    this.home.verticalPager.findViewWithTag(Integer.valueOf(i)).animate()
                            .alpha(1.0F).setDuration(100);
                }
            }
        }
        if (state == 0) {
            this.hideAnimator.start();
            for (int i = 0; i < 3; i++) {
                if (i != this.home.verticalPager.getCurrentItem()) {
                    this.home.verticalPager.findViewWithTag(i).animate().alpha(0.0F).setDuration(100);
                }
            }
            this.home.verticalPager.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100).withEndAction(new TransitionReverseRunnable(this));
        }
    }

    HomePageChangeListener(Home home, ValueAnimator valueAnimator, ValueAnimator valueAnimator2) {
        this.home = home;
        this.showAnimator = valueAnimator;
        this.hideAnimator = valueAnimator2;
    }

    @Override
    public void onPageSelected(int actionState) {
        int n = actionState;
        switch (n) {
            case 0:
                // On 0, the search glass turns into the search view, and search is disabled unless editing.
                if (this.home.jjSearchView != null) {
                    this.home.jjSearchView.deactivate();
                }
                if (this.home.appRecycler2 != null) {
                    this.home.appRecycler2.scrollToPosition(0);
                }
                // While editing, search is left as it is.
                if (!this.home.editing) {
                    this.home.enableSearch(false);
                    return;
                }
                return;
            case 1:
                if (this.home.jjSearchView != null) {
                    this.home.jjSearchView.activate();
                }
                // A shown search fragment is hidden with an animation.
                if (this.home.searchFragment != null && this.home.searchFragment.getVisibility() == View.VISIBLE) {
                    this.home.searchFragment.toggleScrollView(View.GONE);
                }
                if (this.home.searchView != null) {
                    this.home.searchView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                // Page 2 only resets the app list to its first item.
                if (this.home.appRecycler2 != null) {
                    this.home.appRecycler2.scrollToPosition(0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
