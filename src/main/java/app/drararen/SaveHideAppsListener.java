/*
 * Saves the checked items on the hide-apps screen as the complete hidden-apps list, replacing what
 * was stored, then finishes the activity with RESULT_OK.
 */
package app.drararen;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class SaveHideAppsListener implements View.OnClickListener {
    final HideAppActivity activity;

    SaveHideAppsListener(HideAppActivity hideAppActivity) {
        this.activity = hideAppActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // -1 equals Activity.RESULT_OK; it is set before finish so the caller receives it.
        this.activity.setResult(-1, intent);
        ArrayList<ItemContainer> selectedItems = this.activity.listAdapter.getCheckedItems();
        SerializeHideApp hideApp = LauncherDataStore.readHideApps(this.activity.getApplicationContext());
        if (hideApp == null) {
            hideApp = new SerializeHideApp();
        }
        // Both branches end with the list holding exactly the checked items. An empty selection
        // stores an empty list, which leaves no app hidden.
        if (hideApp.sehideApp == null) {
            hideApp.sehideApp = new ArrayList();
            if (selectedItems.size() > 0) {
                hideApp.sehideApp.addAll(selectedItems);
            }
        } else {
            hideApp.sehideApp.clear();
            if (selectedItems.size() > 0) {
                hideApp.sehideApp.addAll(selectedItems);
            }
        }
        LauncherDataStore.writeHideApps(hideApp, this.activity.getApplicationContext());
        this.activity.finish();
    }
}
