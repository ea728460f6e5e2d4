/*
 * Relays messages with what codes 1, 2 and 3 to the listener's mainHandler under the same code,
 * and drops every other code.
 */
package app.drararen;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// Forwards notification events to the listener's UI handler; a full refresh loads the active notifications first.
class NotificationMessageHandler implements Handler.Callback {
    final NotificationListener listener;

    NotificationMessageHandler(NotificationListener h1) {
        listener = h1;
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        Message uiMessage;
        // Codes 1 and 2 pass their payload through unchanged; code 3 replaces it with the current
        // list of visible active notifications.
        if (what != 1 && what != 2) {
            if (what != 3) {
                return true;
            }
            List list;
            // When the listener is not connected, or fetching throws SecurityException, an empty
            // list is sent so the receiver still gets a load event.
            if (NotificationListener.connected) {
                try {
                    list = listener.filterVisible(listener.getActiveNotifications());
                } catch (SecurityException e) {
                    Log.e("NotificationListener", "SecurityException: failed to fetch notifications");
                    list = new ArrayList<>();
                }
            } else {
                list = new ArrayList<>();
            }
            uiMessage = listener.mainHandler.obtainMessage(message.what, list);
        } else {
            uiMessage = listener.mainHandler.obtainMessage(message.what, message.obj);
        }
        uiMessage.sendToTarget();
        return true;
    }
}
