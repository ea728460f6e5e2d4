/*
 * Dialog button handler that asks the system for the CALL_PHONE permission on behalf of the home
 * activity.
 */
package app.drararen;

import android.annotation.TargetApi;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class CallPhonePermissionListener implements DialogInterface.OnClickListener {
    final Home home;

    CallPhonePermissionListener(Home home) {
        this.home = home;
    }

    @Override
    @TargetApi(16)
    public void onClick(DialogInterface dialogInterface, int i) {
        // The user's answer returns to that activity's permission callback under request code
        // 2020.
        ActivityCompat.requestPermissions(this.home, new String[]{"android.permission.CALL_PHONE"}, 2020);
    }
}
