package app.drararen;

import android.content.Intent;
import android.view.View;

/**
 * Opens the favourite-apps chooser; Home reads its choice back under request code 2222.
 */
class OpenFavAppsClickListener implements View.OnClickListener {
    final SideDrawerPagerAdapter pagerAdapter;

    OpenFavAppsClickListener(SideDrawerPagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.pagerAdapter.activity, FavoriteAppsActivity.class);
        this.pagerAdapter.activity.startActivityForResult(intent, 2222);
    }
}
