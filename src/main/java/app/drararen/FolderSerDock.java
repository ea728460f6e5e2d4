/*
 * Serializable record of a dock folder that addDockFolder rebuilds on screen. It computes the
 * folder's rect from row and column through LayoutUtils.computeRect, turns each stored Apps entry
 * into an ItemContainer with name, package, label and user handle, and adds a FolderView for those
 * items on the pager's current page.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

class FolderSerDock implements Serializable {
    private static final long serialVersionUID = -5412295571338217096L;
    int column;
    ArrayList foldarData;
    String folderName;
    String id;
    int left;
    int row;
    int top;

    void addDockFolder(Home home, RelativeLayout parentLayout, int widthPixels, int heightPixels, SharedPreferences settings) {
        Rect target = LayoutUtils.computeRect(this.row, this.column, parentLayout, settings, widthPixels, heightPixels);
        // With no rect computed, nothing is added and no error is raised.
        if (target != null) {
            ArrayList dockContacts = new ArrayList();
            Iterator it = this.foldarData.iterator();
            while (it.hasNext()) {
                // Every stored entry must be an Apps; any other type throws ClassCastException
                // here.
                Apps contactinfo = (Apps) it.next();
                dockContacts.add(new ItemContainer(contactinfo.appsname, contactinfo.packagename, contactinfo.lable, contactinfo.getUserHandle(home.getApplicationContext())));
            }
            // Home serves as the context and also fills the last three arguments.
            parentLayout.addView(new FolderView(home, dockContacts, target, home.homePager.getCurrentItem(), this.id, this.folderName, true, home, home, home));
        }
    }
}
