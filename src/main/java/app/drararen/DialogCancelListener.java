/*
 * Dismisses a dialog by cancelling it when a button is clicked; the preference argument is not
 * kept.
 */
package app.drararen;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(NotificationAccessPreference notificationAccessPreference) {
    }

    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        dialogInterface.cancel();
    }
}
