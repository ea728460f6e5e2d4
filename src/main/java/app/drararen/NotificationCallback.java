package app.drararen;

import java.util.List;

/**
 * Receives posted and removed notifications, the removal with its clearable flag, plus the full
 * list once loaded.
 */
public interface NotificationCallback {
    void onNotificationPosted(NotificationKey notificationKey, NotificationInfoExtractor notificationInfoExtractor);

    void onNotificationRemoved(NotificationKey notificationKey, NotificationInfoExtractor notificationInfoExtractor, boolean clearable);

    void onNotificationsLoaded(List list);
}
