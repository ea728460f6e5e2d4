/*
 * Applies a folder's new name when the user finishes editing it. The name is copied to the edit
 * field, the folder's folderName and its label view. It is then written into every stored home
 * folder and dock folder record whose id equals the folder's id.
 */
package app.drararen;

import android.view.KeyEvent;
import android.widget.TextView;

class FolderRenameListener implements TextView.OnEditorActionListener {
    final FolderView launcher;

    FolderRenameListener(FolderView launcher) {
        this.launcher = launcher;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.launcher.nameEdit.setText(v.getText().toString());
        this.launcher.folderName = v.getText().toString();
        this.launcher.nameView.setText(v.getText().toString());
        this.launcher.nameEdit.clearFocus();
        SerialFolder readFolder = LauncherDataStore.readFolder(this.launcher.getContext());
        // Each store is skipped when nothing is stored yet; the folder id is matched
        // case-insensitively in both stores.
        if (readFolder != null) {
            for (int i = 0; i < readFolder.seHomePagefolder.size(); i++) {
                if (((FolderSerData) readFolder.seHomePagefolder.get(i)).id.equalsIgnoreCase(this.launcher.folderId)) {
                    ((FolderSerData) readFolder.seHomePagefolder.get(i)).folderName = v.getText().toString();
                }
            }
            LauncherDataStore.writeFolder(readFolder, this.launcher.getContext());
        }
        SerialFolderDock readDockFolder = LauncherDataStore.readDockFolder(this.launcher.getContext());
        if (readDockFolder != null) {
            for (int i = 0; i < readDockFolder.seHomePagefolder.size(); i++) {
                if (((FolderSerDock) readDockFolder.seHomePagefolder.get(i)).id.equalsIgnoreCase(this.launcher.folderId)) {
                    ((FolderSerDock) readDockFolder.seHomePagefolder.get(i)).folderName = v.getText().toString();
                }
            }
            LauncherDataStore.writeDockFolder(readDockFolder, this.launcher.getContext());
        }
        // The action is reported as not consumed, so TextView's default editor handling still
        // runs.
        return false;
    }
}
