/*
 * Callback that receives the current on/off state of an observed setting.
 */
package app.drararen;

public interface NotificationPrefStore {
    void onSettingChanged(boolean z);
}
