/*
 * Collapses Home's sliding panel when the attached view is clicked, reaching Home through the
 * pager adapter.
 */
package app.drararen;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class CollapsePanelListener implements View.OnClickListener {
    final HomePagerAdapter host;

    public void onClick(View view) {
        this.host.home.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    CollapsePanelListener(HomePagerAdapter homePagerAdapter) {
        this.host = homePagerAdapter;
    }
}
