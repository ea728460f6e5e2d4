package app.drararen;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.widget.ListAdapter;

import java.util.List;

/**
 * Launcher settings: a header list whose rows open the settings screens below, plus the purchase
 * and about screens. Other screens open one of them directly with the ":android:show_fragment"
 * extra. Every change goes through SettingsChangeListener, which raises the ScreenUtils flags
 * that Home reads when it resumes.
 */
public class SettingsActivity extends DelegatingPreferenceActivity {

    /** Entries of the page-transition lists; the index is the stored value (Home's switch). */
    static final String[] TRANSITIONS = {"None", "Default", "Accordion", "Background to foreground",
            "Cube in", "Cube out", "Depth page", "Drawer", "Flip horizontal", "Flip vertical",
            "Foreground to background", "Rotate down", "Rotate up", "Scale in out", "Tablet",
            "Zoom in", "Zoom out slide"};

    /** Entries of the drawer style list: 0 pages by category, 1 is the list with the letter bar. */
    static final String[] DRAWER_STYLES = {"Paged by category", "Vertical list"};

    private List<Header> headers;

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.settings_headers, target);
        headers = target;
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        if (adapter == null || headers == null) {
            super.setListAdapter(adapter);
            return;
        }
        super.setListAdapter(new PreferenceHeaderAdapter(this, headers, R.layout.settings_header_item, true));
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return DesktopSetting.class.getName().equals(fragmentName)
                || DockSetting.class.getName().equals(fragmentName)
                || DrawerSetting.class.getName().equals(fragmentName)
                || FolderSetting.class.getName().equals(fragmentName)
                || BadgeSetting.class.getName().equals(fragmentName)
                || QuickShortLayoutSetting.class.getName().equals(fragmentName)
                || LockSetting.class.getName().equals(fragmentName)
                || PurchaseFragment.class.getName().equals(fragmentName)
                || aboutfragment.class.getName().equals(fragmentName);
    }

    /**
     * Hands every preference of the group, nested groups included, to SettingsChangeListener.
     */
    static void listenToChanges(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                listenToChanges((PreferenceGroup) preference);
            } else {
                preference.setOnPreferenceChangeListener(new SettingsChangeListener());
            }
        }
    }

    /**
     * Fills a list whose stored values are the entry indexes as strings ("0", "1" ...).
     */
    static void setIndexedEntries(ListPreference preference, String[] entries) {
        String[] values = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            values[i] = String.valueOf(i);
        }
        preference.setEntries(entries);
        preference.setEntryValues(values);
    }

    public static class DesktopSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_desktop);
            setIndexedEntries((ListPreference) findPreference(getString(R.string.desktop_effect)), TRANSITIONS);
            listenToChanges(getPreferenceScreen());
        }
    }

    public static class DockSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_dock);
            listenToChanges(getPreferenceScreen());
        }
    }

    public static class DrawerSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_drawer);
            setIndexedEntries((ListPreference) findPreference(getString(R.string.app_drawer_style_key)), DRAWER_STYLES);
            setIndexedEntries((ListPreference) findPreference(getString(R.string.drawer_scrolleffect)), TRANSITIONS);
            listenToChanges(getPreferenceScreen());
        }
    }

    public static class FolderSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_folder);
            listenToChanges(getPreferenceScreen());
        }
    }

    /**
     * Notification dots: the access entry follows the system badging setting while the screen
     * exists.
     */
    public static class BadgeSetting extends PreferenceFragment {
        private NotificationAccessPreference accessPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_badges);
            listenToChanges(getPreferenceScreen());
            accessPreference = new NotificationAccessPreference(getActivity().getContentResolver(), getActivity());
            accessPreference.bindPreference(findPreference("notification_access"));
            accessPreference.observe("notification_badging");
        }

        @Override
        public void onDestroy() {
            accessPreference.unregister();
            super.onDestroy();
        }
    }

    public static class QuickShortLayoutSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_quick_view);
            listenToChanges(getPreferenceScreen());
        }
    }

    public static class LockSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_lock);
            listenToChanges(getPreferenceScreen());
        }
    }
}
