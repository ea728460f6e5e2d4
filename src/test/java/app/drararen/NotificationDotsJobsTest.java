/*
 * Robolectric tests that drive the launcher's notification listener by hand and check, for each
 * package, the dot state of its icons on a home page, the dock and the app drawer. Static launcher
 * state is reset around every test. `post` only registers a notification as active on the
 * listener's shadow. Each test then either passes it to `onNotificationPosted` or leaves it to be
 * found when Home starts. Dot state is read two ways: from the badge info on the views'
 * `ItemContainer` tags, and from red pixels in a rendered icon.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostNotificationRanking.class)
public class NotificationDotsJobsTest {

    /**
     * Resetting both before and after keeps static launcher state from leaking into this test or
     * out of it into the next.
     */
    @Before
    @After
    public void freshProcess() {
        LauncherHost.resetStatics();
    }

    /** For each icon of the package under the view: whether it carries a dot. */
    private static List<Boolean> dots(View view, String packageName) {
        // Depth-first walk that adds one entry per tagged view of the package, so an app shown on
        // a page, the dock and the drawer gives several entries under a common root.
        List<Boolean> out = new ArrayList<>();
        if (view.getTag() instanceof ItemContainer && packageName.equals(((ItemContainer) view.getTag()).packagename)) {
            out.add(((ItemContainer) view.getTag()).getBadgeInfo() != null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(dots(((ViewGroup) view).getChildAt(i), packageName));
            }
        }
        return out;
    }

    /** Whether a red dot is drawn over the package's icon in the view (the dot's default colour is red). */
    private static boolean dotDrawn(View view, String packageName) {
        // Only a tagged view that holds an `img_icon_hori` child is rendered, and its icon's
        // parent is drawn, so anything drawn beside the icon in that container is captured too.
        if (view.getTag() instanceof ItemContainer && packageName.equals(((ItemContainer) view.getTag()).packagename)
                && view.findViewById(R.id.img_icon_hori) != null) {
            View parent = (View) view.findViewById(R.id.img_icon_hori).getParent();
            // The bitmap takes the parent's laid-out size, so the view must already be measured; a
            // zero width or height makes `createBitmap` throw `IllegalArgumentException`.
            Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
            parent.draw(new Canvas(bitmap));
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int pixel = bitmap.getPixel(x, y);
                    // A pixel counts as red only if red is above 220 and green and blue are both
                    // below 40: (255,0,0) matches, while (230,50,50) fails because its green is
                    // 50.
                    if (Color.red(pixel) > 220 && Color.green(pixel) < 40 && Color.blue(pixel) < 40) {
                        return true;
                    }
                }
            }
        }
        // The search stops at the first child subtree that has a red pixel.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (dotDrawn(((ViewGroup) view).getChildAt(i), packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertDots(boolean expected, View view, String packageName) {
        List<Boolean> found = dots(view, packageName);
        // Fails first on no icons, so an expected false can't pass just because the package is
        // absent from the view.
        assertFalse(packageName + " has no icon here", found.isEmpty());
        // Any icon that disagrees fails the check, e.g. found [true, false] with expected true;
        // the message shows the whole list.
        assertFalse(found.toString(), found.contains(!expected));
    }

    @Test
    public void postedNotificationPutsADotOnTheAppsIconsAndRemovingItTakesItAway() {
        Context context = RuntimeEnvironment.getApplication();
        // Dots are on: the settings screen stores "isNotification" once notification access is granted.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isNotification", true).commit();
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        Home home = LauncherHost.start().get();
        // The system binds the listener service and connects it.
        NotificationListener service = Robolectric.setupService(NotificationListener.class);
        service.onListenerConnected();
        // Each change to the listener is followed by `settle` before any view is checked.
        LauncherHost.settle();

        // Two notifications under ids 7 and 8 give different keys, so removing one later leaves
        // the other active.
        StatusBarNotification call = post(service, "com.example.phone", 7, "Missed call");
        service.onNotificationPosted(call);
        StatusBarNotification voicemail = post(service, "com.example.phone", 8, "Voicemail");
        service.onNotificationPosted(voicemail);
        LauncherHost.settle();

        View page = home.homePager.findViewWithTag("View0");
        assertDots(true, page, "com.example.phone");
        assertDots(true, home.dockPage, "com.example.phone");
        assertDots(true, home.appRecycler2, "com.example.phone");
        // Notes has no notification, so its icon on the same page stays undotted; dots are per
        // package, not per page.
        assertDots(false, page, "com.example.notes");
        assertTrue(dotDrawn(home.dockPage, "com.example.phone"));

        // The dot stays while any of the app's notifications is left.
        service.cancelNotification(call.getKey());
        // The notification is cancelled on the shadow first, so the active list already lacks it
        // when the removal callback arrives.
        service.onNotificationRemoved(call);
        LauncherHost.settle();
        // The voicemail is still active, so the phone icon keeps its dot after one of its two
        // notifications is gone.
        assertDots(true, page, "com.example.phone");
        service.cancelNotification(voicemail.getKey());
        service.onNotificationRemoved(voicemail);
        LauncherHost.settle();
        assertDots(false, page, "com.example.phone");
        assertDots(false, home.dockPage, "com.example.phone");
        assertDots(false, home.appRecycler2, "com.example.phone");
        assertFalse(dotDrawn(home.dockPage, "com.example.phone"));
    }

    private static StatusBarNotification post(NotificationListener service, String packageName, int id, String title) {
        // A channel id is given to the builder, and a null title builds a notification with no
        // content text, as the second test uses.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "messages")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).build();
        // Arguments are package, op package, id, null tag, this process's uid, pid 0, the
        // notification, user, no group key and post time; the key is built from user, package, id,
        // tag and uid.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
        // Only adds the notification to the shadow's active list; no listener callback is made
        // here.
        shadowOf(service).addActiveNotification(sbn);
        return sbn;
    }

    @Test
    public void notificationsActiveBeforeTheLauncherStartsShowDotsButOnesWithoutTextDoNot() {
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        // The listener is connected and both notifications are made active before Home exists, and
        // `onNotificationPosted` is never called for them, so any dot must come from what is
        // active at start.
        NotificationListener service = Robolectric.setupService(NotificationListener.class);
        service.onListenerConnected();
        post(service, "com.example.camera", 1, "Photo saved");
        post(service, "com.example.notes", 2, null);
        Home home = LauncherHost.start().get();

        assertDots(true, home.dockPage, "com.example.camera");
        assertDots(true, home.appRecycler2, "com.example.camera");
        assertDots(false, home.homePager.findViewWithTag("View0"), "com.example.notes");

        // A notification without text, posted later, still shows no dot.
        service.onNotificationPosted(post(service, "com.example.phone", 3, null));
        LauncherHost.settle();
        assertDots(false, home.dockPage, "com.example.phone");
    }

    @Test
    public void turningSystemBadgingOffUnbindsTheListenerAndOnAgainRebindsIt() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isNotification", true).commit();
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.start();
        NotificationListener service = Robolectric.setupService(NotificationListener.class);
        service.onListenerConnected();
        // The rebind count is a static on the shadow class and adds up across calls, so the test
        // reads a baseline rather than assuming zero.
        int rebinds = ShadowNotificationListenerService.getRebindRequestCount();

        // The secure setting `notification_badging` set to 0 is the system-wide switch for badges;
        // 1 turns it back on below.
        Settings.Secure.putInt(context.getContentResolver(), "notification_badging", 0);
        LauncherHost.settle();
        // The unbind count is kept per service shadow, so exactly one unbind request from this
        // instance is expected.
        assertEquals(1, shadowOf(service).getUnbindRequestCount());
        assertEquals(rebinds, ShadowNotificationListenerService.getRebindRequestCount());
        Settings.Secure.putInt(context.getContentResolver(), "notification_badging", 1);
        LauncherHost.settle();
        assertEquals(rebinds + 1, ShadowNotificationListenerService.getRebindRequestCount());
    }
}
