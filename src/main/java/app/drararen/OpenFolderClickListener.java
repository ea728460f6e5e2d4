/*
 * Click handler that asks the owning pager adapter's home to select a widget for a result.
 */
package app.drararen;

import android.view.View;

class OpenFolderClickListener implements View.OnClickListener {
    final HomePagerAdapter owner;

    OpenFolderClickListener(HomePagerAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.home.selectWidgetForResult();
    }
}
