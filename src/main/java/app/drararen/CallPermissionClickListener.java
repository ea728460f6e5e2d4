/*
 * Dialog button handler that asks for the CALL_PHONE permission with request code 2020, using the
 * search adapter host's context, which must be an Activity for the cast to succeed.
 */
package app.drararen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

class CallPermissionClickListener implements DialogInterface.OnClickListener {
    final ContactViewHolder owner;
    CallPermissionClickListener(ContactViewHolder contactHolder) {
        owner = contactHolder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        androidx.core.app.ActivityCompat.requestPermissions((Activity) owner.owner.host.context, new String[]{"android.permission.CALL_PHONE"}, 2020);
    }
}
