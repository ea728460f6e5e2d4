/*
 * Serializable record of one item placed on a home page, holding its names, page, grid cell, size
 * and the path of a stored icon file. The drawable, package label and user-handle cache are
 * transient, so they are empty after deserialization. addToLayout passes these fields, together
 * with this object, to HomeItemListener.addApp.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.UserManager;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.Serializable;

public class Apps implements Serializable {

    private static final long serialVersionUID = 5759264397398192015L;
    String appsname;
    String packagename;
    int row;
    int textsize;
    transient Drawable icon;
    int x;
    long serialNumber;
    int y;
    int column;
    String lable;
    int width;
    int height;
    int pagenum;
    String iconLocation;
    String appUID;
    transient String pkgLabel;
    transient UserHandleWrapper userHandleCache;

    public UserHandleWrapper getUserHandle(Context context) {
        if (userHandleCache != null)
            return userHandleCache;
        UserManager mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // Without a cache, each call builds a new wrapper from the stored serial number. If no
        // user has that serial, the wrapper stands for the current user.
        return new UserHandleWrapper(serialNumber, mUserManager.getUserForSerialNumber(serialNumber));
    }

    // delete the stored icon file
    public void deleteIcon(){
        if(iconLocation!=null) {
            File file = new File(iconLocation);
            // The delete result is ignored, so a missing file is not an error.
            file.delete();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void addToLayout(RelativeLayout layout, int i, int i1, SerialHomePage page, int i2, HomeItemListener placer) {
        placer.addApp(layout, page, appsname, packagename, i2, icon, lable, i, i1, pagenum, row, column, iconLocation, appUID, pkgLabel,
                this);
    }
}
