package app.drararen;

import android.animation.ValueAnimator;
import android.graphics.drawable.TransitionDrawable;

import androidx.viewpager.widget.k;

class HomePageChangeListener implements k {
    final Home home;
    final ValueAnimator showAnimator;
    final ValueAnimator hideAnimator;

    @Override
    public void a(int index) {
        int state = index;
        // State 1 starts showAnimator, shrinks verticalPager to 90% and fades the other pages in
        // over 100 ms. State 0 undoes each step.
        if (state == 1) {
            this.showAnimator.start();
            // The current page, found by its Integer tag, must have a TransitionDrawable
            // background, or the cast fails.
            this.home.verticalPager.animate().scaleX(0.9F).scaleY(0.9F).setDuration(100);
            ((TransitionDrawable) this.home.verticalPager.findViewWithTag(this.home.verticalPager.c())
                    .getBackground()).startTransition(100);
            // Expects views tagged Integer 0, 1 and 2. A missing one gives null and throws.
            for (int i = 0; i < 3; i++) {
                if (i != this.home.verticalPager.c()) {
                    this.home.verticalPager.findViewWithTag(Integer.valueOf(i)).animate()
                            .alpha(1.0F).setDuration(100);
                }
            }
        }
        if (state == 0) {
            this.hideAnimator.start();
            for (int i = 0; i < 3; i++) {
                if (i != this.home.verticalPager.c()) {
                    this.home.verticalPager.findViewWithTag(i).animate().alpha(0.0F).setDuration(100);
                }
            }
            // The end action runs only after the 100 ms scale-back finishes.
            this.home.verticalPager.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100).withEndAction(new TransitionReverseRunnable(this));
        }
    }

    HomePageChangeListener(Home home, ValueAnimator valueAnimator, ValueAnimator valueAnimator2) {
        this.home = home;
        this.showAnimator = valueAnimator;
        this.hideAnimator = valueAnimator2;
    }

    @Override
    public void b(int actionState) {
        int n = actionState;
        switch (n) {
            case 0:
                // On 0, tells the search bar it is shown and disables search unless editing.
                if (this.home.searchBar != null) {
                    this.home.searchBar.onPageShown();
                }
                if (this.home.appRecycler2 != null) {
                    this.home.appRecycler2.f(0);
                }
                if (!this.home.editing) {
                    this.home.enableSearch(false);
                    return;
                }
                return;
            case 1:
                if (this.home.searchBar != null) {
                    this.home.searchBar.onPageHidden();
                }
                // 0 is visible and 8 is gone, so a shown search fragment is hidden with an
                // animation.
                if (this.home.searchFragment != null && this.home.searchFragment.getVisibility() == 0) {
                    this.home.searchFragment.setVisibilityAnimated(8);
                }
                if (this.home.searchView != null) {
                    this.home.searchView.setVisibility(8);
                    return;
                }
                return;
            case 2:
                if (this.home.appRecycler2 != null) {
                    this.home.appRecycler2.f(0);
                    return;
                }
                return;
            // Other values are ignored.
            default:
                return;
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }
}
