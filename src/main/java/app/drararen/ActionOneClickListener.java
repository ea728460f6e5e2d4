/*
 * Click handler that, on any click, asks the holder's home screen to move the holder's item into
 * category 1.
 */
package app.drararen;

import android.view.View;

class ActionOneClickListener implements View.OnClickListener {
    final EditCategoryClickListener holder;

    ActionOneClickListener(EditCategoryClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.home.moveToCategory(this.holder.item, 1);
    }
}
