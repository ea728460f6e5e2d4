/*
 * Removes a home-screen icon. It deletes every saved entry whose appUID matches the popup's label,
 * writes the page back, and then detaches the icon's view from its parent.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class HomeIconLowerRemoveClickListener implements View.OnClickListener {
 final ItemLongClickListener host;
 final View itemView;

 HomeIconLowerRemoveClickListener(ItemLongClickListener host, View view) {
  this.host = host;
  this.itemView = view;
 }

 public void onClick(View view) {
  this.host.home.dismissAllPopups();
  SerialHomePage readHomePage = LauncherDataStore.readHomePage(this.host.home.getApplicationContext());
  if (readHomePage != null) {
   // The loop walks backwards so that remove(i) does not shift entries still to be checked.
   // Matching ignores case, and every match is removed.
   for (int i = readHomePage.seHomePageApp.size() - 1; i >= 0; i--) {
    if (((Apps) readHomePage.seHomePageApp.get(i)).appUID.equalsIgnoreCase(this.host.label)) {
     ((Apps) readHomePage.seHomePageApp.get(i)).deleteIcon();
     readHomePage.seHomePageApp.remove(i);
    }
   }
   LauncherDataStore.writeHomePage(readHomePage, this.host.home.getApplicationContext());
  }
  ((ViewGroup) this.itemView.getParent()).removeView(this.itemView);
 }
}
