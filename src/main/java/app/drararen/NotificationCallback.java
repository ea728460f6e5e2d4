package app.drararen;

import java.util.List;

/**
 * Receives posted notifications with their filtered-out flag, removed notifications, plus the
 * full list once loaded.
 */
public interface NotificationCallback {
    void onNotificationPosted(NotificationKey notificationKey, AppNotification notification, boolean filteredOut);

    void onNotificationRemoved(NotificationKey notificationKey, AppNotification notification);

    void onNotificationsLoaded(List list);
}
