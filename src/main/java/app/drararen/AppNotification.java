/*
 * Wraps a status-bar notification as its key and a badge count. Equality and hashing use the key
 * alone, so repeated posts of the same notification match.
 */
package app.drararen;

import android.app.Notification;
import android.os.Build;
import android.service.notification.StatusBarNotification;

public class AppNotification {
    public final String key;
    public int count;

    private AppNotification(String str, String str2, int i) {
        this.key = str;
        // The count is at least 1, so a notification whose number is 0 or negative still counts as
        // one.
        this.count = Math.max(1, i);
    }

    public static AppNotification fromStatusBarNotification(StatusBarNotification notification) {
        Notification notification2;
        if (Build.VERSION.SDK_INT >= 18) {
            notification2 = notification.getNotification();
        } else {
            notification2 = null;
        }
        // Below API 20 no wrapper is built and callers get null.
        if (Build.VERSION.SDK_INT < 20) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return new AppNotification(notification.getKey(), notification2.getShortcutId(), notification2.number);
        }
        return new AppNotification(notification.getKey(), null, notification2.number);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AppNotification)) {
            return false;
        }
        return ((AppNotification) obj).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
