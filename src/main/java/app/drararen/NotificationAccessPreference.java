/*
 * Keeps a settings preference for notification badges in sync with whether this app's notification
 * listener is enabled. The base class observes the setting and calls onSettingChanged, which picks
 * the summary and stores the result under isNotification in default shared preferences.
 * bindPreference attaches the preference; until it is called, summary updates are skipped. A click
 * opens the system listener settings when badges are on, or otherwise shows a dialog asking for
 * access.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

class NotificationAccessPreference extends NotificationPrefStoreBase implements Preference.OnPreferenceClickListener {
    private final ContentResolver resolver2;
    Context context;
    private Preference preference;
    private boolean enabled = false;

    public NotificationAccessPreference(ContentResolver contentResolver, Context context2) {
        super(contentResolver);
        resolver2 = contentResolver;
        context = context2;
    }

    public void bindPreference(Preference preference2) {
        preference = preference2;
        Preference preference3 = preference;
        if (preference3 != null) {
            preference3.setOnPreferenceClickListener(this);
        }
        // Only the "on" summary is set here; the other summaries come from onSettingChanged.
        if (PrefsReader.isNotificationEnabled(context)) {
            preference.setSummary(R.string.icon_badging_desc_on);
        }
    }

    @Override
    public void onSettingChanged(boolean enabled2) {
        int summaryId = enabled2 ? R.string.icon_badging_desc_on : R.string.icon_badging_desc_off;
        // The stored flag starts false and turns true only when the setting is on and the listener
        // has been granted access.
        enabled = false;
        if (enabled2) {
            String notificationListeners = Settings.Secure.getString(resolver2, "enabled_notification_listeners");
            ComponentName cn = new ComponentName(context, NotificationListener.class);
            // The listener counts as granted if the system's listener string contains this
            // component in either its full or short flattened form; a null string means not
            // granted.
            enabled = (notificationListeners == null || (!notificationListeners.contains(cn.flattenToString()) && !notificationListeners.contains(cn.flattenToShortString()))) ? false : true;
            if (!enabled) {
                // A setting that is on without granted access shows the missing-access summary
                // instead of the "on" summary.
                summaryId = R.string.title_missing_notification_access;
            }
        }
        Preference preference2 = preference;
        if (preference2 != null) {
            preference2.setSummary(summaryId);
        }
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEdit.putBoolean("isNotification", enabled);
        prefEdit.apply();
    }

    @Override
    public boolean onPreferenceClick(Preference preference2) {
        if (PrefsReader.isNotificationEnabled(context)) {
            // When notificationSettingsSupported is false, the click is consumed without any
            // action.
            if (LayoutUtils.notificationSettingsSupported) {
                ComponentName cn = new ComponentName(preference2.getContext(), NotificationListener.class);
                // FLAG_ACTIVITY_NEW_TASK. The fragment args key names this component
                // in the listener settings screen.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(":settings:fragment_args_key", cn.flattenToString());
                preference2.getContext().startActivity(intent);
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(context, R.style.NewDialog));
            builder.setTitle("Notification access needed");
            builder.setMessage(context.getString(R.string.msg_missing_notification_access));
            builder.setPositiveButton("Enable Setting", new NotificationAccessListener(this));
            builder.setNegativeButton("Cancel", new DialogCancelListener(this));
            builder.create().show();
        }
        return true;
    }
}
