/*
 * Unpacks each relayed message by its what code. Code 1 carries a NotificationHolder for a posted
 * notification, 2 a Pair of key and notification for a removal, and 3 the list of loaded
 * notifications.
 */
package app.drararen;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import java.util.List;

// Delivers forwarded notification events to the registered listener.
class NotificationResultHandler implements Handler.Callback {

    NotificationResultHandler(NotificationListener listener) {
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        // Every message is dropped while the static NotificationListener.listener is null, and
        // unknown codes are ignored; the method always returns true.
        if (what != 1) {
            if (what != 2) {
                if (what == 3 && NotificationListener.listener != null) {
                    NotificationListener.listener.onNotificationsLoaded((List) message.obj);
                }
            } else if (NotificationListener.listener != null) {
                Pair obj = (Pair) message.obj;
                NotificationListener.listener.onNotificationRemoved((NotificationKey) obj.first, (AppNotification) obj.second);
            }
        } else if (NotificationListener.listener != null) {
            NotificationHolder obj = (NotificationHolder) message.obj;
            NotificationListener.listener.onNotificationPosted(obj.info, obj.meta, obj.clearable);
        }
        return true;
    }
}
