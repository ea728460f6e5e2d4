/*
 * Reads a posted status-bar notification to choose an icon and decide whether a badge applies. The
 * large icon is preferred unless the notification's badge type asks for the small one, and the
 * chosen icon is loaded into a drawable. isBadgeShown then compares the badge type with the kind
 * of icon that was found. Each platform call is gated on the API level that introduced it.
 */
package app.drararen;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;

public class NotificationItem implements View.OnClickListener {

    private Drawable drawable;
    private boolean hasLargeIcon;
    private int badgeType;

    @Override
    public void onClick(View v) {

    }

    public NotificationItem(Context context, StatusBarNotification sbn) {
        String key = null;
        Notification notification = null;

        CharSequence title = null;
        CharSequence msg = null;
        int color = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            key = sbn.getKey();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            notification = sbn.getNotification();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            msg = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        }

        Icon icon = null;

        // Below O, badgeType keeps its default 0, which equals BADGE_ICON_NONE, so the large icon
        // is tried first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            badgeType = notification.getBadgeIconType();
        }

        // Example: BADGE_ICON_SMALL skips the large icon and goes straight to the small one; NONE
        // or LARGE try the large icon first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && badgeType != Notification.BADGE_ICON_SMALL) {
            icon = notification.getLargeIcon();
        }

        // Falls back to the small icon, and only this path also reads the notification's accent
        // color. hasLargeIcon records which path was taken.
        if (icon == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                icon = notification.getSmallIcon();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable = icon.loadDrawable(context);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                color = sbn.getNotification().color;
            }

            hasLargeIcon = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable = icon.loadDrawable(context);
            }

            hasLargeIcon = true;
        }

        // Without a drawable, the badge type is forced to NONE, so isBadgeShown returns false.
        if (drawable == null) {
            badgeType = Notification.BADGE_ICON_NONE;
        }

        PendingIntent intent = notification.contentIntent;

        int flags = notification.flags;
        int autoCancel = flags & Notification.FLAG_AUTO_CANCEL;
        int ongoing = flags & Notification.FLAG_ONGOING_EVENT;
    }

    /**
     * True only when the kind of icon found matches the requested badge kind. Example: a
     * small-icon fallback with LARGE requested gives false.
     */
    public boolean isBadgeShown() {
        return (hasLargeIcon && badgeType == Notification.BADGE_ICON_LARGE) || (!hasLargeIcon && badgeType == Notification.BADGE_ICON_SMALL);
    }
}
