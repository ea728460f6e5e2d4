/*
 * Turns preference edits into static change flags on ScreenUtils, which other code can check to
 * decide what to rebuild. Keys are matched case-insensitively, and every branch is tested, so one
 * key can raise several flags. This listener only ever sets flags to true and never clears them.
 * It always returns true, so every new value is accepted and stored.
 */
package app.drararen;

import android.preference.Preference;

final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    SettingsChangeListener() {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        obj.toString();
        // Raised for every change, whatever the key, before any key is matched.
        ScreenUtils.settingsChanged = true;
        // The outer and inner dot colours share the single badge flag.
        if (preference.getKey().equalsIgnoreCase("dot_outer_color")) {
            ScreenUtils.badgeSettingsChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dot_inner_color")) {
            ScreenUtils.badgeSettingsChanged = true;
        }
        // All drawer appearance keys (label, font colour, shadow, single line, icon size, font
        // size) map to appsChanged.
        if (preference.getKey().equalsIgnoreCase("drawer_lable")) {
            ScreenUtils.appsChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_font_color")) {
            ScreenUtils.appsChanged = true;
        }
        // The desktop font colour has its own flag, separate from the other desktop keys.
        if (preference.getKey().equalsIgnoreCase("desktop_font_color")) {
            ScreenUtils.labelColorChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_fontshadow")) {
            ScreenUtils.appsChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_fontsingleline")) {
            ScreenUtils.appsChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_iconsize")) {
            ScreenUtils.appsChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_fontsize")) {
            ScreenUtils.appsChanged = true;
        }
        // Each quick_ key maps to exactly one flag, and the pairing is fixed by these branches
        // rather than by name; for example, quick_fav_key raises searchBarVisibilityChanged.
        if (preference.getKey().equalsIgnoreCase("quick_wid_key")) {
            ScreenUtils.widgetVisibilityChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_short_key")) {
            ScreenUtils.headerVisibilityChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_last_key")) {
            ScreenUtils.recentAppsVisibilityChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_fav_key")) {
            ScreenUtils.searchBarVisibilityChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_fav_contact_key")) {
            ScreenUtils.drawerVisibilityChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_rec_key")) {
            ScreenUtils.dockVisibilityChanged = true;
        }
        // lock_fing_key raises adBannerChanged and nothing else.
        if (preference.getKey().equalsIgnoreCase("lock_fing_key")) {
            ScreenUtils.adBannerChanged = true;
        }
        preference.getKey().equalsIgnoreCase("lock_popup_key");
        // Dock keys raise itemsChanged, which lays the dock out again, and where there is one the
        // flag of the specific part as well.
        if (preference.getKey().equalsIgnoreCase("dock_iconsize")) {
            ScreenUtils.itemsChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dock_fontsize")) {
            ScreenUtils.itemsChanged = true;
            ScreenUtils.gridTextSizeChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dock_lable")) {
            ScreenUtils.itemsChanged = true;
            ScreenUtils.gridTextVisibilityChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dock_font_color")) {
            ScreenUtils.itemsChanged = true;
            ScreenUtils.dockLabelColorChanged = true;
        }
        // Every folder key raises homeDataChanged; folder_background additionally raises
        // folderBackgroundChanged.
        if (preference.getKey().equalsIgnoreCase("folder_font_shadow_box")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("font_single_line_box")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_iconSize_seekBar")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_fontSize_seekBar")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_lable_switch")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_background")) {
            ScreenUtils.folderBackgroundChanged = true;
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_font_color")) {
            ScreenUtils.homeDataChanged = true;
        }
        // Desktop keys are split: label, shadow and font size each get their own flag, while
        // single line and icon size fall back to homeDataChanged.
        if (preference.getKey().equalsIgnoreCase("desktop_lable")) {
            ScreenUtils.layoutModeChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_fontshadow")) {
            ScreenUtils.textShadowChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_fontsingleline")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_iconsize")) {
            ScreenUtils.homeDataChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_fontsize")) {
            ScreenUtils.textSizeChanged = true;
        }
        // The desktop and drawer scroll effects use separate transition flags.
        if (preference.getKey().equalsIgnoreCase("desktop_effect")) {
            ScreenUtils.pageTransitionChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_scrolleffect")) {
            ScreenUtils.pageTransition2Changed = true;
        }
        // Returning true lets the framework save the new value; returning false would reject the
        // change.
        return true;
    }
}
