/*
 * Click handler that, on any click, asks the holder's home screen to move the holder's item into
 * category 2.
 */
package app.drararen;

import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {
    final EditCategoryClickListener holder;

    ActionTwoClickListener(EditCategoryClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.home.moveToCategory(this.holder.item, 2);
    }
}
