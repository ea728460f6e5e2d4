package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class DockAppRemoveClickListener implements View.OnClickListener {

    final View targetView;
    final AppDragLongClickListener holder;

    DockAppRemoveClickListener(AppDragLongClickListener appDragLongClickListener, View view) {
        this.holder = appDragLongClickListener;
        this.targetView = view;
    }

    @Override
    public void onClick(View view) {
        this.holder.home.dismissAllPopups();
        SerialDockApps serialHomePage = LauncherDataStore.readDockApps(this.holder.home.getApplicationContext());
        if (serialHomePage != null) {
            // Walks backward so removals don't shift entries not yet visited. Every dock entry whose
            // appUID equals the item's, ignoring case, is deleted.
            int iCtr = serialHomePage.seHomePageApp.size() - 1;
            while (iCtr >= 0) {
                if (serialHomePage.seHomePageApp.get(iCtr).appUID.equalsIgnoreCase(this.holder.container.getAppUID())) {
                    serialHomePage.seHomePageApp.get(iCtr).deleteIconFile();
                    serialHomePage.seHomePageApp.remove(iCtr);
                }
                iCtr--;
            }
            // The dock is saved only when one was read; the view is removed either way.
            LauncherDataStore.writeDockApps(serialHomePage, this.holder.home.getApplicationContext());
        }
        // Any running animation is stopped before the view leaves its parent.
        this.targetView.clearAnimation();
        ViewGroup vg = (ViewGroup) this.targetView.getParent();
        if (this.targetView.getParent() != null) {
            vg.removeView(this.targetView);
        }
    }
}
