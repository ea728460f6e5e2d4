/*
 * Observes secure settings and reports the first observed key as a boolean through
 * onSettingChanged.
 */
package app.drararen;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public abstract class NotificationPrefStoreBase extends ContentObserver implements NotificationPrefStore {
    private String value;
    private ContentResolver resolver;

    public NotificationPrefStoreBase(ContentResolver contentResolver) {
        super(new Handler());
        resolver = contentResolver;
    }

    /**
     * Registers the main key and any extra keys, then calls onChange once so the subclass gets the
     * current state at once; a change to an extra key also rereads only the main key.
     */
    public void observe(String str, String... strArr) {
        value = str;
        resolver.registerContentObserver(Settings.Secure.getUriFor(value), false, this);
        for (String str2 : strArr) {
            resolver.registerContentObserver(Settings.Secure.getUriFor(str2), false, this);
        }
        onChange(true);
    }

    public void unregister() {
        resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        boolean z2 = false;
        // A missing setting defaults to 1 and so reads as on; any other value reads as off.
        if (Settings.Secure.getInt(resolver, value, 1) == 1) {
            z2 = true;
        }
        onSettingChanged(z2);
    }
}
