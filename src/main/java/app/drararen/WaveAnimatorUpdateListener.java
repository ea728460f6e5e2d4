package app.drararen;

import android.animation.ValueAnimator;

class WaveAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WaveSideBarView sideBar;

    WaveAnimatorUpdateListener(WaveSideBarView owner) {
        this.sideBar = owner;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        sideBar.animationRatio = (Float) animation.getAnimatedValue();
        // The listener fires only when the touched index changes and lies within letters.
        // Out-of-range touches still trigger a redraw.
        if(sideBar.lastIndex != sideBar.touchIndex && sideBar.touchIndex >= 0 && sideBar.touchIndex < sideBar.letters.size()) {
            sideBar.selectedIndex = sideBar.touchIndex;
            sideBar.lastIndex = sideBar.touchIndex;
            if(sideBar.listener != null) {
                sideBar.listener.onLetterChanged((String)sideBar.letters.get(sideBar.touchIndex));
            }
        }

        sideBar.invalidate();
    }
}
