package app.drararen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The system's ranking of posted notifications. Robolectric's own shadow answers an empty ranking
 * map, so no notification could ever show a badge; this host stand-in ranks every active
 * notification as the system does for an app whose channel allows badges.
 */
@Implements(NotificationListenerService.class)
public class HostNotificationRanking extends ShadowNotificationListenerService {
    @Implementation
    @Override
    protected NotificationListenerService.RankingMap getCurrentRanking() {
        StatusBarNotification[] active = getActiveNotifications(null, 0);
        NotificationListenerService.Ranking[] rankings = new NotificationListenerService.Ranking[active.length];
        for (int i = 0; i < active.length; i++) {
            NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
            ReflectionHelpers.setField(ranking, "mKey", active[i].getKey());
            ReflectionHelpers.setField(ranking, "mShowBadge", true);
            ReflectionHelpers.setField(ranking, "mChannel",
                    new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            rankings[i] = ranking;
        }
        return ReflectionHelpers.callConstructor(NotificationListenerService.RankingMap.class,
                ClassParameter.from(NotificationListenerService.Ranking[].class, rankings));
    }
}
