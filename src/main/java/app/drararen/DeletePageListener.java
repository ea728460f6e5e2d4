/*
 * Deletes a home-screen page from the page editor, but refuses when it is the saved default page.
 * It walks the four stored collections (home-page apps, shortcuts, folders and widgets). Entries
 * on the deleted page are dropped, and entries on later pages shift down by one, so page numbers
 * stay contiguous. The page is then removed from both the Home pager adapter and this editor's
 * list. Finally the new page count is saved, and the default index is adjusted if needed.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class DeletePageListener implements View.OnClickListener {
    final ScreenViewHolder owner;

    public void onClick(View view) {
        // -1 means the holder currently has no adapter position, so the click is ignored.
        int pageNumber = owner.getAdapterPosition();
        if (pageNumber == -1) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // The default is read from preferences, so the saved value decides whether deletion is
        // allowed.
        if (pageNumber != preferences.getInt("default_homePage", 0)) {
            // Each store is null when nothing has been saved yet, and that collection is then
            // skipped.
            SerialHomePage homePage = LauncherDataStore.readHomePage(owner.itemView.getContext());
            SerialFolder FolderPage = LauncherDataStore.readFolder(owner.itemView.getContext());
            ShortcutSerializableData serialShortcut = LauncherDataStore.readShortcutData(owner.itemView.getContext());
            SerialWidget seWidget = LauncherDataStore.readWidget(owner.itemView.getContext());
            if (homePage != null) {
                // After removing at t, decrementing t re-checks the element that slid into slot t.
                // Example: deleting page 2 from pages [2,2,3] removes both 2s and turns the 3 into
                // 2. The store is rewritten after every change.
                for (int t = 0; t < homePage.seHomePageApp.size(); t++) {
                    if (homePage.seHomePageApp.get(t).pagenum == owner.getAdapterPosition()) {
                        // The saved icon is deleted before the entry is dropped, so no icon file
                        // is left behind.
                        homePage.seHomePageApp.get(t).deleteIcon();
                        homePage.seHomePageApp.remove(t);
                        LauncherDataStore.writeHomePage(homePage, owner.itemView.getContext());
                        t--;
                    } else if (homePage.seHomePageApp.get(t).pagenum > pageNumber) {
                        homePage.seHomePageApp.get(t).pagenum--;
                        LauncherDataStore.writeHomePage(homePage, owner.itemView.getContext());
                    }
                }
            }
            if (serialShortcut != null) {
                // Same remove-or-shift pass as above, for shortcuts; no icon cleanup is done here.
                for (int t = 0; t < serialShortcut.apps.size(); t++) {
                    if (serialShortcut.apps.get(t).pageNum == owner.getAdapterPosition()) {
                        serialShortcut.apps.remove(t);
                        LauncherDataStore.writeShortcutData(serialShortcut, owner.itemView.getContext());
                        t--;
                    } else if (serialShortcut.apps.get(t).pageNum > pageNumber) {
                        serialShortcut.apps.get(t).pageNum--;
                        LauncherDataStore.writeShortcutData(serialShortcut, owner.itemView.getContext());
                    }
                }
            }
            if (FolderPage != null) {
                for (int t = 0; t < FolderPage.seHomePagefolder.size(); t++) {
                    if (FolderPage.seHomePagefolder.get(t).pageNum == owner.getAdapterPosition()) {
                        FolderPage.seHomePagefolder.remove(t);
                        LauncherDataStore.writeFolder(FolderPage, owner.itemView.getContext());
                        t--;
                    } else if (FolderPage.seHomePagefolder.get(t).pageNum > pageNumber) {
                        FolderPage.seHomePagefolder.get(t).pageNum--;
                        LauncherDataStore.writeFolder(FolderPage, owner.itemView.getContext());
                    }
                }
            }
            if (seWidget != null) {
                for (int t = 0; t < seWidget.widgetSetteds.size(); t++) {
                    if (seWidget.widgetSetteds.get(t).pageNum == owner.getAdapterPosition()) {
                        seWidget.widgetSetteds.remove(t);
                        LauncherDataStore.writeWidget(seWidget, owner.itemView.getContext());
                        t--;
                    } else if (seWidget.widgetSetteds.get(t).pageNum > pageNumber) {
                        seWidget.widgetSetteds.get(t).pageNum--;
                        LauncherDataStore.writeWidget(seWidget, owner.itemView.getContext());
                    }
                }
            }

            ((HomeScreenListener) owner.adapter.listener).home.homeAdapter.pages.remove(owner.getAdapterPosition());
            ((HomeScreenListener) owner.adapter.listener).home.homeAdapter.notifyDataSetChanged();
            ((HomeScreenListener) owner.adapter.listener).home.homeAdapter.notifyDataSetChanged();
            ((HomeScreenListener) owner.adapter.listener).home.setupIndicator(((HomeScreenListener) owner.adapter.listener).home.homeAdapter.getCount());
            // The same position is removed from the editor's list, so the editor and the Home
            // pager stay aligned index for index.
            owner.adapter.items.remove(owner.getAdapterPosition());
            owner.adapter.notifyDataSetChanged();

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.itemView.getContext()).edit();
            // The page count saved under the desktop_page key is the editor's list size after the
            // removal.
            editor.putInt(owner.itemView.getContext().getResources().getString(R.string.desktop_page), owner.adapter.items.size());
            // A default page after the deleted one moves down with its items.
            if (pageNumber < owner.adapter.homeIndex) {
                // Example: with default 3, deleting page 1 saves 2, while deleting page 4 leaves
                // it at 3. Deleting the default itself never reaches here.
                owner.adapter.homeIndex--;
                editor.putInt("default_homePage", owner.adapter.homeIndex);
            }
            editor.apply();

        } else {
            // The default page can only be deleted after another page is made the default.
            Toast.makeText(owner.itemView.getContext(), "Default HomePage Cannot Delete", Toast.LENGTH_SHORT).show();
        }
    }

    DeletePageListener(ScreenViewHolder screenViewHolder, ScreenPagerAdapter screenPagerAdapter) {
        this.owner = screenViewHolder;
    }
}
