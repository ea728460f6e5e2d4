/*
 * Robolectric tests that start the launcher's Home activity against apps installed through
 * LauncherHost and read back what its views show. The first test checks the drawer, dock and first
 * home page after a normal start. It then checks that the page is saved through LauncherDataStore,
 * destroys Home and starts a new one to see the same page restored. The second test queues
 * AsyncTask work on a paused executor so the app list arrives only after Home's setup has built
 * its pages, then checks both drawers. Each test first clears statics that the shared class loader
 * would carry over from earlier tests.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {

    @Test
    public void startsWithTheInstalledAppsAndRestoresWhatItPlaced() {
        LauncherHost.resetStatics();
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        LauncherHost.installApp("com.example.gallery", "Gallery");
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        // Printed for diagnosis only; no assertion reads it.
        System.out.println(LauncherHost.describe(home));

        // Only inclusion is checked, so label order is free and Gallery may or may not be in the
        // drawer.
        List<String> drawer = LauncherHost.labels(home.appRecycler2);
        assertTrue(drawer.toString(), drawer.containsAll(List.of("Camera", "Notes", "Phone")));
        List<String> dock = LauncherHost.labels(home.dockPage);
        // Each app the launcher names for the dock takes one cell.
        assertEquals(List.of("Camera", "Gallery", "Phone"), dock);
        // The first home page is found by its "View0" tag, as describe does for the current item.
        List<String> page = LauncherHost.labels(home.homePager.findViewWithTag("View0"));
        assertTrue(page.toString(), page.containsAll(List.of("Notes", "Phone", "folder")));
        // Non-null reads show the first start has already written a home page and a folder.
        assertNotNull(LauncherDataStore.readHomePage(home));
        assertNotNull(LauncherDataStore.readFolder(home));

        // The first activity goes through its full teardown before a second Home is built in the
        // same process.
        first.pause().stop().destroy();
        ActivityController<Home> second = LauncherHost.start();
        List<String> restored = LauncherHost.labels(second.get().homePager.findViewWithTag("View0"));
        // Order is not compared; equal sets plus equal sizes mean the labels return with the same
        // count.
        assertEquals(new HashSet<>(page), new HashSet<>(restored));
        assertEquals(page.size(), restored.size());
    }

    @Test
    public void aNewProcessWhoseAppListArrivesLateListsTheNewAppsInBothDrawers() {
        LauncherHost.resetStatics();
        // Written before start so that Home's setup reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("quick_last_key", true).commit();
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        // As after a reboot, the app list arrives after Home's first frame has built its pages.
        PausedExecutorService appListLoading = new PausedExecutorService();
        // AsyncTask work now queues on this executor instead of running, so setup() finishes
        // without the app list.
        ShadowPausedAsyncTask.overrideExecutor(appListLoading);
        Home home = LauncherHost.start().get();
        // The override is cleared before the queued tasks run.
        ShadowPausedAsyncTask.overrideExecutor(null);
        appListLoading.runAll();
        appListLoading.shutdown();
        // Results the tasks posted to the main looper are delivered, then 30 frames let
        // scroller-driven movement advance.
        LauncherHost.settle();
        LauncherHost.drawFrames(home, 30);
        assertEquals(new HashSet<>(List.of("Phone", "Camera", "Notes")), new HashSet<>(LauncherHost.labels(home.appDrawerRecycler)));
        assertEquals(new HashSet<>(List.of("Phone", "Camera", "Notes")), new HashSet<>(LauncherHost.labels(home.recentRecycler)));
        // Cleared again so the listener and app statics do not reach later tests.
        LauncherHost.resetStatics();
    }
}
