/*
 * Robolectric tests of the dock. One checks that an app removed through its long-press popup stays
 * out of the dock and out of the store across restarts. The other checks that a changed column
 * count lays the dock out again on the next resume. installApps clears the shared popup and
 * statics and installs four apps before each test. storedDock reads the dock labels back from
 * LauncherDataStore, so each step can compare the views with what was saved.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The dock: its apps' popup and its column count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DockJobsTest {

    @Before
    public void installApps() {
        // popupWindow is static, so clearing it keeps a popup left over from an earlier test from
        // being clicked.
        LayoutUtils.popupWindow = null;
        LauncherHost.resetStatics();
        // Apps whose labels the launcher puts in the dock on the first start.
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.chrome", "Chrome");
        LauncherHost.installApp("com.example.maps", "Maps");
    }

    @After
    public void forgetApps() {
        LauncherHost.resetStatics();
    }

    private static List<String> storedDock(Home home) {
        List<String> out = new ArrayList<>();
        for (ItemContainer app : LauncherDataStore.readDockApps(home).seHomePageApp) {
            out.add(app.getApplable());
        }
        return out;
    }

    /**
     * Checks both the dock's views and the stored dock, since a removal that only touches the view
     * would come back after a restart.
     */
    private static void removeFromDock(Home home, String label) {
        LauncherHost.viewLabelled(home.dockPage, label).performLongClick();
        LauncherHost.settle();
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.remove).performClick();
        LauncherHost.settle();
        assertFalse(LauncherHost.labels(home.dockPage).contains(label));
        assertFalse(storedDock(home).toString(), storedDock(home).contains(label));
    }

    @Test
    public void anAppRemovedFromTheDockStaysAwayAfterARestart() {
        ActivityController<Home> first = LauncherHost.start();
        assertTrue(storedDock(first.get()).toString(), storedDock(first.get()).contains("Camera"));
        // Dock items placed on the first start.
        removeFromDock(first.get(), "Camera");
        // The activity is destroyed before the next start, so the second Home builds its dock from
        // the store, not from the first start's defaults.
        first.pause().stop().destroy();

        // Dock items restored from the store, with their own popup.
        ActivityController<Home> second = LauncherHost.start();
        Home home = second.get();
        assertFalse(LauncherHost.labels(home.dockPage).contains("Camera"));
        assertTrue(LauncherHost.labels(home.dockPage).contains("Phone"));
        removeFromDock(home, "Phone");
        second.pause().stop().destroy();

        // The third start shows that both removals persisted, while Maps, which was never removed,
        // is still present.
        List<String> dock = LauncherHost.labels(LauncherHost.start().get().dockPage);
        assertFalse(dock.toString(), dock.contains("Camera") || dock.contains("Phone"));
        assertTrue(dock.toString(), dock.contains("Maps"));
    }

    @Test
    public void theDockColumnCountLaysTheDockOutAgainOnResume() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        // The activity is paused before the setting changes, so the following resume is what
        // applies it.
        controller.pause();
        SettingsEffectsJobsTest.slide(SettingsActivity.DockSetting.class, "dock_column", 3);
        controller.resume();
        LauncherHost.settle();

        // Three columns, each item 7dp inside its column.
        int screen = LayoutUtils.getScreenWidth();
        int inset = ScreenUtils.dpToPx(7.0f, home);
        List<Integer> lefts = new ArrayList<>();
        for (int i = 0; i < home.dockPage.getChildCount(); i++) {
            View item = home.dockPage.getChildAt(i);
            // Only children tagged with an ItemContainer are dock apps; any other children are
            // skipped.
            if (item.getTag() instanceof ItemContainer) {
                assertEquals(screen / 3 - 2 * inset, item.getLayoutParams().width);
                lefts.add(item.getLeft());
            }
        }
        // Each item sits one inset into its column. With a 720px screen and a 14px inset, the
        // lefts are 14, 254 and 494, and every width is 240 - 28 = 212.
        assertEquals(List.of(inset, screen / 3 + inset, screen * 2 / 3 + inset), lefts);
    }
}
