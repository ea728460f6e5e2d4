package app.drararen;

import android.view.View;

class ActionThreeClickListener implements View.OnClickListener {
    final AddCategoryClickListener item;

    ActionThreeClickListener(AddCategoryClickListener addCategoryClickListener) {
        this.item = addCategoryClickListener;
    }

    @Override
    public void onClick(View v) {
        // Moves item.item into the category at index 3.
        item.home.moveToCategory(item.item, 3);
    }
}
