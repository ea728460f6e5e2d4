/*
 * Click handler that deletes a folder. It closes popups, removes each stored folder entry whose id
 * equals folderId ignoring case, and saves the list. It then detaches the folder's view group from
 * its parent.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

class FolderRemoveClickListener implements View.OnClickListener {
    final String folderId;
    final ViewGroup group;
    final Home home;

    FolderRemoveClickListener(Home h, String id, ViewGroup groupView) {
        this.home = h;
        this.folderId = id;
        this.group = groupView;
    }

    @Override
    public void onClick(View view) {
        this.home.dismissAllPopups();
        SerialFolder folder = LauncherDataStore.readFolder(this.home.getApplicationContext());
        if (folder != null) {
            // i-- after a removal re-checks the same index, which now holds the next entry, so
            // adjacent entries with the same id are all removed.
            for (int i = 0; i < folder.seHomePagefolder.size(); i++) {
                if (((FolderSerData) folder.seHomePagefolder.get(i)).id.equalsIgnoreCase(this.folderId)) {
                    folder.seHomePagefolder.remove(i);
                    i--;
                }
            }
            // Saved only when the stored folders could be read; the view below is removed either
            // way.
            LauncherDataStore.writeFolder(folder, this.home.getApplicationContext());
        }
        ((ViewGroup) this.group.getParent()).removeView(this.group);
    }
}
