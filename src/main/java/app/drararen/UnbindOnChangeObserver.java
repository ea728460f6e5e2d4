/*
 * Watches the notification setting via NotificationPrefStoreBase and asks the notification
 * listener to unbind when it is switched off.
 */
package app.drararen;

import android.content.ContentResolver;

class UnbindOnChangeObserver extends NotificationPrefStoreBase {
    final NotificationListener listener;

    UnbindOnChangeObserver(NotificationListener listener, ContentResolver resolver) {
        super(resolver);
        this.listener = listener;

    }

    @Override
    public void onSettingChanged(boolean enabled) {
        // Switching the setting on does nothing here.
        if (!enabled) {
            listener.requestUnbind();
        }

    }
}
