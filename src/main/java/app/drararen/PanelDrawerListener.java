/*
 * Listens to the home screen's drawer and keeps related views in step. Drag is enabled while the
 * drawer slides or is open and disabled when it closes. During a slide, an expanded sliding panel
 * is collapsed and the vertical pager fades. The four quick-access images fade in on slide and
 * fade out on close, and closing also resets the two recyclers to their first item.
 */
package app.drararen;

import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class PanelDrawerListener implements DrawerLayout.DrawerListener {
    final HomePagerAdapter adapter;

    PanelDrawerListener(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawerStateChanged(int i) {
        // Dragging is enabled exactly when drawerLayout.isDrawerOpen(8388611) reports true at each state
        // change.
        boolean drawerOpen = this.adapter.home.drawerLayout.isDrawerOpen(8388611);
        Home home = this.adapter.home;
        boolean z;
        if (drawerOpen) {
            z = true;
        } else {
            z = false;
        }
        home.setDragEnabled(z);
    }

    @Override
    public void onDrawerOpened(View view) {
        this.adapter.home.setDragEnabled(true);
        Log.e("panel", "onPanelOpened: ");
        // The bottom layout is only made visible here; this listener never hides it again.
        this.adapter.home.bottomLayout3.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerSlide(View view, float f) {
        this.adapter.home.setDragEnabled(true);
        com.sothree.slidinguppanel.SlidingUpPanelLayout slidingUpPanelLayout = this.adapter.home.slidingPanel;
        // Collapsing the panel keeps it from staying expanded behind an opening drawer; the null
        // check covers a panel that is not yet set.
        if (slidingUpPanelLayout != null && slidingUpPanelLayout.getPanelState() == PanelState.EXPANDED) {
            this.adapter.home.slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
        float f2 = 1.0f - f;
        Math.abs(f2 / 5.0f);
        // Alpha is only lowered while 1 - f is above 0.2. For example, f = 0.5 sets alpha 0.5, but
        // f = 0.9 leaves the last value above 0.2, so the pager never fully disappears.
        if (f2 > 0.2d) {
            this.adapter.home.verticalPager.setAlpha(f2);
        }
        // These animations are started again on every slide callback, so the images replay the
        // fade-in many times during one drag.
        YoYo.with(Techniques.FadeInRight).duration(700).playOn(this.adapter.home.findViewById(R.id.last_install_img));
        YoYo.with(Techniques.FadeInRight).duration(700).playOn(this.adapter.home.findViewById(R.id.fav_app_img));
        YoYo.with(Techniques.FadeInRight).duration(700).playOn(this.adapter.home.findViewById(R.id.recent_media_img));
        YoYo.with(Techniques.FadeInRight).duration(700).playOn(this.adapter.home.findViewById(R.id.fav_contact_img));
    }

    @Override
    public void onDrawerClosed(View view) {
        this.adapter.home.setDragEnabled(false);
        // Clearing the window background on close reveals what lies behind the activity.
        this.adapter.home.getWindow().getDecorView().setBackgroundColor(this.adapter.home.getResources().getColor(R.color.transparent));
        Log.e("panel", "onPanelClosed: ");
        this.adapter.home.slidingPanel.setAlpha(1.0f);
        RecyclerView recyclerView = this.adapter.home.appDrawerRecycler;
        // Both recyclers may be null, so each is checked before it is scrolled back to the top.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        RecyclerView recyclerView2 = this.adapter.home.favoritesRecycler;
        if (recyclerView2 != null) {
            recyclerView2.scrollToPosition(0);
        }
        // These mirror the fade-ins from onDrawerSlide, using the same four views and duration.
        YoYo.with(Techniques.FadeOutLeft).duration(700).playOn(this.adapter.home.findViewById(R.id.last_install_img));
        YoYo.with(Techniques.FadeOutLeft).duration(700).playOn(this.adapter.home.findViewById(R.id.fav_app_img));
        YoYo.with(Techniques.FadeOutLeft).duration(700).playOn(this.adapter.home.findViewById(R.id.recent_media_img));
        YoYo.with(Techniques.FadeOutLeft).duration(700).playOn(this.adapter.home.findViewById(R.id.fav_contact_img));
    }
}
