package app.drararen;

import android.view.View;
import android.view.ViewGroup;

/**
 * "Remove" button of the dock item popup: drops the stored dock entries whose appUID is the item's
 * label and takes the item's view off its parent.
 */
class RemoveHomeAppClickListener implements View.OnClickListener {
    final DockItemLongClickListener host;
    final View itemView;

    RemoveHomeAppClickListener(DockItemLongClickListener host, View view) {
        this.host = host;
        this.itemView = view;
    }

    @Override
    public void onClick(View view) {
        this.host.home.dismissAllPopups();
        SerialDockApps serialHomePage = LauncherDataStore.readDockApps(this.host.home.getApplicationContext());
        if (serialHomePage != null) {
            // Walks backwards so a removal does not shift entries still to visit.
            for (int i = serialHomePage.seHomePageApp.size() - 1; i >= 0; i--) {
                if (serialHomePage.seHomePageApp.get(i).appUID.equalsIgnoreCase(this.host.label)) {
                    serialHomePage.seHomePageApp.get(i).deleteIconFile();
                    serialHomePage.seHomePageApp.remove(i);
                }
            }
            LauncherDataStore.writeDockApps(serialHomePage, this.host.home.getApplicationContext());
        }
        ((ViewGroup) this.itemView.getParent()).removeView(this.itemView);
    }
}
