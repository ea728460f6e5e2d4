/*
 * Closes the current settings page, flags a launch in progress, and opens a chooser of apps that
 * can set the wallpaper.
 */
package app.drararen;

import android.content.Intent;
import android.view.View;

class WallpaperPickerListener implements View.OnClickListener {
    final SettingsPanelGestureListener owner;

    WallpaperPickerListener(SettingsPanelGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.holder.pageCallbacks.onDismiss();
        Home.launchInProgress = true;
        Intent wallpaperIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
        wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = Intent.createChooser(wallpaperIntent, "Select Wallpaper");
        // NEW_TASK lets the chooser start from the container's context, which need not be an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.holder.container.getContext().startActivity(intent);
    }
}
