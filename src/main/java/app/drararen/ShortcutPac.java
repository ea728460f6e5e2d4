package app.drararen;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A shortcut placed on a home page or in the quick shortcut strip: the target intent as a URI
 * string, its label, its random id and where it sits. The icon is kept in a file of the app's
 * data directory, since a Bitmap is not serialized.
 */
public class ShortcutPac implements Serializable {
    /**
     * A fixed id keeps serialized data readable across compatible field changes.
     */
    private static final long serialVersionUID = 3318870416129734075L;
    String URI;
    String label;
    String appUID;
    String iconLocation;
    /**
     * Transient: null after deserialization until read back from iconLocation.
     */
    transient Bitmap icon;
    int pageNum;
    int x;
    int y;
    int row;
    int column;

    /**
     * Stores the icon as a PNG named after appUID in the app's data directory, so it outlives
     * this object's serialization. icon and appUID must be set first.
     */
    public void setAppInfo(ApplicationInfo applicationInfo) {
        if (this.icon != null) {
            File file = new File(applicationInfo.dataDir, this.appUID + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                this.icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                this.iconLocation = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The icon in memory, or decoded from the stored file; null when neither exists.
     */
    public Bitmap getBitmap() {
        if (this.icon == null && this.iconLocation != null && new File(this.iconLocation).exists()) {
            this.icon = BitmapFactory.decodeFile(this.iconLocation);
        }
        return this.icon;
    }

    // delete the stored icon file
    public void deleteIcon() {
        if (this.iconLocation != null) {
            File file = new File(this.iconLocation);
            // The delete result is ignored, and a missing file is not an error.
            file.delete();
        }
    }

    /**
     * Places this shortcut on the page; index is its position in data.apps. A null rect lets the
     * callback compute the cell from row and column.
     */
    void addToPage(RelativeLayout layout, ShortcutSerializableData data, int index, Rect rect, ShortcutCallback callback) {
        callback.placeShortcut(layout, data, index, rect, this.icon, this.URI, this.label, layout.getHeight(), layout.getWidth(),
                this.pageNum, this.row, this.column, this.iconLocation, this.appUID, this.label, this);
    }
}
