/*
 * UI-level Robolectric tests of hiding apps, locking apps behind a PIN, favourite apps in the
 * quick view, the settings screens and in-app purchases. Each test first clears the `AppManager`
 * and `LockManager` singletons and installs the same three apps. Afterwards the test purchase and
 * the static `ScreenUtils` unlock flags are cleared. The private helpers act the user's part.
 * `openForResult` checks that Home asked for an activity with the expected request code and builds
 * it. `returnResult` hands that activity's result back the way the system would. Rows and keypad
 * digits are found by their visible text. Stored state is checked through `LauncherDataStore`
 * reads and through the labels each list shows.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.github.omadahealth.lollipin.lib.managers.LockManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import art.amt.drararen.appcollections.AppManager;

/** Hidden apps, the app lock, favourite apps, settings and purchases. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyAndPurchaseJobsTest {

    @Before
    public void installApps() {
        // Each test starts a new process as far as the launcher's singletons go.
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LockManager.class, "instance", null);
        // The three apps are installed before every test, so each test can refer to Phone, Camera
        // and Notes by label.
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
    }

    @After
    public void emptyTheStore() {
        // A null product and token leave the fake store with no purchase, so the next test's
        // queries fail as in the first part of the purchase test.
        BillingClient.setTestPurchase(null, null);
        ScreenUtils.settingsChanged = false;
        // These unlock flags are statics that outlive a test in the same JVM, so one test's
        // purchase would otherwise unlock features in the next.
        ScreenUtils.proUnlocked = ScreenUtils.homePageUnlocked = ScreenUtils.appDrawerUnlocked = ScreenUtils.dockUnlocked = false;
        ScreenUtils.folderUnlocked = ScreenUtils.notificationUnlocked = ScreenUtils.quickViewUnlocked = ScreenUtils.lockUnlocked = false;
    }

    @Test
    public void hiddenAppsLeaveTheDrawerStayHiddenOnRestartAndComeBackWhenUnhidden() {
        Home home = LauncherHost.start().get();
        // Home must ask for the hidden apps screen under request code 9999, which `openForResult`
        // asserts.
        HideAppActivity hide = openForResult(home, () -> home.openHiddenApps(), HideAppActivity.class, 9999);
        clickRow(hide.hideRecycler, "Camera");
        // Saving the selection finishes the screen with a result, which `returnResult` then passes
        // to Home.
        hide.findViewById(R.id.hbtnGetSelected).performClick();
        returnResult(home, hide);
        assertFalse(LauncherHost.labels(home.appRecycler2).contains("Camera"));

        // The drawer's own popup: a long press on an app, then "hide".
        longPressRow(home.appRecycler2, "Notes");
        // `LayoutUtils.popupWindow` is read as a static field holding the last popup shown, here
        // the drawer's long-press menu.
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.hide_application).performClick();
        LauncherHost.settle();
        assertEquals(List.of("Phone"), LauncherHost.labels(home.appRecycler2));
        // Two apps are stored: Camera from the hide screen and Notes from the drawer's popup, so
        // both routes write to the same store.
        assertEquals(2, LauncherDataStore.readHideApps(home).sehideApp.size());

        // A fresh load of the installed apps (a new process) leaves the stored hidden apps out.
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        Home restarted = LauncherHost.start().get();
        assertEquals(List.of("Phone"), LauncherHost.labels(restarted.appRecycler2));

        hide = openForResult(restarted, () -> restarted.openHiddenApps(), HideAppActivity.class, 9999);
        List<String> hidden = new ArrayList<>();
        // The hide screen's loaded items hold only the stored hidden apps, in the order Camera
        // then Notes.
        for (Object item : hide.dataLoader.items) {
            hidden.add(((ItemContainer) item).getApplable());
        }
        assertEquals(List.of("Camera", "Notes"), hidden);
        // A long press on a hidden app shows its popup, whose information entry opens the app's details.
        longPressRow(hide.hiddenRecycler, "Camera");
        assertTrue(LayoutUtils.popupWindow.isShowing());
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.information).performClick();
        // The application's shadow records starts from any context, so the popup's details intent
        // is found there with a `package:` URI naming the hidden app.
        assertEquals("package:com.example.camera", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Both apps start out selected as hidden, so clicking each again clears it; saving then
        // leaves the stored list empty and all three apps return to the drawer.
        clickRow(hide.hideRecycler, "Camera");
        clickRow(hide.hideRecycler, "Notes");
        hide.findViewById(R.id.hbtnGetSelected).performClick();
        returnResult(restarted, hide);
        assertTrue(LauncherDataStore.readHideApps(restarted).sehideApp.isEmpty());
        assertEquals(List.of("Camera", "Notes", "Phone"), LauncherHost.labels(restarted.appRecycler2));
    }

    @Test
    public void aLockedAppOpensOnlyAfterTheRightPin() {
        Home home = LauncherHost.start().get();
        lockCameraWithPin(home, "1234");

        clickRow(home.appRecycler2, "Camera");
        // Tapping a locked app starts the PIN screen with type 4 instead of the app, and the PIN
        // activity is built from that very intent.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomPinActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(4, ask.getIntExtra("type", -1));
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, ask).setup().get();
        // A wrong PIN starts nothing; only the right one launches Camera and finishes the PIN
        // screen.
        typeOnPad(pin, "0000");
        assertNull(shadowOf(pin).getNextStartedActivity());
        typeOnPad(pin, "1234");
        Intent launch = shadowOf(pin).getNextStartedActivity();
        assertEquals("com.example.camera", launch.getComponent().getPackageName());
        assertTrue(pin.isFinishing());

        // An app that is not locked opens without the PIN (through LauncherApps, which the host
        // does not record).
        clickRow(home.appRecycler2, "Phone");
        assertNull(shadowOf(home).getNextStartedActivity());

        // Saving the lock screen with nothing checked unlocks every app.
        home.openLockActivity();
        LActivity lock = Robolectric.buildActivity(LActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        LauncherHost.settle();
        // Camera is still checked from `lockCameraWithPin`, so this click unchecks it and saving
        // stores no locked apps.
        clickRow(lock.recyclerView, "Camera");
        lock.findViewById(R.id.finally_lock).performClick();
        assertTrue(LauncherDataStore.readLockedApps(home).selockApp.isEmpty());
        // Queued starts are cleared so the next check sees only what the click on Camera starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickRow(home.appRecycler2, "Camera");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withThePopupSetTheLockedAppAsksOnThePinPad() {
        Home home = LauncherHost.start().get();
        lockCameraWithPin(home, "4321");
        // With `lock_popup_key` on, tapping a locked app starts no activity and shows a keypad in
        // a popup instead.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("lock_popup_key", true).commit();

        clickRow(home.appRecycler2, "Camera");
        assertNull(shadowOf(home).getNextStartedActivity());
        KeyboardView pad = LayoutUtils.popupWindow.getContentView().findViewById(R.id.popup_keyboard);
        typeOnKeyboard(pad, "1111");
        // The popup starts the app through the application context, so its start is read from the
        // application's shadow.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        typeOnKeyboard(pad, "4321");
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.camera", launch.getComponent().getPackageName());
    }

    @Test
    public void pickedFavouritesAreStoredAndShownAndTheQuickViewSectionFollowsItsSetting() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        // The quick view's favourite section starts hidden.
        assertEquals(View.GONE, home.folderLayout.getVisibility());

        // Settings > quick view: the favourite apps section is turned on; Home shows it on resume.
        controller.pause();
        PreferenceFragment screen = openSettingsScreen(SettingsActivity.QuickShortLayoutSetting.class);
        Preference quickFav = screen.findPreference("quick_fav_key");
        // Calling the change listener directly does not store the value, so the test commits the
        // preference itself in the next step.
        assertTrue(quickFav.getOnPreferenceChangeListener().onPreferenceChange(quickFav, true));
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("quick_fav_key", true).commit();
        controller.resume();
        LauncherHost.settle();
        // Turning on the favourite section must not mark the search bar as changed.
        assertFalse(ScreenUtils.searchBarVisibilityChanged);
        assertEquals(View.VISIBLE, home.folderLayout.getVisibility());

        FavoriteAppsActivity fav = openForResult(home,
                () -> ((View) home.favoritesRecycler.getParent()).findViewById(R.id.add_fav_apps).performClick(),
                FavoriteAppsActivity.class, 2222);
        clickRow(fav.recyclerView, "Notes");
        fav.findViewById(R.id.btnGetSelected).performClick();
        returnResult(home, fav);
        // The first stored favourite is Notes, and both the favourites list and the quick view
        // list show it.
        assertEquals("com.example.notes", ((ItemContainer) LauncherDataStore.readFavApps(home).sefavApp.get(0)).getPackagename());
        assertEquals(List.of("Notes"), LauncherHost.labels(home.favoritesRecycler));
        assertEquals(List.of("Notes"), LauncherHost.labels(home.folderRecycler2));

        // A new process shows the stored favourites in the quick view too.
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        assertEquals(List.of("Notes"), LauncherHost.labels(LauncherHost.start().get().folderRecycler2));
    }

    @Test
    public void theSettingsListOpensEveryScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<String> titles = new ArrayList<>();
        // Header titles are compared with `containsAll`, so extra headers or another order still
        // pass.
        for (int i = 0; i < settings.getListAdapter().getCount(); i++) {
            titles.add(String.valueOf(((PreferenceActivity.Header) settings.getListAdapter().getItem(i)).title));
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("Desktop", "Dock", "App drawer", "Folder",
                "Notification dots", "Quick view", "App lock", "Upgrade", "About")));
        // `openSettingsScreen` asserts the shown fragment's class, so any screen that fails to
        // open or attach fails this loop.
        for (Class<?> screen : new Class<?>[]{SettingsActivity.DesktopSetting.class, SettingsActivity.DockSetting.class,
                SettingsActivity.DrawerSetting.class, SettingsActivity.FolderSetting.class, SettingsActivity.BadgeSetting.class,
                SettingsActivity.QuickShortLayoutSetting.class, SettingsActivity.LockSetting.class, aboutfragment.class}) {
            openSettingsScreen(screen);
        }
    }

    @Test
    public void aChangedDesktopLabelColourReachesHomeOnResume() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        controller.pause();
        PreferenceFragment screen = openSettingsScreen(SettingsActivity.DesktopSetting.class);
        Preference colour = screen.findPreference("desktop_font_color");
        // `#FFFF0000` is opaque red, which as an int is -65536.
        int red = Color.parseColor("#FFFF0000");
        assertTrue(colour.getOnPreferenceChangeListener().onPreferenceChange(colour, red));
        PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("desktop_font_color", red).commit();
        // The listener alone sets the changed flag; Home clears it once it has applied the colour
        // on resume.
        assertTrue(ScreenUtils.labelColorChanged);

        controller.resume();
        LauncherHost.settle();
        assertFalse(ScreenUtils.labelColorChanged);
        TextView label = labelOf(home.homePager.findViewWithTag("View0"), "Notes");
        assertEquals(red, label.getCurrentTextColor());
    }

    @Test
    public void aPurchaseUnlocksOnlyWhenTheStoreReportsIt() {
        Home home = LauncherHost.start().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        PreferenceFragment purchases = openSettingsScreen(PurchaseFragment.class);
        purchases.getView().findViewById(R.id.dock_purchase).performClick();
        LauncherHost.settle();
        // With no purchase set, the query fails with this toast, and neither the flag nor the
        // stored preference is set.
        assertEquals("Cannot Query Product", ShadowToast.getTextOfLatestToast());
        assertFalse(ScreenUtils.dockUnlocked);
        assertFalse(prefs.getBoolean("unlock_dock", false));
        // `lastQuery` holds the product ids of the latest query, so each purchase button queries
        // just its own product.
        assertEquals(List.of("unlock_dock"), BillingClient.lastQuery());
        purchases.getView().findViewById(R.id.home_page_purchase).performClick();
        assertEquals(List.of("unlock_home_page"), BillingClient.lastQuery());
        purchases.getView().findViewById(R.id.notification_purchase).performClick();
        assertEquals(List.of("unlock_notification"), BillingClient.lastQuery());
        assertFalse(ScreenUtils.homePageUnlocked || ScreenUtils.notificationUnlocked);

        // The store reports the purchase (the test's own call); Home finds it when it connects.
        BillingClient.setTestPurchase("unlock_dock", "token-1");
        LauncherHost.start();
        assertTrue(ScreenUtils.dockUnlocked);
        assertTrue(prefs.getBoolean("unlock_dock", false));
        assertFalse(ScreenUtils.folderUnlocked);
        assertFalse(prefs.getBoolean("unlock_folder", false));

        // The full version unlocks every feature and keeps "pro_unlock", which the next start reads.
        BillingClient.setTestPurchase("yeni_launcher_pro", "token-2");
        LauncherHost.start();
        assertTrue(prefs.getBoolean("pro_unlock", false));
        BillingClient.setTestPurchase(null, null);
        // With the store empty and the folder flag cleared, the third start can unlock features
        // only from the stored `pro_unlock`.
        ScreenUtils.folderUnlocked = false;
        LauncherHost.start();
        assertTrue(ScreenUtils.proUnlocked && ScreenUtils.folderUnlocked && ScreenUtils.lockUnlocked && ScreenUtils.quickViewUnlocked);
    }

    // ---- the user's steps ----

    /** Sets the PIN (type 0, entered twice) from the lock screen, then locks Camera there. */
    private static void lockCameraWithPin(Home home, String code) {
        home.openLockActivity();
        Intent open = shadowOf(home).getNextStartedActivity();
        LActivity lock = Robolectric.buildActivity(LActivity.class, open).setup().get();
        LauncherHost.settle();
        // With no PIN set yet, the lock screen at once asks for one: request code 11, type 0.
        ShadowActivity.IntentForResult askPin = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(11, askPin.requestCode);
        assertEquals(0, askPin.intent.getIntExtra("type", -1));
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, askPin.intent).setup().get();
        // The same code is typed twice, to enter it and then to confirm it.
        typeOnPad(pin, code);
        typeOnPad(pin, code);
        assertTrue(pin.isFinishing());
        clickRow(lock.recyclerView, "Camera");
        lock.findViewById(R.id.finally_lock).performClick();
        assertEquals("com.example.camera", LauncherDataStore.readLockedApps(home).selockApp.get(0).getPackagename());
        // Starts queued so far are cleared so the caller's next `getNextStartedActivity` sees only
        // later starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private interface Step {
        void run();
    }

    /** Runs the step, checks Home asked for the activity under the request code, and starts it. */
    private static <T extends Activity> T openForResult(Home home, Step step, Class<T> type, int requestCode) {
        step.run();
        // Takes the next queued start-for-result request from Home's shadow, which must name the
        // expected activity and request code.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        assertEquals(requestCode, asked.requestCode);
        T activity = Robolectric.buildActivity(type, asked.intent).setup().get();
        // The new activity's setup work runs before the caller acts on it.
        LauncherHost.settle();
        return activity;
    }

    /** The system's part: hands the finished activity's result back to Home. */
    private static void returnResult(Home home, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity shadow = shadowOf(finished);
        // The shadow matches this intent against Home's earlier start-for-result request by
        // component, and so takes the request code from that request.
        Intent request = new Intent(home, finished.getClass());
        shadowOf(home).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        LauncherHost.settle();
    }

    private static PreferenceFragment openSettingsScreen(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        // `:android:show_fragment` makes `PreferenceActivity` open straight on that screen rather
        // than on the header list.
        intent.putExtra(":android:show_fragment", fragment.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        LauncherHost.settle();
        PreferenceFragment shown = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.list_container);
        // If nothing is in the list container, the first fragment the manager holds is taken
        // instead.
        if (shown == null) {
            shown = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        }
        assertEquals(fragment, shown.getClass());
        return shown;
    }

    private static void clickRow(RecyclerView list, String label) {
        // Only rows currently laid out as children are searched, so a row scrolled out of view
        // counts as absent; the error lists the labels that were found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (LauncherHost.labels(row).contains(label)) {
                row.performClick();
                LauncherHost.settle();
                return;
            }
        }
        throw new AssertionError(label + " not in " + LauncherHost.labels(list));
    }

    private static void longPressRow(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (LauncherHost.labels(row).contains(label)) {
                row.performLongClick();
                LauncherHost.settle();
                return;
            }
        }
        throw new AssertionError(label + " not in " + LauncherHost.labels(list));
    }

    private static void typeOnPad(Activity pin, String code) {
        for (char digit : code.toCharArray()) {
            // Each digit is pressed by finding a view whose text is that digit.
            findButton(pin.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        LauncherHost.settle();
    }

    private static void typeOnKeyboard(KeyboardView pad, String code) {
        for (char digit : code.toCharArray()) {
            findButton(pad, String.valueOf(digit)).performClick();
        }
        LauncherHost.settle();
    }

    private static View findButton(View view, String text) {
        // Editable fields are skipped, so an input showing the typed digits is never clicked in
        // place of a key.
        if (view instanceof TextView && !(view instanceof android.widget.EditText)
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView labelOf(View view, String text) {
        List<TextView> out = new ArrayList<>();
        collectLabels(view, out);
        for (TextView label : out) {
            if (text.contentEquals(label.getText())) {
                return label;
            }
        }
        // The assertion message is the label text that was not found.
        throw new AssertionError(text);
    }

    private static void collectLabels(View view, List<TextView> out) {
        // Buttons and empty text views are left out, so `labelOf` returns the first non-button
        // label, depth-first, with matching text.
        if (view instanceof TextView && !(view instanceof Button) && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLabels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
