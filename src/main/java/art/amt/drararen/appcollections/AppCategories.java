/*
 * Supplies the launcher's per-category app lists and the full app list, building on the
 * installed-app list that the inherited constructor starts loading in the background. Each
 * category getter reads the stored categories through LauncherDataStore on every call. When
 * nothing is stored, it falls back to a string-array resource. getAllApps joins the loaded list
 * with the stored hidden apps.
 */
package art.amt.drararen.appcollections;

import android.content.Context;

import app.drararen.ItemContainer;
import app.drararen.LauncherDataStore;
import app.drararen.R;
import app.drararen.SerializableCategories;
import app.drararen.SerializeHideApp;

import java.util.ArrayList;
import java.util.Arrays;

public class AppCategories extends AppListHolder {

    public AppCategories(Context context) {
        // Passing the context up starts the asynchronous load of installed apps, so items stays
        // empty until that task calls setItems.
        super(context);
    }

    public ArrayList getCommunicationApps(Context context) {
        // Stored categories take priority; when readCategories returns null, a new list is built
        // from the resource array, so the caller gets a fresh list it can change without touching
        // the resources.
        SerializableCategories p = LauncherDataStore.readCategories(context);
        if (p != null)
            return p.communication;
        else
            return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_filter_lable_communication)));
    }

    public String[] getCommunicationDefaults() {
        return new String[]{"Chrome", "Play Store", "Gmail", "Google+", "Google Docs", "Google Duo", "Maps", "WhatsApp", "YouTube"};
    }

    public ArrayList getGameApps(Context context) {
        SerializableCategories p = LauncherDataStore.readCategories(context);
        if (p != null)
            return p.games;
        else
            return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_filter_lable_games)));
    }

    public String[] getGameDefaults() {
        return new String[]{"Chrome", "Play Store", "Gmail", "Google+", "Google Docs", "Google Duo", "Maps", "YouTube"};
    }

    public SerializeHideApp getHiddenApps(Context context) {
        return LauncherDataStore.readHideApps(context);
    }

    /**
     * Every app: the loaded list, which leaves the hidden apps out, followed by the stored hidden
     * apps.
     */
    public ArrayList getAllApps(Context context) {
        // A copy is needed so that adding the hidden apps below does not grow the loaded items
        // list itself.
        ArrayList all = copyWithoutIcons();
        SerializeHideApp hidden = getHiddenApps(context);
        // With no stored hidden apps the result is just the loaded list; for example, 40 loaded
        // items and 3 hidden ones give 43 entries.
        if (hidden != null) {
            all.addAll(hidden.sehideApp);
        }
        return all;
    }

    /**
     * Returns a new list holding the same item objects as items, in the same order and with null
     * entries kept; the drawable is cleared on those shared objects, so items loses its icons too.
     */
    public ArrayList copyWithoutIcons() {
        ArrayList newlist = new ArrayList(items.size());
        for (Object o : items) {
            ItemContainer item = (ItemContainer) o;
            if (item != null) {
                if (item.getDrawable() != null)
                    item.setDrawable(null);
            }
            newlist.add(item);
        }
        return newlist;
    }

    public ArrayList getFinanceApps(Context context) {
        SerializableCategories p = LauncherDataStore.readCategories(context);
        // When categories are stored, this returns their internet field; only the fallback uses
        // the finance resource array.
        if (p != null)
            return p.internet;
        else
            return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_filter_lable_finance)));
    }

    public ArrayList getEntertainmentApps(Context context) {
        SerializableCategories p = LauncherDataStore.readCategories(context);
        if (p != null)
            return p.entertainment;
        else
            return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_filter_lable_media)));
    }

    public ArrayList getPersonalizationApps(Context context) {
        SerializableCategories p = LauncherDataStore.readCategories(context);
        if (p != null)
            return p.personlization;
        else
            return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_filter_lable_personalization)));
    }

    public ArrayList getToolsApps(Context context) {
        SerializableCategories p = LauncherDataStore.readCategories(context);
        if (p != null)
            return p.tools;
        else
            return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_filter_lable_tools)));
    }
}
