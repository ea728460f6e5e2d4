/*
 * Gesture listener for a home-screen page. A long press inflates the settings panel, shows or
 * tears down its ad banner according to the overlay flag, wires each option row to its own click
 * listener holding this object, and passes the panel to the page callbacks for display. The
 * panel's banner container and ad view are stored on the page layout, so they stay reachable after
 * this call returns.
 */
package app.drararen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

final class SettingsPanelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HomeScreenPageLayout holder;

    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }


    SettingsPanelGestureListener(HomeScreenPageLayout pageLayout2, EmptyPlaceholder emptyPlaceholder) {
        this.holder = pageLayout2;
    }

    public void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        LayoutInflater layoutInflater = (LayoutInflater) this.holder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.alert_label_editor, null);
        this.holder.container = (LinearLayout) inflate.findViewById(R.id.banner_container_sideBar_media);
        // The banner is created and loaded only while the overlay flag is unset; otherwise any
        // earlier ad view is destroyed and the container is hidden. The flag is then set to true
        // either way, so unless something resets it, a second long press takes the hide branch.
        if (!LayoutUtils.overlayActive) {
            this.holder.container.setVisibility(View.VISIBLE);
            this.holder.adView = new AdView(this.holder.getContext(), "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
            // Add the ad to the view hierarchy.
            this.holder.container.addView(this.holder.adView);
            this.holder.adView.loadAd();
        } else {
            if (this.holder.adView != null) {
                this.holder.adView.destroy();
            }
            this.holder.container.setVisibility(View.GONE);
        }
        LayoutUtils.setOverlayActive(true);

        this.holder.listener.onBillingCheck();
        inflate.findViewById(R.id.upgrade_launcher_pro).setOnClickListener(new OwnerClickListener(this));
        inflate.findViewById(R.id.resettheme).setOnClickListener(new WorkspaceResetListener(this));
        inflate.findViewById(R.id.wid_setting).setOnClickListener(new WorkspaceSettleListener(this));
        PackageManager packageManager = this.holder.getContext().getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // Hides the set-as-default option when the activity resolved for a MAIN/HOME intent
        // belongs to the package named here, and shows the option otherwise.
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName.equals("art.amt.drararen")) {
            inflate.findViewById(R.id.setas_default_setting).setVisibility(View.GONE);
        } else {
            inflate.findViewById(R.id.setas_default_setting).setVisibility(View.VISIBLE);
        }
        // The click listener is attached even when the option is hidden, so it takes effect once
        // the option is visible.
        inflate.findViewById(R.id.setas_default_setting).setOnClickListener(new EditModeClickListener(this));
        inflate.findViewById(R.id.shortcut_setting).setOnClickListener(new HomeShowListenerA(this));
        inflate.findViewById(R.id.hide_app).setOnClickListener(new HomeShowListenerB(this));
        inflate.findViewById(R.id.icon_theme).setOnClickListener(new HomeMenuClickListener(this));
        inflate.findViewById(R.id.wallpaper_setting).setOnClickListener(new WallpaperPickerListener(this));
        inflate.findViewById(R.id.manage_screen_setting).setOnClickListener(new ManageScreenClickListener(this));
        inflate.findViewById(R.id.applock_setting).setOnClickListener(new HolderClickListener(this));
        inflate.findViewById(R.id.launcher_setting).setOnClickListener(new OpenAppsClickListener(this));
        inflate.findViewById(R.id.system_setting).setOnClickListener(new SettingsClickListener(this));
        inflate.findViewById(R.id.rate_yeni).setOnClickListener(new OpenPanelClickListener(this));


        // The ad view passed here is null if the hide branch runs before any banner has been
        // created on this page.
        this.holder.pageCallbacks.showWithAd(inflate, null, null, 1, ViewGroup.LayoutParams.WRAP_CONTENT, -2, this.holder.adView);
    }
}
