package app.drararen;

import android.view.View;

class ActionFourClickListener implements View.OnClickListener {
    final AddCategoryClickListener item;

    ActionFourClickListener(AddCategoryClickListener addCategoryClickListener) {
        this.item = addCategoryClickListener;
    }

    @Override
    public void onClick(View v) {
        item.home.moveToCategory(item.item, 4);
    }
}
