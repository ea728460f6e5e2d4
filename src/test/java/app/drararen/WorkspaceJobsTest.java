/*
 * Robolectric tests that start the Home activity through LauncherHost and drive it as a user
 * would, with clicks, long-presses, popup menus and a drawn drag gesture. They then check the
 * started intents, the labels of views, SharedPreferences, and what LauncherDataStore reads back.
 * LauncherHost.resetStatics() runs before each test's installs and again after each test. Several
 * tests destroy the first activity and start a second one, which proves a change was stored and is
 * rebuilt from the store rather than only shown. Popups are reached through the static
 * LayoutUtils.popupWindow, read right after the click that opens one.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home page, the dock and the pages of the workspace. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostLauncherApps.class)
public class WorkspaceJobsTest {

    @Before
    public void installApps() {
        // Tests find the menu a click opened through this static field, so it is cleared first; a
        // popup left over from an earlier test would otherwise be read as if this test had opened
        // it.
        LayoutUtils.popupWindow = null;
        // Runs before any install, so the five apps below are added to a reset state and not on
        // top of the previous test's apps.
        LauncherHost.resetStatics();
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        // The default folder gathers the apps with the labels the launcher lists for it.
        LauncherHost.installApp("com.example.chrome", "Chrome");
        LauncherHost.installApp("com.example.maps", "Maps");
    }

    @After
    public void forgetApps() {
        LauncherHost.resetStatics();
    }

    /**
     * Covers three places an icon can be: the first home page (tagged "View0"), the dock and the
     * drawer list, each expected to start the activity named after its package plus ".Main".
     */
    @Test
    public void clickingAnIconLaunchesItsApp() {
        Home home = LauncherHost.start().get();
        LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Notes").performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.notes.Main", started.getComponent().getClassName());

        LauncherHost.viewLabelled(home.dockPage, "Camera").performClick();
        started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.camera.Main", started.getComponent().getClassName());

        LauncherHost.viewLabelled(home.appRecycler2, "Phone").performClick();
        // The drawer's launch is only looked for after settle(), and the assertNotNull message
        // tells that case apart from a wrong component.
        LauncherHost.settle();
        started = shadowOf(home).getNextStartedActivity();
        assertNotNull("drawer click started nothing", started);
        assertEquals("com.example.phone.Main", started.getComponent().getClassName());
    }

    @Test
    public void theDefaultFolderOpensOnItsAppsAndTakesANewName() {
        // These fill the recent strip of the first start, which the folder's apps then join.
        for (String label : new String[]{"Abacus", "Anchor", "Atlas", "Bakery"}) {
            // Package names are built from the lower-cased label, for example "Atlas" gives
            // com.example.atlas.
            LauncherHost.installApp("com.example." + label.toLowerCase(), label);
        }
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        // Before renaming, the folder icon is found by the label "folder".
        View folder = LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "folder");
        folder.performClick();
        LauncherHost.settle();
        // The content view is captured now because the name field lives in this popup, and
        // LayoutUtils.popupWindow may point elsewhere later.
        View popup = LayoutUtils.popupWindow.getContentView();
        FolderView folderView = (FolderView) folder;
        List<String> shown = LauncherHost.labels(folderView.folderRecycler);
        // An exact list, so both the members and their order are checked: Chrome, then Maps.
        assertEquals(List.of("Chrome", "Maps"), shown);

        EditText name = popup.findViewById(R.id.folder_name_edit);
        name.setText("Tools");
        // The DONE editor action commits the name, which is then checked in two places: the folder
        // icon's labels and the first folder in the stored home-page data.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(LauncherHost.labels(folder).contains("Tools"));
        FolderSerData stored = (FolderSerData) LauncherDataStore.readFolder(home).seHomePagefolder.get(0);
        assertEquals("Tools", stored.folderName);

        LauncherHost.viewLabelled(folderView.folderRecycler, "Maps").performClick();
        LauncherHost.settle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("folder click started nothing", started);
        assertEquals("com.example.maps.Main", started.getComponent().getClassName());
        // Launching from inside the folder puts Maps at the head of the recent adapter's list,
        // ahead of the four apps installed above.
        assertEquals("Maps", ((ItemContainer) home.recentAdapter.items.get(0)).getApplable());

        // The first activity is fully torn down before a new one starts, so "Tools" can only come
        // back from stored data.
        first.pause().stop().destroy();
        ViewGroup restored = LauncherHost.start().get().homePager.findViewWithTag("View0");
        assertTrue(LauncherHost.labels(restored).toString(), LauncherHost.labels(restored).contains("Tools"));
    }

    @Test
    public void removingAnAppFromTheHomePageDropsItsViewAndItsStoredEntry() {
        ActivityController<Home> first = LauncherHost.start();
        assertTrue(storedPackages(first.get()).contains("com.example.notes"));
        removeFromHomePage(first.get(), "Notes");
        assertFalse(storedPackages(first.get()).contains("com.example.notes"));

        // After a restart the icons are placed from the store, with other listeners.
        first.pause().stop().destroy();
        Home home = LauncherHost.start().get();
        assertFalse(LauncherHost.labels(home.homePager.findViewWithTag("View0")).contains("Notes"));
        // Phone is removed from an icon built by the restored activity, which shows removal works
        // on icons placed from the store too.
        removeFromHomePage(home, "Phone");
        assertFalse(storedPackages(home).contains("com.example.phone"));
    }

    @Test
    public void anUninstalledAppLeavesItsFolderAndItsStoredEntry() {
        Home home = LauncherHost.start().get();
        LauncherHost.uninstallApp("com.example.maps");
        // The dock and the drawer are checked at once after uninstalling, without a settle or
        // restart.
        assertFalse(LauncherHost.labels(home.dockPage).contains("Maps"));
        assertFalse(LauncherHost.labels(home.appRecycler2).contains("Maps"));
        FolderView folder = (FolderView) LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "folder");
        folder.performClick();
        LauncherHost.settle();
        // Chrome is left as the only app shown in the folder, and the stored folder below keeps
        // exactly one entry for it.
        assertEquals(List.of("Chrome"), LauncherHost.labels(folder.folderRecycler));
        FolderSerData stored = (FolderSerData) LauncherDataStore.readFolder(home).seHomePagefolder.get(0);
        assertEquals(1, stored.foldarData.size());
        assertEquals("com.example.chrome", ((Apps) stored.foldarData.get(0)).packagename);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition gives null for a position that has no
     * laid-out holder; settle() lets that layout happen before the lookup.
     */
    private static View thumbnail(RecyclerView thumbnails, int position) {
        thumbnails.scrollToPosition(position);
        LauncherHost.settle();
        return thumbnails.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Asserts on the same page view it clicked, so a stale view left in the page fails here even
     * though the store may already be updated.
     */
    private static void removeFromHomePage(Home home, String label) {
        ViewGroup page = home.homePager.findViewWithTag("View0");
        LauncherHost.viewLabelled(page, label).performLongClick();
        LauncherHost.settle();
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.remove).performClick();
        LauncherHost.settle();
        assertFalse(LauncherHost.labels(page).contains(label));
    }

    /**
     * Lists the package of every app stored for the home pages, in stored order; each entry is
     * cast to Apps.
     */
    private static List<String> storedPackages(Home home) {
        List<String> out = new ArrayList<>();
        for (Object app : LauncherDataStore.readHomePage(home).seHomePageApp) {
            out.add(((Apps) app).packagename);
        }
        return out;
    }

    /**
     * A fixed screen size and density make the page and thumbnail sizes, and so the touch
     * coordinates below, the same on every run.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void pagesAreAddedDeletedReorderedAndOneIsSetAsTheDefaultHomePage() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        // Every later count is relative to this starting count; with 1 page, the adds give 3, the
        // delete 2, and the default becomes index 1.
        int pages = home.homePager.getAdapter().getCount();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        LauncherHost.longPress(page, page.getWidth() / 2f, page.getHeight() / 2f);
        // The long-press shows the menu, with its ad banner, and starts no other screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, LayoutUtils.popupWindow.getContentView().findViewById(R.id.banner_container_sideBar_media).getVisibility());
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.manage_screen_setting).performClick();
        LauncherHost.settle();
        View manage = LayoutUtils.popupWindow.getContentView();
        RecyclerView thumbnails = manage.findViewById(R.id.recycler_manageScreen);
        // The manage screen shows one thumbnail per pager page.
        assertEquals(pages, thumbnails.getAdapter().getItemCount());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        String pageCount = home.getString(R.string.desktop_page);

        manage.findViewById(R.id.add_page).performClick();
        manage.findViewById(R.id.add_page).performClick();
        LauncherHost.settle();
        assertEquals(pages + 2, home.homePager.getAdapter().getCount());
        assertEquals(pages + 2, thumbnails.getAdapter().getItemCount());
        // The page count is also written to the default preferences, under the key taken from the
        // string resource.
        assertEquals(pages + 2, prefs.getInt(pageCount, 0));

        // Removes the last thumbnail, at index pages + 1.
        thumbnail(thumbnails, pages + 1).findViewById(R.id.remove_page).performClick();
        LauncherHost.settle();
        assertEquals(pages + 1, home.homePager.getAdapter().getCount());
        assertEquals(pages + 1, prefs.getInt(pageCount, 0));

        thumbnail(thumbnails, pages).findViewById(R.id.setHome).performClick();
        // The default is stored as the page's index, here pages, which is now the last page.
        assertEquals(pages, prefs.getInt("default_homePage", 0));
        // The default home page cannot be deleted.
        thumbnail(thumbnails, pages).findViewById(R.id.remove_page).performClick();
        // The count is unchanged after the delete click on the default page.
        assertEquals(pages + 1, home.homePager.getAdapter().getCount());

        // Thumbnail 0 held and dragged past thumbnail 1: the first page's icons move to page 1.
        View from = thumbnail(thumbnails, 0), to = thumbnails.findViewHolderForAdapterPosition(1).itemView;
        // y is the thumbnails' middle row; x1 lands a quarter of a width past the centre of
        // thumbnail 1 when both have the same width, for example x0 = 100 and right edges 200 and
        // 400 with width 200 give x1 = 100 + 200 + 50 = 350.
        float y = from.getTop() + from.getHeight() / 2f, x0 = from.getLeft() + from.getWidth() / 2f, x1 = x0 + to.getRight() - from.getRight() + from.getWidth() / 4f;
        // All events of the gesture share this down time, as one MotionEvent gesture requires.
        long down = SystemClock.uptimeMillis();
        thumbnails.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Holding still for a second lets the long press that starts the drag fire before any move
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 20; i++) {
            // Twenty even steps from x0 to x1 (step 10 is halfway), with a frame drawn after each
            // so the drag can follow the finger.
            thumbnails.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20f, y, 0));
            LauncherHost.drawFrames(home, 1);
        }
        thumbnails.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y, 0));
        LauncherHost.settle();

        // The next start builds the stored number of pages, in the new order, and opens on the default one.
        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        assertEquals(pages + 1, next.homePager.getAdapter().getCount());
        // The new activity opens on the stored default index, pages.
        assertEquals(pages, next.homePager.getCurrentItem());
        assertFalse(LauncherHost.labels((View) next.homeAdapter.pages.get(0)).contains("Notes"));
        // Notes, which started on page 0, is now on page 1 because the drag swapped the first two
        // pages' contents.
        assertTrue(LauncherHost.labels((View) next.homeAdapter.pages.get(1)).contains("Notes"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void deletingAPageBeforeTheDefaultOneMovesTheLaterPagesAppsAndTheDefaultDown() {
        // Three pages with index 2 as the default are stored before the first start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("desktop_page", 3).putInt("default_homePage", 2).commit();
        ActivityController<Home> first = LauncherHost.start();
        SerialHomePage stored = LauncherDataStore.readHomePage(first.get());
        // Every stored home-page app is moved to page index 2, written back, and the activity
        // restarted, so the layout below is built from the edited store.
        for (Object app : stored.seHomePageApp) {
            ((Apps) app).pagenum = 2;
        }
        LauncherDataStore.writeHomePage(stored, first.get());
        first.pause().stop().destroy();
        ActivityController<Home> second = LauncherHost.start();
        Home home = second.get();
        ViewGroup page = (ViewGroup) home.homeAdapter.pages.get(2);
        assertTrue(LauncherHost.labels(page).contains("Notes"));
        LauncherHost.longPress(page, page.getWidth() / 2f, page.getHeight() / 2f);
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.manage_screen_setting).performClick();
        LauncherHost.settle();
        RecyclerView thumbnails = LayoutUtils.popupWindow.getContentView().findViewById(R.id.recycler_manageScreen);
        // Deletes page 1, which lies before the default page 2.
        thumbnail(thumbnails, 1).findViewById(R.id.remove_page).performClick();
        LauncherHost.settle();

        second.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        // Of pages 0, 1 and 2, deleting page 1 leaves two pages; the default moves from 2 to 1,
        // and the apps stored on page 2 are now found on page 1.
        assertEquals(2, next.homePager.getAdapter().getCount());
        assertEquals(1, next.homePager.getCurrentItem());
        assertTrue(LauncherHost.labels((View) next.homeAdapter.pages.get(1)).contains("Notes"));
    }

    @Test
    public void theIconPackPickerListsAnInstalledIconPack() {
        // An icon pack: an activity that answers the action icon packs declare.
        ComponentName pack = new ComponentName("com.example.icons", "com.example.icons.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity is registered first, then given a filter for the icon-pack action.
        packages.addActivityIfNotPresent(pack);
        packages.addIntentFilterForActivity(pack, new IntentFilter("com.anddoes.launcher.THEME"));
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        LauncherHost.longPress(page, page.getWidth() / 2f, page.getHeight() / 2f);
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.icon_theme).performClick();
        // The icon theme item starts the picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.intent.getAction());
        // What the system's picker lists: the activities that answer the intent it is handed.
        List<ResolveInfo> listed = home.getPackageManager().queryIntentActivities(pick.intent.getParcelableExtra(Intent.EXTRA_INTENT), 0);
        // Exactly one match: the activity registered above, and no other.
        assertEquals(1, listed.size());
        assertEquals("com.example.icons.Main", listed.get(0).activityInfo.name);
    }
}
