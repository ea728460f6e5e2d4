/*
 * Click handler that asks the Home held by the wrapped EditCategoryClickListener to move that
 * listener's item to category 0.
 */
package app.drararen;

import android.view.View;

class ActionZeroClickListener implements View.OnClickListener {
    final EditCategoryClickListener item;

    ActionZeroClickListener(EditCategoryClickListener editCategoryClickListener) {
        this.item = editCategoryClickListener;
    }

    @Override
    public void onClick(View v) {
        item.home.moveToCategory(item.item, 0);
    }
}
