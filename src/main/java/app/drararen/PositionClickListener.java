/*
 * On click, moves Home's media pager to the position this title was created for.
 */
package app.drararen;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final CategoryTitleAdapter owner;
    /**
     * Fixed when the listener is created, one per title.
     */
    final int position;

    PositionClickListener(CategoryTitleAdapter categoryTitleAdapter, int i) {
        this.owner = categoryTitleAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.owner.home.mediaPager.setCurrentItem(this.position);
    }
}
