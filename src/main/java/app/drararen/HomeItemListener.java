/*
 * Callback contract for placing launcher items: addApp puts an app into a page layout together
 * with its Apps record, and addDockApp puts one into the dock with bounds and its ItemContainer.
 */
package app.drararen;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

interface HomeItemListener
{

    public abstract void addApp(RelativeLayout relativelayout, SerialHomePage serialhomepage, String s, String s1, int i, 
            Drawable drawable, String s2, int j, int k, int l, int i1, 
            int j1, String s3, String s4, String s5, Apps apps);

    public abstract void addDockApp(String s, String s1, int i, Rect rect, Drawable drawable, String s2, int j, 
            int k, int l, int i1, int j1, String s3, String s4, 
            String s5, ItemContainer itemcontainer);
}
