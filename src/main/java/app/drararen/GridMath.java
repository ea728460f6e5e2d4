package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Small arithmetic and lookup helpers shared by the layout, drag and preference code.
 */
public class GridMath {

    /**
     * base + r.width() / n; with n = 2 and base = r.left this is the centre x of r.
     */
    public static int offsetByRectWidth(Rect r, int n, int base) {
        return base + r.width() / n;
    }

    /**
     * base + r.height() / n; with n = 2 and base = r.top this is the centre y of r.
     */
    public static int offsetByRectHeight(Rect r, int n, int base) {
        return base + r.height() / n;
    }

    /**
     * base + v.getHeight() / n.
     */
    public static int offsetByViewHeight(View v, int n, int base) {
        return base + v.getHeight() / n;
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * The current page of q, found in p by its tag: the builder's text followed by the current
     * item index (pages are tagged "View" + index).
     */
    public static <T extends View> T findPageView(ViewPager p, StringBuilder sb, ViewPager q) {
        return (T) p.findViewWithTag(sb.append(q.getCurrentItem()).toString());
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * The int stored under the key named by the string resource keyRes.
     */
    public static int readInt(Context context, int keyRes, SharedPreferences prefs, int def) {
        return prefs.getInt(context.getResources().getString(keyRes), def);
    }

    public static boolean readBoolean(Context context, int keyRes, SharedPreferences prefs, boolean def) {
        return prefs.getBoolean(context.getResources().getString(keyRes), def);
    }

    /**
     * Whether key equals, ignoring case, the string resource keyRes.
     */
    public static boolean matchesKey(Preference self, int keyRes, String key) {
        return key.equalsIgnoreCase(self.getContext().getResources().getString(keyRes));
    }
}
