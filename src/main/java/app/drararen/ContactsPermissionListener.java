/*
 * Dialog button handler that, whichever button was pressed, asks the system through the Home
 * activity for permission to read contacts, using request code 9000.
 */
package app.drararen;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

class ContactsPermissionListener implements DialogInterface.OnClickListener {
    final Home home;

    ContactsPermissionListener(Home home) {
        this.home = home;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(home, new String[]{Manifest.permission.READ_CONTACTS}, 9000);
    }
}
