package app.drararen;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import java.util.List;

// Delivers forwarded notification events to the registered listener.
class NotificationResultHandler implements Handler.Callback {

    /**
     * The listener argument is not kept; callbacks go to the static notificationsChangedListener.
     */
    NotificationResultHandler(NotificationListener listener) {
    }

    @Override
    public boolean handleMessage(Message message) {
        // Code 1 carries a PostedNotificationInfo, code 2 a Pair of NotificationPackageKey and
        // AppNotification, and code 3 the refreshed list. With no listener set, events are
        // dropped.
        int what = message.what;
        if (what != 1) {
            if (what != 2) {
                if (what == 3 && NotificationListener.notificationsChangedListener != null) {
                    NotificationListener.notificationsChangedListener.onNotificationsRefreshed((List) message.obj);
                }
            } else if (NotificationListener.notificationsChangedListener != null) {
                Pair obj = (Pair) message.obj;
                NotificationListener.notificationsChangedListener.onNotificationRemoved((NotificationPackageKey) obj.first, (AppNotification) obj.second);
            }
        } else if (NotificationListener.notificationsChangedListener != null) {
            PostedNotificationInfo obj = (PostedNotificationInfo) message.obj;
            NotificationListener.notificationsChangedListener.onNotificationPosted(obj.packageKey, obj.notificationKey, obj.filteredOut);
        }
        return true;
    }
}
