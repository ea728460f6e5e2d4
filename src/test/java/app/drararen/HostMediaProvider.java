/*
 * Test content provider registered under the MediaStore authority that serves fixed lists of image
 * and video paths as query cursors and returns blank PNG thumbnails. install and installVideos
 * store their arrays in statics and register the provider. Every query rebuilds its cursor from
 * those arrays, so later calls see the latest lists. Row values are derived from each path's
 * position in its array.
 */
package app.drararen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The phone's media store (a host stand-in: Robolectric has none). It holds the image files given
 * to install() and the videos given to installVideos(), oldest first, and answers queries in that
 * (date added) order; video thumbnails are small PNG images.
 */
public class HostMediaProvider extends ContentProvider {
    /**
     * Static, so lists set before registration are what the provider instance answers with; empty
     * until install is called.
     */
    private static String[] images = new String[0];
    /**
     * Kept apart from images, so installVideos does not clear earlier installed images.
     */
    private static String[] videos = new String[0];

    /** Registers the provider with the given image paths, oldest first. */
    static void install(String... paths) {
        images = paths;
        Robolectric.setupContentProvider(HostMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Registers the provider with the given video paths, oldest first; each lasts (n + 1) minutes. */
    static void installVideos(String... paths) {
        videos = paths;
        Robolectric.setupContentProvider(HostMediaProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only an exact match of the external images or videos URI yields rows; any other URI
        // gives an empty cursor with the requested columns.
        String[] files = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images
                : uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : new String[0];
        // A null projection falls back to _ID and DATA so the MatrixCursor always has columns.
        if (projection == null) {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // The array index stands for date-added order, so queries answer oldest first whatever
        // sortOrder asks.
        for (int id = 0; id < files.length; id++) {
            String path = files[id];
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // IDs start at 1: the first path gets 1, the third gets 3.
                    case MediaStore.MediaColumns._ID: row[i] = (long) id + 1; break;
                    case MediaStore.MediaColumns.DATA: row[i] = path; break;
                    // Duration in milliseconds as text: the second file (id 1) gives "120000", two
                    // minutes; image rows get it too if asked.
                    case MediaStore.MediaColumns.DURATION: row[i] = String.valueOf(60000L * (id + 1)); break;
                    // Any other column gets the file name after the last slash, e.g.
                    // "/sdcard/a.jpg" gives "a.jpg"; a path without a slash is returned whole.
                    default: row[i] = path.substring(path.lastIndexOf('/') + 1);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A thumbnail: an 8 x 8 PNG. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws java.io.FileNotFoundException {
        try {
            // Every request, whatever URI or type filter, writes a fresh temp file.
            java.io.File png = java.io.File.createTempFile("thumb", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Offset 0 with unknown length exposes the whole file.
            return new AssetFileDescriptor(ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (java.io.IOException e) {
            // IOException is rethrown as the checked type this method declares.
            throw new java.io.FileNotFoundException(e.toString());
        }
    }

    /**
     * Metadata and writes are not supported: no type, no inserted row, zero rows changed.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
