/*
 * Contract for a view that binds ItemContainer data into item views and lays out a RelativeLayout
 * of icons, reporting its own width and height. setupLayout takes sizes, preferences, callbacks,
 * the app list and grid dimensions in one call.
 */
package app.drararen;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public interface IconLayoutHost {
    void bindItemView(View view, ItemContainer itemInfo, ViewGroup parent, String viewTag);
    int getHeight();
    int getWidth();
    void setupLayout(RelativeLayout item, int iconSize, int iconPadding,
                            int itemSize, SharedPreferences sharedPreferences, PageLayoutCallback viewPageerBindService,
                            IconLayoutHost iconLayoutBindService, PopupController popupController, ArrayList<ItemContainer> appArrayList, String parentPath, int rowCount, int columnSize, int availableHeight,String widgetType, String type);
}
