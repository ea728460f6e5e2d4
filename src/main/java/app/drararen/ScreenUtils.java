package app.drararen;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * The flags a settings change raises for Home to apply on its next resume, the purchase flags,
 * and dp / sp / px conversions.
 */
public class ScreenUtils {

    // Raised by the settings screens; Home.onResume applies and clears them.
    public static boolean settingsChanged;
    public static boolean homeChanged;
    public static boolean homeDataChanged;
    public static boolean labelColorChanged;
    public static boolean widgetVisibilityChanged;
    public static boolean headerVisibilityChanged;
    public static boolean recentAppsVisibilityChanged;
    public static boolean searchBarVisibilityChanged;
    public static boolean drawerVisibilityChanged;
    public static boolean dockVisibilityChanged;
    public static boolean adBannerChanged;
    public static boolean itemsChanged;
    public static boolean gridTextSizeChanged;
    public static boolean gridTextVisibilityChanged;
    public static boolean dockLabelColorChanged;
    public static boolean folderBackgroundChanged;
    public static boolean badgeSettingsChanged;
    public static boolean layoutModeChanged;
    public static boolean textShadowChanged;
    public static boolean textSizeChanged;
    public static boolean pageTransitionChanged;
    public static boolean pageTransition2Changed;
    public static boolean appsChanged;
    public static boolean dockLayoutPending;

    // Features bought in the store; false until the purchase code sets them.
    public static boolean proUnlocked;
    public static boolean homePageUnlocked;
    public static boolean appDrawerUnlocked;
    public static boolean dockUnlocked;
    public static boolean folderUnlocked;
    public static boolean notificationUnlocked;
    public static boolean lockUnlocked;
    public static boolean quickViewUnlocked;
    public static boolean adsDisabled;

    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Same as dpToPx(dp, context), with the system display density.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int pxToSp(int px, Context context) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The media store content URI of an image or video file, to hand to a viewer; null when the
     * media store does not list the file.
     */
    public static Uri getFileUri(Context context, File file) {
        Uri[] collections = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
        for (Uri collection : collections) {
            Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return ContentUris.withAppendedId(collection, cursor.getLong(0));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
