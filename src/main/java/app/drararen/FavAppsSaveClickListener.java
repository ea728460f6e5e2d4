package app.drararen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Saves the checked apps as the favourite apps, replacing the previous ones, and returns them to
 * the caller under the "BUNDLE" extra ("ARRAYLIST" inside), then closes the activity.
 */
class FavAppsSaveClickListener implements View.OnClickListener {
    final FavoriteAppsActivity activity;

    FavAppsSaveClickListener(FavoriteAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without an adapter the click does nothing and the activity stays open.
        if (this.activity.adapter != null) {
            ArrayList<ItemContainer> selectedItems = this.activity.adapter.getCheckedItems();
            // With nothing checked the stored favourites stay as they are, as the caller keeps
            // its list for an empty result.
            if (selectedItems.size() > 0) {
                SerializeFavApps favApps = LauncherDataStore.readFavApps(this.activity.getApplicationContext());
                if (favApps == null) {
                    favApps = new SerializeFavApps();
                }
                if (favApps.sefavApp == null) {
                    favApps.sefavApp = new ArrayList();
                } else {
                    favApps.sefavApp.clear();
                }
                favApps.sefavApp.addAll(selectedItems);
                LauncherDataStore.writeFavApps(favApps, this.activity.getApplicationContext());
            }
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST", selectedItems);
            data.putExtra("BUNDLE", bundle);
            // -1 is Activity.RESULT_OK. It is set before finish so the caller receives it.
            this.activity.setResult(-1, data);
            this.activity.finish();
        }
    }
}
