package app.drararen;

import android.preference.Preference;

final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    SettingsChangeListener() {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // A null new value throws here, before any flag is raised.
        obj.toString();
        // Every change sets settingsChanged, even for keys matched below or not at all.
        ScreenUtils.settingsChanged = true;
        // Keys are matched ignoring case. Each match only raises flags and never clears one, so
        // whoever reads the flags must reset them.
        if (preference.getKey().equalsIgnoreCase("dot_outer_color")) {
            ScreenUtils.dotColorChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dot_inner_color")) {
            ScreenUtils.dotColorChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_lable")) {
            ScreenUtils.drawerChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_font_color")) {
            ScreenUtils.drawerChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_font_color")) {
            ScreenUtils.desktopFontColorChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_fontshadow")) {
            ScreenUtils.drawerChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_fontsingleline")) {
            ScreenUtils.drawerChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_iconsize")) {
            ScreenUtils.drawerChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_fontsize")) {
            ScreenUtils.drawerChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_wid_key")) {
            ScreenUtils.quickWidgetChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_short_key")) {
            ScreenUtils.quickShortcutChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_last_key")) {
            ScreenUtils.quickLastChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_fav_key")) {
            ScreenUtils.quickFavoriteChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_fav_contact_key")) {
            ScreenUtils.quickFavContactChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("quick_rec_key")) {
            ScreenUtils.quickRecentChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("lock_fing_key")) {
            ScreenUtils.lockFingerChanged = true;
        }
        preference.getKey().equalsIgnoreCase("lock_popup_key");
        // Dock keys raise both the general dockChanged flag and one specific flag, so readers can
        // redo all dock work or only part of it.
        if (preference.getKey().equalsIgnoreCase("dock_iconsize")) {
            ScreenUtils.dockChanged = true;
            ScreenUtils.dockIconSizeChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dock_fontsize")) {
            ScreenUtils.dockChanged = true;
            ScreenUtils.dockFontSizeChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dock_lable")) {
            ScreenUtils.dockChanged = true;
            ScreenUtils.dockLabelChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("dock_font_color")) {
            ScreenUtils.dockChanged = true;
            ScreenUtils.dockFontColorChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_font_shadow_box")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("font_single_line_box")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_iconSize_seekBar")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_fontSize_seekBar")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_lable_switch")) {
            ScreenUtils.folderChanged = true;
        }
        // A background change also marks the folder as changed, so general folder refreshes run
        // too.
        if (preference.getKey().equalsIgnoreCase("folder_background")) {
            ScreenUtils.folderBackgroundChanged = true;
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("folder_font_color")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_lable")) {
            ScreenUtils.desktopLabelChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_fontshadow")) {
            ScreenUtils.desktopFontShadowChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_fontsingleline")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_iconsize")) {
            ScreenUtils.folderChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_fontsize")) {
            ScreenUtils.desktopFontSizeChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("desktop_effect")) {
            ScreenUtils.desktopEffectChanged = true;
        }
        if (preference.getKey().equalsIgnoreCase("drawer_scrolleffect")) {
            ScreenUtils.drawerScrollEffectChanged = true;
        }
        // Returning true lets the preference store the new value. Returning false would reject the
        // change.
        return true;
    }
}
