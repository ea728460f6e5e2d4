/*
 * When an animation ends, any type other than 2 makes the SearchView held in the drawable's
 * searchViewRef visible and fades it in over 250 ms. If the view is visible, it is also expanded
 * from its icon and told it was opened as an action view. Type 2 leaves the view unchanged.
 */
package app.drararen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SearchViewAnimatorListener extends AnimatorListenerAdapter {
    final int animationType;
    final ProgressDrawable owner;

    SearchViewAnimatorListener(ProgressDrawable drawable, int type) {
        this.owner = drawable;
        this.animationType = type;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // animationType is fixed at construction, so one listener always takes the same branch.
        if (animationType != 2) {
            ((SearchView) this.owner.searchViewRef.get()).setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(250L).playOn((View) this.owner.searchViewRef.get());
            // setVisibility(VISIBLE) just above means this visibility check holds whenever the
            // branch runs, so the view is always expanded here.
            if (this.owner.searchViewRef != null && ((SearchView) this.owner.searchViewRef.get()).getVisibility() == View.VISIBLE) {
                ((SearchView) this.owner.searchViewRef.get()).setIconified(false);
                ((SearchView) this.owner.searchViewRef.get()).onActionViewExpanded();
            }
        }
    }
}
