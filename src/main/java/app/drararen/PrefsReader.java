/*
 * Reads the launcher's display and feature settings from SharedPreferences, one method per value,
 * each with a fixed default. Most methods take the preferences as an argument and fall back to the
 * default when it is null. A few get the default shared preferences from the context themselves.
 * Integers and booleans are looked up through GridMath.readInt and GridMath.readBoolean with a
 * string-resource key and the same default. Colours are stored as ints and returned as ARGB
 * strings through ColorPickerPreference.convertToARGB, and list-style choices are read as plain
 * strings.
 */
package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import net.margaritov.preference.colorpicker.ColorPickerPreference;


public class PrefsReader {

    /**
     * With null preferences the result is false, the same as the stored default, so the feature
     * stays off until it is turned on.
     */
    static boolean isQuickFavContactEnabled(Context context, SharedPreferences prefs) {
        return prefs != null && GridMath.readBoolean(context,
                R.string.quick_fav_contact_key, prefs,
                false);
    }

    static boolean isQuickLastEnabled(Context context, SharedPreferences prefs) {
        return prefs != null && GridMath.readBoolean(context,
                R.string.quick_last_key, prefs, false);
    }

    /**
     * The || form makes null preferences yield true, matching the stored default of true;
     * isQuickShortEnabled, the single-line label checks, the drawer label and the fingerprint lock
     * follow the same pattern.
     */
    static boolean isQuickRecEnabled(Context context, SharedPreferences prefs) {
        return prefs == null || GridMath.readBoolean(context,
                R.string.quick_rec_key, prefs, true);
    }

    static boolean isQuickShortEnabled(Context context, SharedPreferences prefs) {
        return prefs == null || GridMath.readBoolean(context,
                R.string.quick_short_key, prefs, true);
    }

    static boolean isQuickWidgetEnabled(Context context, SharedPreferences prefs) {
        return prefs != null && GridMath.readBoolean(context,
                R.string.quick_widget_key, prefs, false);
    }

    /**
     * Unlike the row count, this gets the preferences from the context itself, so callers pass no
     * preferences instance.
     */
    static int getDrawerColumnCount(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Four columns when nothing is stored or the preferences are missing.
        return prefs == null ? 4 : GridMath.readInt(context,
                R.string.drawer_column, prefs, 4);
    }

    static int getDrawerRowCount(Context context, SharedPreferences prefs) {
        return prefs == null ? 5 : GridMath.readInt(context,
                R.string.drawer_row, prefs, 5);
    }

