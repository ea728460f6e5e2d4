/*
 * Serializable value describing one recent video: path, folder name, duration text, Uri, id and a
 * thumbnail bitmap, all set only in the constructor.
 */
package app.drararen;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class RecentVideoContainer implements Serializable {
    private static final long serialVersionUID = 320347017060662451L;
    private String photopath;
    private String folder_name;
    private Uri uri;
    /**
     * Transient because Bitmap is not Serializable; after deserialization this field is null, so
     * getThumbnail returns null.
     */
    private transient Bitmap thumbnail;
    private String duration;
    private long id;

    public RecentVideoContainer(String photopath, Bitmap thumbnail, String folder_name, String duration, Uri uri, long id) {
        this.photopath = photopath;
        this.thumbnail = thumbnail;
        this.folder_name = folder_name;
        this.uri = uri;
        this.duration = duration;
        this.id = id;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getDuration() {
        return duration;
    }

    public String getFolderName() {
        return folder_name;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Uri getUri() {
        return uri;
    }

}
