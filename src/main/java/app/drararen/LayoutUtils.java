package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shared popup windows, the page size, the home grid (rows x columns from the desktop row and
 * column preferences), the sizes of icons and labels, and view bitmaps.
 */
public class LayoutUtils {

    // The item popup and the folder popup; null while none is shown.
    public static PopupWindow popupWindow;
    public static PopupWindow secondaryPopupWindow;
    public static boolean overlayActive;
    // requestRebind of the notification listener exists from API 24.
    public static final boolean notificationsEnabled = Build.VERSION.SDK_INT >= 24;
    // The notification listener settings screen can be opened from API 22.
    public static final boolean notificationSettingsSupported = Build.VERSION.SDK_INT >= 22;

    private static int screenWidth;
    private static int screenHeight;

    public static void setOverlayActive(boolean active) {
        overlayActive = active;
    }

    /**
     * Dismisses both popups, nulls them so later null checks see none, and clears the overlay flag.
     */
    public static void dismissPopups() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (secondaryPopupWindow != null) {
            secondaryPopupWindow.dismiss();
            secondaryPopupWindow = null;
        }
        setOverlayActive(false);
    }

    /**
     * Lists the item's app shortcuts (API 25+) in the popup's shortcut list, shown only when the
     * app has some.
     */
    public static void bindItemToPopup(ItemContainer item, View popupView) {
        if (Build.VERSION.SDK_INT >= 25) {
            try {
                Context context = popupView.getContext();
                ShortcutHelper shortcutHelper = new ShortcutHelper(context);
                List shortcuts = shortcutHelper.getShortcuts(item.getPackagename());
                if (!shortcuts.isEmpty()) {
                    RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.shortcutListpopup);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(new ShortcutAdapter(shortcuts, shortcutHelper));
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    /**
     * The page height saved once the home page is laid out; 0 before that.
     */
    public static int screenHeight() {
        return screenHeight;
    }

    public static void saveScreenHeight(int height) {
        screenHeight = height;
    }

    /**
     * The page width divided by the desktop column count, truncated (the width twin of
     * Home.getRowCount).
     */
    public static int getCellWidth(ViewGroup page, Context context, SharedPreferences prefs) {
        int columns = PrefsReader.getDesktopColumnCount(context, prefs);
        return (int) ((double) page.getWidth() / (double) columns);
    }

    /**
     * The cells of the rows x columns grid over the layout: starts taken from the full width and
     * height so that rounding never adds up, each cell its share plus 2 px wide and high, so
     * neighbours overlap slightly. The height is the saved page height when there is one.
     */
    private static Rect[][] grid(ViewGroup layout, Context context, SharedPreferences prefs, int width, int height) {
        int rows = PrefsReader.getDesktopRowCount(context, prefs);
        int columns = PrefsReader.getDesktopColumnCount(context, prefs);
        int gridHeight = screenHeight() > 0 ? screenHeight() : height;
        int cellWidth = (int) ((double) width / columns) + 1;
        int cellHeight = (int) ((double) gridHeight / rows) + 1;
        Rect[][] cells = new Rect[rows][columns];
        for (int yi = 0; yi < rows; yi++) {
            int top = (int) ((double) gridHeight * yi / rows);
            for (int xi = 0; xi < columns; xi++) {
                int left = (int) ((double) width * xi / columns);
                cells[yi][xi] = new Rect(left, top, left + cellWidth + 1, top + cellHeight + 1);
            }
        }
        return cells;
    }

    /**
     * The cell containing x, y (where two rows overlap the lower wins, where two columns overlap
     * the left one); an empty Rect at 0,0 when no cell does.
     */
    public static Rect getCellRect(int x, int y, ViewGroup layout, Context context, SharedPreferences prefs) {
        Rect[][] cells = grid(layout, context, prefs, layout.getWidth(), layout.getHeight());
        Rect r = new Rect();
        for (Rect[] row : cells) {
            for (Rect cell : row) {
                if (cell.contains(x, y)) {
                    r = cell;
                    break;
                }
            }
        }
        return r;
    }

    /**
     * The cell at row, column of a width x height page; null when the grid, as now set, has no
     * such cell.
     */
    public static Rect computeRect(int row, int column, ViewGroup layout, SharedPreferences prefs, int width, int height) {
        Rect[][] cells = grid(layout, layout.getContext(), prefs, width, height);
        if (row < 0 || column < 0 || row >= cells.length || column >= cells[row].length) {
            return null;
        }
        return cells[row][column];
    }

    /**
     * The first cell, row by row, that no visible child overlaps; null when the page is full.
     */
    public static Rect findFreeCell(ViewGroup layout, Context context, SharedPreferences prefs) {
        Rect[][] cells = grid(layout, context, prefs, layout.getWidth(), layout.getHeight());
        for (Rect[] row : cells) {
            for (Rect cell : row) {
                if (findOverlap(cell, layout, -1) == null) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * A w x h area starting at a cell's top-left, row by row, that lies inside the page, misses
     * avoid (when given) and overlaps no visible child; null when there is none. cells may be the
     * page's grid already built; null builds it.
     */
    public static Rect findFreeSpace(ViewGroup layout, Rect avoid, int w, int h, Context context, SharedPreferences prefs, Rect[][] cells) {
        if (cells == null) {
            cells = grid(layout, context, prefs, layout.getWidth(), layout.getHeight());
        }
        for (Rect[] row : cells) {
            for (Rect cell : row) {
                if (cell == null) {
                    continue;
                }
                Rect area = new Rect(cell.left, cell.top, cell.left + w, cell.top + h);
                if (area.right > layout.getWidth() || area.bottom > layout.getHeight()) {
                    continue;
                }
                if (avoid != null && Rect.intersects(area, avoid)) {
                    continue;
                }
                if (findOverlap(area, layout, -1) == null) {
                    return area;
                }
            }
        }
        return null;
    }

    /**
     * The first visible child, in child order, whose frame overlaps target; the widget host whose
     * id is widgetId (the one being resized) and the resize frame drawn around it do not count.
     * Null when the area is free.
     */
    public static <T extends View> T findOverlap(Rect target, ViewGroup layout, int widgetId) {
        Rect frame = new Rect();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child == null || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof WidgetResizeFrame || child instanceof LongPressWidgetHostView && ((LongPressWidgetHostView) child).pageNum == widgetId) {
                continue;
            }
            frame.set(child.getLeft(), child.getTop(), child.getLeft() + child.getWidth(), child.getTop() + child.getHeight());
            if (Rect.intersects(target, frame)) {
                return (T) child;
            }
        }
        return null;
    }

    /**
     * 50dp scaled by the desktop icon size percentage, at most one column less the 14dp inset.
     */
    public static int getDesktopIconWidth(Context context, SharedPreferences prefs, int pageWidth) {
        int size = (int) (ScreenUtils.dpToPx(50.0F, context) * PrefsReader.getDesktopIconSize(context, prefs) / 100.0F);
        int max = pageWidth / PrefsReader.getDesktopColumnCount(context, prefs) - ScreenUtils.dpToPx(14.0F, context);
        return max > 0 && size > max ? max : size;
    }

    /**
     * 50dp scaled by the desktop icon size percentage, at most one row less the 14dp inset.
     */
    public static int getDesktopIconHeight(Context context, SharedPreferences prefs, int pageHeight) {
        int size = (int) (ScreenUtils.dpToPx(50.0F, context) * PrefsReader.getDesktopIconSize(context, prefs) / 100.0F);
        int max = pageHeight / PrefsReader.getDesktopRowCount(context, prefs) - ScreenUtils.dpToPx(14.0F, context);
        return max > 0 && size > max ? max : size;
    }

    /**
     * Page label size in sp: 13sp scaled by the desktop font size percentage, at most a quarter of
     * a row less the 14dp inset (no limit when pageHeight is 0).
     */
    public static int getDesktopFontSize(SharedPreferences prefs, Context context, int pageHeight) {
        int size = (int) (13.0F * PrefsReader.getDesktopFontSize(context, prefs) / 100.0F);
        int max = ScreenUtils.pxToSp((pageHeight / PrefsReader.getDesktopRowCount(context, prefs) - ScreenUtils.dpToPx(14.0F, context)) / 4, context);
        return max > 0 && size > max ? max : size;
    }

    /**
     * 50dp scaled by the dock icon size percentage.
     */
    public static int getDockIconWidth(Context context, SharedPreferences prefs) {
        return (int) (ScreenUtils.dpToPx(50.0F, context) * PrefsReader.getDockIconSize(context, prefs) / 100.0F);
    }

    public static int getDockIconHeight(Context context, SharedPreferences prefs) {
        return getDockIconWidth(context, prefs);
    }

    /**
     * Dock label size in sp: 13sp scaled by the dock font size percentage.
     */
    public static int getDockFontSize(Context context, SharedPreferences prefs) {
        return (int) (13.0F * PrefsReader.getDockFontSize(context, prefs) / 100.0F);
    }

    /**
     * 50dp scaled by the drawer icon size percentage.
     */
    public static float getDrawerIconSize(Context context, SharedPreferences prefs) {
        return ScreenUtils.dpToPx(50.0F, context) * PrefsReader.getDrawerIconSize(context, prefs) / 100.0F;
    }

    /**
     * The drawer icon height that fits a cell: the icon size, at most the cell height less 28px
     * (the margin the drawer grid takes off the width too).
     */
    public static int getApplicable(int cellHeight, Context context, SharedPreferences prefs) {
        float size = getDrawerIconSize(context, prefs);
        float max = cellHeight - 28.0F;
        return size <= max ? (int) size : (int) max;
    }

    /**
     * Drawer label size in sp: 13sp scaled by the drawer font size percentage.
     */
    public static int getDrawerTextSize(Context context, SharedPreferences prefs) {
        return (int) (13.0F * PrefsReader.getDrawerFontSize(context, prefs) / 100.0F);
    }

    /**
     * The drawable's own bitmap, or the drawable drawn at its intrinsic size (1x1 when it has
     * none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 1, height > 0 ? height : 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A picture of the view as drawn now. A view not laid out yet (a page just added) is laid out
     * at the page size first.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = getScreenWidth() > 0 ? getScreenWidth() : view.getResources().getDisplayMetrics().widthPixels;
            int height = screenHeight() > 0 ? screenHeight() : view.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A set holding only key, for refreshing the badges of one app.
     */
    public static Set<NotificationKey> singletonSet(NotificationKey key) {
        Set<NotificationKey> keys = new HashSet<>();
        keys.add(key);
        return keys;
    }
}
