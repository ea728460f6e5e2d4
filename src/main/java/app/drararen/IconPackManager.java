/*
 * Maps launcher components to icons from the icon pack named by the "theme" preference, or to
 * system icons. reload reads the pack's appfilter XML into a component-to-drawable map plus
 * background, mask and overlay bitmaps and a scale factor, and getIcon reads that state. A mapped
 * component gets the pack's own drawable; any other gets its system icon drawn onto a random pack
 * background. Only reload refreshes this state, so it must run again after the preference changes.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

public class IconPackManager {

    private final Context context;
    private final PackageManager packageManager;
    /**
     * Package name to application label for each pack found at construction; reload does not
     * refresh it.
     */
    private final HashMap labels = new HashMap();
    private String themePackage;
    /**
     * Component string from the appfilter to drawable name; getIcon looks entries up by
     * ComponentName.toString().
     */
    private final Map iconMap = new HashMap();

    /**
     * Every img bitmap of the iconback tag; getIcon picks one at random for each unmapped icon.
     */
    private final List backgrounds = new ArrayList();
    private Bitmap maskBitmap = null;
    private Bitmap overlayBitmap = null;
    /**
     * Size of the scaled system icon as a fraction of the background; 1.0 fills it.
     */
    private float scaleFactor = 1.0f;
    private Resources resources;

    public IconPackManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();

        List<ResolveInfo> intents = packageManager.queryIntentActivities(new Intent("com.anddoes.launcher.THEME"), PackageManager.GET_META_DATA);
        for (ResolveInfo info : intents) {
            String packageName = info.activityInfo.packageName;
            try {
                // A package removed between the query and this lookup throws NameNotFoundException
                // and is left out.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                String label = packageManager.getApplicationLabel(applicationInfo).toString();
                labels.put(packageName, label);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        reload();
    }

    public void reload() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        themePackage = preferences.getString("theme", "default");
        // Clearing first means a pack switch, or a failed load, keeps no images or mappings from
        // the previous pack.
        iconMap.clear();
        backgrounds.clear();
        maskBitmap = null;
        overlayBitmap = null;
        scaleFactor = 1.0f;

        // Default and system themes take icons from the system, so no appfilter is read and the
        // map stays empty.
        if (themePackage.equalsIgnoreCase("default") || IconEffects.isSystemTheme(themePackage)) {
            return;
        }

        try {
            resources = packageManager.getResourcesForApplication(themePackage);
            XmlPullParser parser = null;
            // getIdentifier returns 0 when the pack has no appfilter XML, and then nothing is
            // parsed.
            int appfilterId = resources.getIdentifier("appfilter", "xml", themePackage);
            if (appfilterId > 0) {
                parser = resources.getXml(appfilterId);
            }

            if (parser != null) {
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("iconback")) {
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                // Any attribute whose name starts with img, such as img1 or img2,
                                // adds a background; names that resolve to no bitmap are skipped.
                                if (parser.getAttributeName(i).startsWith("img")) {
                                    Bitmap background = loadThemeBitmap(parser.getAttributeValue(i));
                                    if (background != null) {
                                        backgrounds.add(background);
                                    }
                                }
                            }
                        } else if (parser.getName().equals("iconmask")) {
                            // Only a first attribute named img1 is read; a later tag of the same
                            // kind replaces the bitmap.
                            if (parser.getAttributeCount() > 0 && parser.getAttributeName(0).equals("img1")) {
                                maskBitmap = loadThemeBitmap(parser.getAttributeValue(0));
                            }
                        } else if (parser.getName().equals("iconupon")) {
                            if (parser.getAttributeCount() > 0 && parser.getAttributeName(0).equals("img1")) {
                                overlayBitmap = loadThemeBitmap(parser.getAttributeValue(0));
                            }
                        } else if (parser.getName().equals("scale")) {
                            if (parser.getAttributeCount() > 0 && parser.getAttributeName(0).equals("factor")) {
                                // A non-numeric factor is reported and skipped, so the default
                                // scale stays and later items are still mapped.
                                try {
                                    scaleFactor = Float.parseFloat(parser.getAttributeValue(0));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A missing component is stored under the null key; a missing drawable
                        // maps to null, which getIcon treats as unmapped.
                        if (parser.getName().equals("item")) {
                            String componentName = null;
                            String drawableName = null;
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                if (parser.getAttributeName(i).equals("component")) {
                                    componentName = parser.getAttributeValue(i);
                                } else if (parser.getAttributeName(i).equals("drawable")) {
                                    drawableName = parser.getAttributeValue(i);
                                }
                            }

                            // the first mapping of a component wins
                            if (iconMap.containsKey(componentName) == false) {
                                iconMap.put(componentName, drawableName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the named pack drawable's bitmap, or null when the name is unknown or the drawable
     * is not a BitmapDrawable.
     */
    private Bitmap loadThemeBitmap(String filename) {
        int id = resources.getIdentifier(filename, "drawable", themePackage);
        if (id > 0) {
            Drawable drawable = resources.getDrawable(id);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    private BitmapDrawable applyThemeBackground(BitmapDrawable drawable) {
        // Without a background the icon is returned unchanged, so mask, overlay and scale only act
        // when the pack has iconback images.
        if (backgrounds.size() == 0) {
            return drawable;
        }

        Random random = new Random();
        int randomNumber = random.nextInt(backgrounds.size());
        Bitmap originalBitmap = (Bitmap) backgrounds.get(randomNumber);

        // create a mutable copy of the background bitmap
        Bitmap background = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        canvas.setDensity(Bitmap.DENSITY_NONE);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        // Truncated to whole pixels: a 192 by 192 background with factor 0.8 gives a 153 by 153
        // icon.
        Bitmap foreground = Bitmap.createScaledBitmap(drawable.getBitmap(), (int) (background.getWidth() * scaleFactor), (int) (background.getHeight() * scaleFactor), false);
        foreground.setDensity(Bitmap.DENSITY_NONE);

        // draw the foreground and cut it with the mask
        if (maskBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(((float) background.getWidth()) / maskBitmap.getWidth(), ((float) background.getHeight()) / maskBitmap.getHeight());

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // DST_OUT erases canvas pixels wherever the mask is opaque, cutting the background as
            // well as the icon.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // Centres the icon; in the 192 and 153 example both offsets are 19.5.
            canvas.drawBitmap(foreground, (background.getWidth() - foreground.getWidth()) / 2.0f, (background.getHeight() - foreground.getHeight()) / 2.0f, null);
            canvas.drawBitmap(maskBitmap, matrix, paint);
            paint.setXfermode(null);
        } else {
            canvas.drawBitmap(foreground, (background.getWidth() - foreground.getWidth()) / 2.0f, (background.getHeight() - foreground.getHeight()) / 2.0f, null);
        }

        // Drawn last, unscaled, from the top-left corner, so the mask never cuts it.
        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }

        return new BitmapDrawable(resources, background);
    }

    /**
     * On Lollipop and later LauncherApps supplies a badged icon for the given user; earlier,
     * PackageManager does and the user is ignored. The lookup failures caught here yield a white
     * ColorDrawable.
     */
    private Drawable getSystemIcon(ComponentName component, UserHandleWrapper user) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable iconDrawable;
                LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List activityList = launcher.getActivityList(component.getPackageName(), user.getUser());

                for (Iterator iter = activityList.iterator(); iter.hasNext();) {
                    LauncherActivityInfo activity = (LauncherActivityInfo) iter.next();
                    if (activity.getComponentName().equals(component)) {
                        iconDrawable = activity.getBadgedIcon(0);
                        // Only the exact match is processed for a system theme; the fallback below
                        // is returned as is.
                        if (IconEffects.isSystemTheme(themePackage)) {
                            return IconEffects.processSystemIcon(context, iconDrawable);
                        } else {
                            return iconDrawable;
                        }
                    }
                }

                // No activity matched, so the package's first launcher activity stands in; an
                // empty list throws IndexOutOfBoundsException, handled below.
                return ((LauncherActivityInfo) activityList.get(0)).getBadgedIcon(0);
            } else {
                return packageManager.getActivityIcon(component);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return new ColorDrawable(Color.WHITE);
        } catch (IndexOutOfBoundsException e) {
        }

        return new ColorDrawable(Color.WHITE);
    }

    public Drawable getIcon(ComponentName component, UserHandleWrapper user) {
        if (themePackage.equalsIgnoreCase("default") || IconEffects.isSystemTheme(themePackage)) {
            return getSystemIcon(component, user);
        }

        // check theme
        String drawableName = (String) iconMap.get(component.toString());
        if (drawableName != null) {
            // A name the pack lacks gives id 0 and falls through to the composed system icon.
            int id = resources.getIdentifier(drawableName, "drawable", themePackage);
            if (id > 0) {
                try {
                    // The mapped drawable is returned as is, without background, mask or overlay.
                    return resources.getDrawable(id);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        Drawable originalIcon = getSystemIcon(component, user);
        BitmapDrawable bitmapDrawable;
        if (originalIcon instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) originalIcon;
        } else {
            // Other drawables are rendered into a bitmap; the white ColorDrawable fallback has no
            // intrinsic size, so it becomes 1 by 1.
            int width = originalIcon.getIntrinsicWidth();
            int height = originalIcon.getIntrinsicHeight();

            Bitmap bitmap;
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            // A drawable draws into its bounds, which start empty, so without this nothing would
            // be drawn.
            originalIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Canvas canvas = new Canvas(bitmap);
            originalIcon.draw(canvas);

            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return applyThemeBackground(bitmapDrawable);
    }
}
