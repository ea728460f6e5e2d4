/*
 * Removes a saved home screen app when its remove action is clicked. It closes the popups, deletes
 * the app's stored record and icon, and detaches the app's view from the page.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class RemoveAppClickListener implements View.OnClickListener {
    final View itemView;

    final SavedHomeAppLongClickListener owner;

    RemoveAppClickListener(SavedHomeAppLongClickListener owner, View view) {
        this.owner = owner;
        this.itemView = view;
    }

    public void onClick(View v) {
        this.owner.home.dismissAllPopups();
        SerialHomePage readHomePage = LauncherDataStore.readHomePage(this.owner.home.getApplicationContext());
        if (readHomePage != null) {
            // Walks backwards so that removing index i does not shift an unvisited entry. Every
            // record matching both the package name and the UID, case-insensitively, is removed.
            for (int i = readHomePage.seHomePageApp.size() - 1; i >= 0; i--) {
                if (((Apps) readHomePage.seHomePageApp.get(i)).packagename.equalsIgnoreCase(this.owner.item.getPackagename()) && ((Apps) readHomePage.seHomePageApp.get(i)).appUID.equalsIgnoreCase(this.owner.item.getAppUID())) {
                    ((Apps) readHomePage.seHomePageApp.get(i)).deleteIcon();
                    readHomePage.seHomePageApp.remove(i);
                }
            }
            LauncherDataStore.writeHomePage(readHomePage, this.owner.home.getApplicationContext());
        }
        // The view is detached even when no stored home page exists.
        this.itemView.clearAnimation();
        ViewGroup p = (ViewGroup) this.itemView.getParent();
        if (p != null) {
            p.removeView(this.itemView);
        }
    }
}
