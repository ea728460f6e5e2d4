/*
 * Asks for external storage read and write permissions on the pager adapter's activity when
 * clicked; the activity receives the result under request code 311.
 */
package app.drararen;

import android.view.View;

import androidx.core.app.ActivityCompat;

class StoragePermissionClickListener implements View.OnClickListener {

    final SideDrawerPagerAdapter pagerAdapter;

    StoragePermissionClickListener(SideDrawerPagerAdapter apps) {
        this.pagerAdapter = apps;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.pagerAdapter.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 311);
    }
}