    /**
     * Sizes default to 100, and every size getter in this class uses the same default.
     */
    static int getDesktopFontSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(
                context, R.string.desktop_font_size, prefs, 100);
    }

    public static String getDotInnerColor(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // With nothing stored, getInt returns the parsed default colour, which convertToARGB turns
        // back into a string, so the caller always gets a colour string.
        return prefs == null ? "#FF0000" : ColorPickerPreference.convertToARGB(prefs
                .getInt(context.getResources().getString(
                        R.string.dot_inner_color_key), Color
                        .parseColor("#FF0000")));
    }

    static int getDesktopIconSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(context,
                R.string.desktop_icon_size, prefs, 100);
    }

    public static String getDotOuterColor(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs == null ? "#ffffff" : ColorPickerPreference.convertToARGB(prefs
                .getInt(context.getResources().getString(
                        R.string.dot_outer_color_key), Color
                        .parseColor("#ffffff")));
    }

    public static int getDotSize(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The constructor of the app row reads this value to size its badge text.
        return prefs == null ? 45 : GridMath.readInt(context, R.string.dot_size,
                prefs, 45);
    }

    static boolean isDesktopFontShadowEnabled(Context context, SharedPreferences prefs) {
        return prefs != null && GridMath.readBoolean(context,
                R.string.desktop_font_shadow, prefs, false);
    }

    static boolean isNotificationEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The key is a literal string rather than a string resource, unlike most keys here.
        return prefs != null
                && prefs.getBoolean("isNotification", false);
    }

    static boolean isDesktopFontSingleLine(Context context, SharedPreferences prefs) {
        return prefs == null || GridMath.readBoolean(context,
                R.string.desktop_font_singleline, prefs, true);
    }

    static int getDesktopIconLabelGravity(Context context, SharedPreferences prefs) {
        // Returns a View visibility constant: View.VISIBLE when the preferences are null or the
        // setting is true, and View.GONE when it is false.
        return prefs == null ? View.VISIBLE : (GridMath.readBoolean(context,
                R.string.desktop_iconlable, prefs, true) ? View.VISIBLE
                : View.GONE);
    }

    public static int getDesktopPageCount(Context context, SharedPreferences prefs) {
        return prefs == null ? 2 : GridMath.readInt(context,
                R.string.desktop_page, prefs, 2);
    }

    public static String getDesktopEffect(Context context, SharedPreferences prefs) {
        // The effect choice is kept as a string with default "5", so it is read with getString and
        // not through GridMath.
        return prefs == null ? "5" : prefs.getString(context.getResources()
                .getString(R.string.desktop_effect), "5");
    }

    static int getDesktopColumnCount(Context context, SharedPreferences prefs) {
        return prefs == null ? 5 : GridMath.readInt(context,
                R.string.desktop_column, prefs, 5);
    }

    public static String getDesktopFontColor(Context context, SharedPreferences prefs) {
        return prefs == null ? "#ffffff" : ColorPickerPreference
                .convertToARGB(prefs.getInt(context.getResources().getString(
                        R.string.desktop_font_color_key), Color
                        .parseColor("#ffffff")));
    }

    static int getDesktopRowCount(Context context, SharedPreferences prefs) {
        return prefs == null ? 5 : GridMath.readInt(context,
                R.string.desktop_row, prefs, 5);
    }

    static int getDockColumnCount(Context context, SharedPreferences prefs) {
        return prefs == null ? 5 : GridMath.readInt(context,
                R.string.dock_column, prefs, 5);
    }

    public static String getDockFontColor(Context context, SharedPreferences prefs) {
        return prefs == null ? "#ffffff" : ColorPickerPreference
                .convertToARGB(prefs.getInt(context.getResources().getString(
                        R.string.dock_font_color_key), Color
                        .parseColor("#ffffff")));
    }

    static int getDrawerFontSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(
                context, R.string.drawer_font_size, prefs, 100);
    }

    static int getDrawerIconSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(context,
                R.string.drawer_icon_size, prefs, 100);
    }

    static boolean isDrawerFontShadowEnabled(Context context, SharedPreferences prefs) {
        return prefs != null
                && GridMath.readBoolean(context,
                R.string.drawer_font_shadow, prefs, false);
    }

    static boolean isDrawerFontSingleLine(Context context, SharedPreferences prefs) {
        return prefs == null || GridMath.readBoolean(context,
                R.string.drawer_font_single_line, prefs, true);
    }

    static boolean isDrawerLabelEnabled(Context context, SharedPreferences prefs) {
        return prefs == null || GridMath.readBoolean(context,
                R.string.drawer_lable, prefs, true);
    }

    /**
     * The drawer style is also stored as a string, with default "1".
     */
    public static String getAppDrawerStyle(Context context, SharedPreferences prefs) {
        return prefs == null ? "1" : prefs.getString(context.getResources()
                .getString(R.string.app_drawer_style_key), "1");
    }

    public static String getDrawerFontColor(Context context, SharedPreferences prefs) {
        return prefs == null ? "#ffffff" : ColorPickerPreference
                .convertToARGB(prefs.getInt(context.getResources().getString(
                        R.string.drawer_font_color_key), Color
                        .parseColor("#ffffff")));
    }

    public static String getDrawerScrollEffect(Context context, SharedPreferences prefs) {
        // The drawer scroll effect is read as a string, with default "16".
        return prefs == null ? "16" : prefs.getString(context.getResources()
                .getString(R.string.drawer_scrolleffect), "16");
    }

    public static String getFolderBackgroundColor(Context context, SharedPreferences prefs) {
        // The default is an eight-digit colour string, so it carries an alpha component as well as
        // RGB.
        return prefs == null ? "#B3121212" : ColorPickerPreference
                .convertToARGB(prefs.getInt(context.getResources().getString(
                R.string.folder_background_key), Color.parseColor("#B3121212")));
    }

    static int getFolderIconSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(context,
                R.string.folder_icon_size, prefs, 100);
    }

    static boolean isDockLabelEnabled(Context context, SharedPreferences prefs) {
        // Dock labels default to hidden, while drawer labels default to shown.
        return prefs != null && GridMath.readBoolean(context,
                R.string.dock_lable, prefs, false);
    }

    static boolean isLockFingerprintEnabled(Context context, SharedPreferences prefs) {
        return prefs == null || GridMath.readBoolean(context,
                R.string.lock_fingerprint_key, prefs, true);
    }

    static boolean isQuickFavEnabled(Context context, SharedPreferences prefs) {
        return prefs != null && GridMath.readBoolean(context,
                R.string.quick_fav_key, prefs, false);
    }

    static int getDockIconSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(context,
                R.string.dock_icon_size, prefs, 100);
    }

    static int getDockFontSize(Context context, SharedPreferences prefs) {
        return prefs == null ? 100 : GridMath.readInt(context,
                R.string.dock_font_size, prefs, 100);
    }

    /**
     * The page set as the home page in the page manager; the first page by default.
     */
    static int getCurrentPage(Context context, SharedPreferences prefs) {
        // The key is a literal string, and the value is a page index that starts at 0.
        return prefs == null ? 0 : prefs.getInt("default_homePage", 0);
    }

}
