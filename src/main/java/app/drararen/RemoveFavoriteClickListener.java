/*
 * On click, calls home.onDismiss, deletes every saved favorite with the clicked app's package
 * name, ignoring case, and removes the row at the given position from the home favorites list.
 */
package app.drararen;

import android.view.View;

class RemoveFavoriteClickListener implements View.OnClickListener {
    final Home home;
    final ItemContainer container;
    final int position;
    RemoveFavoriteClickListener(Home home, ItemContainer containerItem, int position) {
        this.home = home;
        container = containerItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.home.onDismiss();
        SerializeFavApps favoriteApps = LauncherDataStore.readFavApps(home.getApplicationContext());
        if (favoriteApps!=null) {

            for (int k = 0; k<favoriteApps.sefavApp.size();k++){
                if (((ItemContainer) favoriteApps.sefavApp.get(k)).getPackagename().equalsIgnoreCase(container.getPackagename())){
                    favoriteApps.sefavApp.remove(k);
                    // Stepping back after a removal re-checks the entry that moved into slot k, so
                    // adjacent duplicates are all removed.
                    k--;
                }
            }

            LauncherDataStore.writeFavApps(favoriteApps, home.getApplicationContext());
        }
        home.favAdapter.items.remove(position);
        home.favAdapter.notifyItemRemoved(position);
    }
}
