/*
 * Removes a saved app from the home page. It closes popups, then deletes every stored entry whose
 * package name matches the item's, ignoring case, along with its icon. It writes the page back and
 * detaches the icon view from its parent.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class SavedHomeAppRemoveByPackageClickListener implements View.OnClickListener {
    final SavedHomeAppLongClickListener host;
    final View itemView;

    SavedHomeAppRemoveByPackageClickListener(SavedHomeAppLongClickListener host, View itemView) {
        this.host = host;
        this.itemView = itemView;
    }

    public void onClick(View view) {
        this.host.home.dismissAllPopups();
        SerialHomePage homePage = LauncherDataStore.readHomePage(this.host.home.getApplicationContext());
        if (homePage != null) {

            for (int i = 0; i < homePage.seHomePageApp.size(); ++i) {
                if (((Apps) homePage.seHomePageApp.get(i)).packagename.equalsIgnoreCase(this.host.item.getPackagename())) {
                    ((Apps) homePage.seHomePageApp.get(i)).deleteIcon();
                    homePage.seHomePageApp.remove(i);
                    // Steps back one after each removal so the entry that shifted into index i is
                    // checked too; for example, duplicates at 2 and 3 are both removed.
                    --i;
                }
            }
            LauncherDataStore.writeHomePage(homePage, this.host.home.getApplicationContext());
        }

        this.itemView.clearAnimation();
        ViewGroup parent = (ViewGroup) this.itemView.getParent();
        // A view with no parent is left as is, so a view that is already detached causes no cast
        // or null failure.
        if (parent != null) {
            parent.removeView(this.itemView);
        }
    }
}
