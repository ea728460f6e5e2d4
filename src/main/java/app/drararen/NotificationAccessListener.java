/*
 * Opens the system notification-listener settings when the dialog button is clicked. The Settings
 * intent names this app's listener component.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

class NotificationAccessListener implements DialogInterface.OnClickListener {

    final NotificationAccessPreference owner;

    NotificationAccessListener(NotificationAccessPreference notificationAccessPreference) {
        this.owner = notificationAccessPreference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ComponentName cn = new ComponentName(owner.context, NotificationListener.class);

        // The fragment-args extra carries the component flattened as package/class. NEW_TASK lets
        // the start work from a context that is not an activity.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(":settings:fragment_args_key", cn.flattenToString());

        owner.context.startActivity(intent);
    }
}
