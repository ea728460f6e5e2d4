/*
 * Serializable value holding a photo's path, folder name and Uri; the Context constructor argument
 * is not stored.
 */
package app.drararen;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

public class RecentPhotoContainer implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2002925612647765420L;
    private String photopath;
    private String folder_name;
    private Uri uri;

    public RecentPhotoContainer(Context context, String str, String str2, Uri uri2) {
        photopath = str;
        uri = uri2;
        folder_name = str2;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getFolderName() {
        return folder_name;
    }

    public Uri getUri() {
        return uri;
    }
}
