/*
 * When the watched setting reports enabled and LayoutUtils.notificationsEnabled is also true, asks
 * the system to rebind this app's NotificationListener service; a disabled report does nothing.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.service.notification.NotificationListenerService;

class NotificationAccessObserver extends NotificationPrefStoreBase {
    final Home home;

    NotificationAccessObserver(Home home, ContentResolver cr) {
        super(cr);
        this.home = home;
    }

    @Override
    public void onSettingChanged(boolean enabled) {
        if (enabled && LayoutUtils.notificationsEnabled) {
            NotificationListenerService.requestRebind(new ComponentName(this.home, NotificationListener.class));
        }
    }
}
