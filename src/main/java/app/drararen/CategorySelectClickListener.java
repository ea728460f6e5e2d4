package app.drararen;

import android.content.Intent;
import android.view.View;

class CategorySelectClickListener implements View.OnClickListener {
    final HomePagerAdapter host;

    CategorySelectClickListener(HomePagerAdapter homePagerAdapter) {
        this.host = homePagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded = false;
        // Proceeds only when categoryPager and its adapter are non-null and the current item - 1 is at least 0;
        // that index goes in the extra.
        if (!(host.home.categoryPager == null || host.home.categoryPager.getAdapter() == null || host.home.categoryPager.getCurrentItem() - 1 < 0)) {
            Intent intent = new Intent(host.home, CategoryselAppActivity.class);
            intent.putExtra("categ", host.home.categoryPager.getCurrentItem() - 1);
            // 6565 is the request code the result returns under.
            host.home.startActivityForResult(intent, 6565);
        }
    }
}
