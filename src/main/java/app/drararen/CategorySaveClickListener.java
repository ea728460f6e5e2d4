/*
 * Saves the checked apps of CategoryselAppActivity as the contents of one stored category and
 * closes the screen. It gathers the getApplable values of checked items, seeds the category store
 * from string resources when nothing is stored yet, then reads the store again, replaces the list
 * chosen by categoryIndex and writes it back. Nothing happens while the activity has no adapter.
 */
package app.drararen;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

class CategorySaveClickListener implements View.OnClickListener {
    final CategoryselAppActivity activity;

    CategorySaveClickListener(CategoryselAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.adapter != null) {
            Intent data = new Intent();
            // RESULT_OK (-1) with an empty intent is set before finish so the caller receives it.
            this.activity.setResult(-1, data);
            ArrayList<ItemContainer> selectedItems = this.activity.adapter.getCheckedItems(); // selected items
            SerializableCategories sectmpData = LauncherDataStore.readCategories(this.activity
                    .getApplicationContext());
            ArrayList<String> seldata = new ArrayList<>();

            String pkg;
            for (int i = 0; i < selectedItems.size(); i++) {
                pkg = (selectedItems.get(i)).getApplable();
                seldata.add(pkg);
            }
            // First save: all six lists are filled from their string arrays, with the internet
            // list seeded from the finance array.
            if (sectmpData == null) {
                sectmpData = new SerializableCategories();
                Collections.addAll(sectmpData.games, this.activity.getResources().getStringArray(R.array
                        .category_filter_lable_games));
                Collections.addAll(sectmpData.tools, this.activity.getResources().getStringArray(R.array
                        .category_filter_lable_tools));
                Collections.addAll(sectmpData.entertainment, this.activity.getResources().getStringArray
                        (R.array.category_filter_lable_media));
                Collections.addAll(sectmpData.personlization, this.activity.getResources()
                        .getStringArray(R.array.category_filter_lable_personalization));
                Collections.addAll(sectmpData.communication, this.activity.getResources()
                        .getStringArray(R.array.category_filter_lable_communication));
                Collections.addAll(sectmpData.internet, this.activity.getResources().getStringArray
                        (R.array.category_filter_lable_finance));
                LauncherDataStore.writeCategories(sectmpData, this.activity.getApplicationContext());
            }
            // The store is read again so both paths work on what was persisted; if that read
            // returns null, nothing is written but the screen still closes.
            sectmpData = LauncherDataStore.readCategories(this.activity.getApplicationContext());
            if (sectmpData != null) {
                // Index mapping: 0 communication, 1 tools, 2 entertainment, 3 internet, 4
                // personlization, 5 games; any other index writes the store back unchanged. For
                // example index 1 with three checked apps leaves tools holding exactly those three
                // values, dropping earlier ones.
                switch (this.activity.categoryIndex) {
                    case 0:
                        sectmpData.communication.clear();
                        sectmpData.communication.addAll(seldata);
                        break;
                    case 1:
                        sectmpData.tools.clear();
                        sectmpData.tools.addAll(seldata);
                        break;
                    case 2:
                        sectmpData.entertainment.clear();
                        sectmpData.entertainment.addAll(seldata);
                        break;
                    case 3:
                        sectmpData.internet.clear();
                        sectmpData.internet.addAll(seldata);
                        break;
                    case 4:
                        sectmpData.personlization.clear();
                        sectmpData.personlization.addAll(seldata);
                        break;
                    case 5:
                        sectmpData.games.clear();
                        sectmpData.games.addAll(seldata);
                        break;
                }
                LauncherDataStore.writeCategories(sectmpData, this.activity.getApplicationContext());
            }
            this.activity.finish();
        }
    }
}
