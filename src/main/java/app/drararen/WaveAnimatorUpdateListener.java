/*
 * On each animation frame, stores the animated progress in the side bar and redraws it. It moves
 * the selection to the touched letter when that changed.
 */
package app.drararen;

import android.animation.ValueAnimator;

class WaveAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WaveSideBarView sideBar;

    WaveAnimatorUpdateListener(WaveSideBarView owner) {
        this.sideBar = owner;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        sideBar.progress = (Float) animation.getAnimatedValue();
        // The listener is notified only when the touched index differs from the last one and lies
        // inside the letter list, so frames on the same letter report once.
        if(sideBar.previousIndex != sideBar.touchedIndex && sideBar.touchedIndex >= 0 && sideBar.touchedIndex < sideBar.letters.size()) {
            sideBar.selectedIndex = sideBar.touchedIndex;
            sideBar.previousIndex = sideBar.touchedIndex;
            if(sideBar.listener != null) {
                sideBar.listener.onLetterChanged((String)sideBar.letters.get(sideBar.touchedIndex));
            }
        }

        sideBar.invalidate();
    }
}
