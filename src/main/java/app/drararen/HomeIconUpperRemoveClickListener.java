/*
 * Deletes a home-screen icon: every saved home-page entry whose appUID equals the popup's label,
 * ignoring case, is removed and its icon deleted. The page is then written back, and the view is
 * taken out of its parent.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class HomeIconUpperRemoveClickListener implements View.OnClickListener {
 final ItemLongClickListener host;
 final View itemView;

 HomeIconUpperRemoveClickListener(ItemLongClickListener host, View view) {
  this.host = host;
  this.itemView = view;
 }

 public void onClick(View view) {
  this.host.home.dismissAllPopups();
  SerialHomePage serialHomePage = LauncherDataStore.readHomePage(this.host.home.getApplicationContext());
  if (serialHomePage != null) {
   // Iterating from the end keeps indices valid as matching entries are removed.
   for (int i = serialHomePage.seHomePageApp.size() - 1; i >= 0; i--) {
    if (((Apps) serialHomePage.seHomePageApp.get(i)).appUID.equalsIgnoreCase(this.host.label)) {
     ((Apps) serialHomePage.seHomePageApp.get(i)).deleteIcon();
     serialHomePage.seHomePageApp.remove(i);
    }
   }
   LauncherDataStore.writeHomePage(serialHomePage, this.host.home.getApplicationContext());
  }
  ((ViewGroup) this.itemView.getParent()).removeView(this.itemView);
 }
}
