/*
 * Notification listener service that hands each system callback to its own background worker
 * handler, so notification work runs off the binder thread; a main-looper handler is also built
 * for results. A static instance and connected flag let setListener reach the running service:
 * when connected it queues a full refresh, and when the service was never created it reports an
 * empty list at once. Posted and removed notifications are queued as messages 1 and 2, and 3
 * requests a full refresh. filterVisible and isHidden decide which active notifications count for
 * badges.
 */
package app.drararen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class NotificationListener extends NotificationListenerService {

	/**
	 * Set in the constructor, but handed out only while connected is true, so callers get null
	 * before onListenerConnected and after a disconnect.
	 */
	private static  NotificationListener instance;
	/**
	 * Static, so it outlives any one service instance; setListener and removeListener replace it.
	 */
	static NotificationCallback listener;
    private final Handler.Callback uiHandlerCallback;
    final Handler mainHandler;
	/**
	 * True between onCreate and onDestroy. If the service is created but not yet connected,
	 * setListener does nothing, and the refresh comes later from onListenerConnected.
	 */
	private static boolean created;
	private NotificationPrefStore prefStore;

    static boolean connected;//是否联接上
	public static void setListener(NotificationCallback listener) {
		NotificationListener.listener = listener;

		NotificationListener instance = getInstanceIfConnected();
		if (instance != null) {
			Log.e("NotificationListener", "onNotificationFullRefresh: main" );
			instance.workerHandler.obtainMessage(MSG_FULL_REFRESH).sendToTarget();
			Log.e("NotificationListener", "setNotificationsChangedListener: ");
		} else if (!created && listener != null) {
			Log.e("NotificationListener", "getInstanceIfConnected: not create " );
			listener.onNotificationsLoaded(Collections.emptyList());
		}
	}

	public NotificationListener() {
		super();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ranking = new Ranking();
		}
		// Each instance starts its own worker thread. onDestroy quits its looper, and messages
		// sent after that are not delivered.
		HandlerThread handlerThread = new HandlerThread("BACK_THREAD_1");
		handlerThread.start();
		callbackHandler = new NotificationMessageHandler(this);
		workerHandler = new Handler(handlerThread.getLooper(), callbackHandler);
		uiHandlerCallback = new NotificationResultHandler(this);
		mainHandler = new Handler(Looper.getMainLooper(), uiHandlerCallback);
		instance = this;
	}
	@Override
	public void onListenerConnected() {
		super.onListenerConnected();
		connected = true;
		Log.e("NotificationListener", "onNotificationFullRefresh: main" );
		// Connecting queues a full refresh so the current listener receives the notifications
		// already active.
		workerHandler.obtainMessage(MSG_FULL_REFRESH).sendToTarget();
		Log.e("NotificationListener", "onListenerConnected: " );
	}
	private static final int MSG_FULL_REFRESH = 3;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("NotificationListener", "onStartCommand: ");
		// START_STICKY asks the system to recreate the service if its process is killed.
		return NotificationListenerService.START_STICKY;
	}

	private static final int MSG_POSTED = 1;

	public static final String NOTIFICATION_BADGING = "notification_badging";

	public static void removeListener() {
		Log.e("NotificationListener", "removeNotiListner: " );
		NotificationListener.listener = null;
	}

	private NotificationListenerService.Ranking ranking;

	@Override
	public void onCreate() {
		super.onCreate();
		created = true;
		// Watches the notification_badging setting through this store; onDestroy unregisters it.
		prefStore = new UnbindOnChangeObserver(this, getContentResolver());
		((NotificationPrefStoreBase) prefStore).observe(NOTIFICATION_BADGING, new String[0]);
		Log.e("NotificationListener", "onCreate: " );
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		created = false;
		((NotificationPrefStoreBase) prefStore).unregister();
		// Ends the worker thread started in the constructor; without this, every destroyed
		// instance would leave its thread running.
		workerHandler.getLooper().quit();
	}

	@Override
    public void onListenerDisconnected() {
        Log.e("NotificationListener", "DisConnected: " );
        super.onListenerDisconnected();
		connected = false;
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Log.e("NotificationListener", "onNotiPosted: " );
		super.onNotificationPosted(sbn);
		// The notification is wrapped with this service and processed on the worker thread, not in
		// the system callback.
		workerHandler.obtainMessage(NotificationListener.MSG_POSTED,new NotificationHolder(this,sbn)).sendToTarget();
	}

	@Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.e("NotificationListener", "onNotiRemoved: " );
        super.onNotificationRemoved(sbn);
		Pair<NotificationKey, AppNotification> notification;
		// Below Lollipop the removal message carries a null object, so the MSG_REMOVED handling
		// has to accept null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			notification = Pair.create(new NotificationKey(sbn.getPackageName(),
					sbn.getUser()), AppNotification.fromStatusBarNotification(sbn));
		} else {
			notification = null;
		}
		workerHandler.obtainMessage(MSG_REMOVED, notification).sendToTarget();
	}

	private static final int MSG_REMOVED = 2;
	private final Handler.Callback callbackHandler;

	private final Handler workerHandler;

	/**
	 * Returns null for null input. Otherwise it keeps the input order and drops hidden entries,
	 * and the result list is sized exactly. For example, [a hidden, b, c hidden] gives [b].
	 */
	List filterVisible(StatusBarNotification[] activeNotifications) {
		if (activeNotifications == null) {
			return null;
		}

		// One pass to record the indices to be skipped
		Set<Integer> toSkip = new androidx.collection.ArraySet<>();
		for (int i = 0; i < activeNotifications.length; i++) {
			if (isHidden(activeNotifications[i])) {
				toSkip.add(i);
			}
		}

		// Second pass keeps the notifications that are not skipped
		List<StatusBarNotification> ret = new ArrayList<>(activeNotifications.length - toSkip.size());
		for (int i = 0; i < activeNotifications.length; i++) {
			if (!toSkip.contains(i)) {
				ret.add(activeNotifications[i]);
			}
		}
		return ret;
}
	/**
	 * From O onward, a notification is hidden if its ranking disallows badges, or if it is ongoing
	 * on the default channel. Before O, any ongoing notification is hidden. After that, group
	 * summaries and notifications with neither title nor text are hidden. Below KitKat, title and
	 * text stay null, so every notification that reaches that last check is hidden.
	 */
	boolean isHidden(StatusBarNotification sbn) {
		Notification n = sbn.getNotification();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Fills the reused ranking field in place. The constructor creates that field from
			// Lollipop on, which covers this O-only branch.
			getCurrentRanking().getRanking(sbn.getKey(), ranking);
			if (!ranking.canShowBadge()) {
				return true;
			}

			if (ranking.getChannel().getId().equals(NotificationChannel.DEFAULT_CHANNEL_ID)) {
				if ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
					return true;
				}
			}
		} else {
			// Before O, just filter out notifications that are from flag ongoing event.
			if ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
				return true;
			}
		}

		final boolean groupedHideFlag = (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
		final CharSequence title = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? n.extras.getCharSequence(Notification.EXTRA_TITLE) : null;
		final CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? n.extras.getCharSequence(Notification.EXTRA_TEXT) : null;
		final boolean emptyTextHideFlag = TextUtils.isEmpty(title) && TextUtils.isEmpty(text);
		return groupedHideFlag || emptyTextHideFlag;
	}

	public static NotificationListener getInstanceIfConnected() {
        Log.e("NotificationListener", "getInstanceIfConnected: "+connected );
        return connected ? instance : null;
	}

}
