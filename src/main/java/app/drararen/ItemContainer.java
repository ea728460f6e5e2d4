/*
 * Serializable record of one launcher item: app and package names, label, grid position, size,
 * page, and user serial number, plus icon and badge state that exists only at runtime. The
 * transient fields (user handle, icon path, drawable, badge view, badge info) do not survive
 * serialization, so getUserHandle rebuilds a handle from the stored serial number and icons are
 * fetched again through AppManager. loadIconInto binds the icon to an ImageView and uses the
 * view's tag to track whether this item or a background load task currently owns that view.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import art.amt.drararen.appcollections.AppManager;

import java.io.File;
import java.io.Serializable;

public class ItemContainer implements Serializable,View.OnClickListener {

    private static final long serialVersionUID = -1990797660637595068L;

    public transient UserHandleWrapper userHandle;
    String iconLocation;
    transient String iconPath;
    int x;
    int y;

    int pagenum = 0;
    int height;
    int width;
    int textsize;
    private transient Drawable drawable;
    private transient GroupEntry badgeInfo = null;
    private boolean isChecked = false;
    private int cat = 1;
    public String appname;
    public String packagename;
    public String applable;
    int row;
    int column;
    long serialNumber;
    private transient q.rorbin.badgeview.QBadgeView badge;
    private long ids;
    /**
     * Static, so it is not serialized; it restarts at zero whenever the class is loaded, and ids
     * count only the instances built by a constructor in that process.
     */
    private static long idCounter = 0;
    public String appUID;

    public ItemContainer() {
        ids = idCounter++;
    }

    public ItemContainer(String appname, String packagename, String applable, UserHandleWrapper userHandle) {
        this.appname = appname;
        this.packagename = packagename;
        this.applable = applable;
        this.userHandle = userHandle;
        ids = idCounter++;
    }

    /**
     * Always fetches a fresh icon from the layout helper, caches it in drawable and returns it.
     * The lookup uses a ComponentName of (packagename, appname), so appname is read as the
     * activity class name. The lock on this keeps the store and the read together.
     */
    final Drawable loadIcon(Context context){
        synchronized (this) {
            setDrawable(AppManager.getInstance2().getLayoutHelper(
                    context).getIcon(new ComponentName( getPackagename(),getAppname()), getUserHandle(context)));
            return getDrawable();
        }
    }

    /**
     * Returns the cached drawable and calls loadIcon only when nothing is cached yet.
     */
    public Drawable getIcon(Context ctx)
    {
        return drawable != null ? drawable : loadIcon(ctx);
    }

    public void loadIconInto(ImageView iv)
    {
        if (getUserHandle(iv.getContext()) == null) return;

        // The view is bound unless it already holds a load task for this same item. A tag that is
        // this item itself does not count as a match, so a view already bound to this item is
        // bound again.
        if ((iv.getTag() instanceof ImageLoadTask && !equals(((ImageLoadTask)iv.getTag()).containerRef.get())) || !(iv.getTag() instanceof ImageLoadTask))
        {
            // A task still tagged on the view belongs to another item; it is cancelled and the tag
            // is cleared before the view is reused.
            if (iv.getTag() instanceof ImageLoadTask)
            {
                ImageLoadTask task = (ImageLoadTask) iv.getTag();
                task.cancel(true);
                iv.setTag(null);
            }

            // A cached icon is loaded again synchronously, and the item itself becomes the tag.
            // Otherwise the value returned by execute() is stored as the tag, so a later bind can
            // find the task and cancel it.
            if (hasDrawable())
            {
                iv.setImageDrawable(loadIcon(iv.getContext()));
                iv.setTag(this);
            }
            else
            {
                iv.setTag(new ImageLoadTask(iv, this).execute());
            }
        }
    }

    /**
     * Does nothing when no icon file location is set; the boolean result of File.delete is
     * ignored.
     */
    public void deleteIconFile() {
        if (iconLocation != null) {
            File thisFile = new File(iconLocation);
            thisFile.delete();
        }
    }

    public void setCat(int i) {
        cat=i;
    }

    @SuppressLint("ClickableViewAccessibility")
    void serializeTo(int current, Rect coords, HomeItemListener listener) {
        listener.addDockApp(appname, packagename, current, coords, drawable, applable,height,width,pagenum,row,column,iconLocation,getAppUID(),iconPath,this);
    }

    public void setSerialNumber(long s) {
        serialNumber=s;
    }

    /**
     * The badge view is created on the first call and reused afterwards, but it is bound to the
     * given view on every call. Size and colours come from PrefsReader, and Color.parseColor
     * throws IllegalArgumentException if a stored colour string can't be parsed. A dot with empty
     * text and an outer stroke is shown only while badgeInfo is set; otherwise the badge is
     * hidden.
     */
    public void applyBadge(Context context, View view) {
        if (badge == null) {
            badge = new q.rorbin.badgeview.QBadgeView(context);
        }
        badge.bindTarget(view);
        q.rorbin.badgeview.QBadgeView badgeDrawable = (q.rorbin.badgeview.QBadgeView) badge;
        badgeDrawable.setShowShadow(true);
        badgeDrawable.setBadgeGravity(Gravity.TOP | Gravity.END);
        int dotSize = PrefsReader.getDotSize(context);
        badgeDrawable.setBadgeTextSize(dotSize,true);
        badgeDrawable.setBadgePadding(5.0F,true);
        badgeDrawable.setBadgeBackgroundColor(Color.parseColor(PrefsReader.getDotInnerColor(context)));
        if (getBadgeInfo() != null) {
            badgeDrawable.setBadgeText("");
            badgeDrawable.stroke(Color.parseColor(PrefsReader.getDotOuterColor(context)),2.0F,true);
        } else {
            badgeDrawable.hide(true);
        }
    }

    public void setDrawable(Drawable drawable) {
        this.drawable=drawable;
    }

    public void setBadgeInfo(GroupEntry info) {
        badgeInfo = info;
    }

    public void setAppUID(String appUID) {
        this.appUID = appUID;
    }

    public void setChecked(boolean b) {
        isChecked=b;
    }

    /**
     * When the transient handle is missing, for example after deserialization, this builds a new
     * wrapper from serialNumber on each call without caching it. UserManager returns null for an
     * unknown serial number, so the wrapped handle can be null.
     */
    public UserHandleWrapper getUserHandle(Context context) {
        if (userHandle != null) {
            return userHandle;
        } else {
            UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            return new UserHandleWrapper(serialNumber, um.getUserForSerialNumber(serialNumber));
        }
    }
    public String getAppUID() {
        return appUID;
    }
    public String getApplable() {
        return applable;
    }
    public  String getAppname(){
        return appname;
    }

    public GroupEntry getBadgeInfo() {
        return badgeInfo;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public long getIds() {
        return ids;
    }

    public String getPackagename() {
        return packagename;
    }

    public long getSerialNumber() {

        return serialNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean hasDrawable()
    {
        return getDrawable() != null;
    }

    /**
     * Shows only a fixed short toast.
     */
    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), "robin", Toast.LENGTH_SHORT).show();
    }
}
