/*
 * Wraps a status-bar notification with its package-and-user key, converted metadata and the
 * owner's isHidden result.
 */
package app.drararen;

import android.os.Build;
import android.service.notification.StatusBarNotification;

class NotificationHolder {
    final boolean clearable;

    NotificationKey info;
    final AppNotification meta;

    NotificationHolder(NotificationListener owner, StatusBarNotification sbn) {
        // getUser needs API 21, so on older devices info stays null.
        if (Build.VERSION.SDK_INT >= 21) {
            this.info = new NotificationKey(sbn.getPackageName(), sbn.getUser());
        }

        this.meta = AppNotification.fromStatusBarNotification(sbn);
        this.clearable = owner.isHidden(sbn);
    }
}
