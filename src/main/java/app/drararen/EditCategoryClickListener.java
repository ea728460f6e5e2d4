package app.drararen;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Edit category" button of the app popup: shows the category chooser next to the item. Its five
 * entries (communication, tools, entertainment, internet, personalization: category ids 0 to 4)
 * move the item with Home.moveToCategory.
 */
class EditCategoryClickListener implements View.OnClickListener {
    final Home home;
    final ItemContainer item;
    final Rect rect;

    EditCategoryClickListener(Home home, ItemContainer item, Rect rect) {
        this.home = home;
        this.item = item;
        this.rect = rect;
    }

    @Override
    public void onClick(View v) {
        // tab_name lists the drawer tabs: "all" first, then the categories in id order.
        String[] names = home.getResources().getStringArray(R.array.tab_name);
        View.OnClickListener[] actions = new View.OnClickListener[]{
                new ActionZeroClickListener(this), new ActionOneClickListener(this),
                new ActionTwoClickListener(this), new ActionThreeClickListener(this),
                new ActionFourClickListener(this)};
        LinearLayout chooser = new LinearLayout(home);
        chooser.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dpToPx(12.0f, home);
        chooser.setBackground(new RoundedBorder(Color.parseColor(PrefsReader.getFolderBackgroundColor(home, home.prefs)), ScreenUtils.dpToPx(1.0f, home), Color.parseColor(PrefsReader.getFolderBackgroundColor(home, home.prefs)), ScreenUtils.dpToPx(8.0f, home)));
        for (int i = 0; i < actions.length; i++) {
            TextView entry = new TextView(home);
            entry.setText(names[i + 1]);
            entry.setTextColor(Color.WHITE);
            entry.setGravity(Gravity.CENTER_VERTICAL);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(actions[i]);
            chooser.addView(entry);
        }
        // Below the item in the upper half of the screen, above it otherwise, as the popup itself.
        home.showPopupAbove(chooser, v, rect, rect.top < Home.screenHeight / 2 ? 1 : 2, -2, -2);
    }
}
