/*
 * Dialog button handler that ignores which button was clicked and requests the contacts-read
 * permission through the Home activity, with request code 9000 for the result callback.
 */
package app.drararen;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

class ContactsPermissionListenerAlt implements DialogInterface.OnClickListener {
    final Home home;

    ContactsPermissionListenerAlt(Home home) {
        this.home=home;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(home, new String[]{Manifest.permission.READ_CONTACTS}, 9000);

    }
}
