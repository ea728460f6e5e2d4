/*
 * Robolectric tests that drive the launcher's drag and drop with simulated drag events and check
 * where icons, apps and folders end up. Each test starts Home through LauncherHost and
 * long-presses a view with startDrag, which returns the drag layer and seeds the finger position.
 * It then steers the finger with move, moveAndDrop or hold. It checks the live views, the layout
 * LauncherDataStore has saved, and often a freshly started Home that reads that saved layout. The
 * finger position lives in the static fingerX and fingerY, so startDrag must come before any move
 * in a test. Setup and teardown reset LauncherHost and HostDragAndDrop, so every test begins with
 * the same five apps.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Dragging icons: on the home page, from the drawer, into the dock, onto one another. The screen
 * is a phone's (1080 x 1920 px): on Robolectric's default 320 px one the 60 px strips at the sides,
 * where a held drag turns the home page, cover most of the outer columns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostLauncherApps.class, HostDragAndDrop.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class DragDropJobsTest {
    // Last point the simulated finger reached, in window coordinates. startDrag seeds it, move
    // advances it, and every drag event starts its path from here.
    private static float fingerX;
    private static float fingerY;

    @Before
    public void installApps() {
        // LayoutUtils keeps its popup in a static field; clearing it keeps a popup opened by an
        // earlier test from being seen here.
        LayoutUtils.popupWindow = null;
        HostDragAndDrop.reset();
        LauncherHost.resetStatics();
        // The expected dock and page labels in the tests below rest on exactly these five apps.
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        LauncherHost.installApp("com.example.chrome", "Chrome");
        LauncherHost.installApp("com.example.maps", "Maps");
    }

    @After
    public void forgetApps() {
        // Resetting again after the test keeps these apps and any drag state from reaching later
        // tests in the same sandbox.
        LauncherHost.resetStatics();
        HostDragAndDrop.reset();
    }

    @Test
    public void anIconMovedToAFreeCellStaysThereAfterARestart() {
        // The controller is kept so the activity can be destroyed and started again, which shows
        // whether the move was saved.
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        // "View0" is the tag of the first home page; the test looks up icons by their label there.
        View notes = LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Notes");
        PageLayout layer = startDrag(home, notes);
        // The target cell's rectangle is in window coordinates, so it can be compared directly
        // with centre() of any view.
        Rect target = cell(layer, 2, 2);
        moveAndDrop(home, target.centerX(), target.centerY());
        // The same view object is checked, so the launcher must move the existing icon rather than
        // only saving the new cell.
        assertTrue(target.contains(centre(notes)[0], centre(notes)[1]));

        // A full pause, stop and destroy, then a new start, makes the new Home build its page from
        // stored data alone.
        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        View restored = LauncherHost.viewLabelled(next.homePager.findViewWithTag("View0"), "Notes");
        assertTrue(target.contains(centre(restored)[0], centre(restored)[1]));
        // The drag left the dock as it was.
        assertEquals(List.of("Camera", "Chrome", "Maps", "Phone"), LauncherHost.labels(next.dockPage));
    }

    @Test
    public void anAppDraggedFromTheDrawerIsAddedToTheHomePage() {
        Home home = LauncherHost.start().get();
        // Vertical page 2 is the drawer; the drawn frames let the pager finish scrolling before
        // the long press.
        home.verticalPager.setCurrentItem(2);
        LauncherHost.drawFrames(home, 30);
        PageLayout layer = startDrag(home, LauncherHost.viewLabelled(home.appRecycler2, "Camera"));
        Rect target = cell(layer, 2, 2);
        moveAndDrop(home, target.centerX(), target.centerY());
        // The drag took the launcher back to the home page; the drawer keeps the app.
        assertEquals(1, home.verticalPager.getCurrentItem());
        View placed = LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Camera");
        assertTrue(target.contains(centre(placed)[0], centre(placed)[1]));
        assertTrue(LauncherHost.labels(home.appRecycler2).contains("Camera"));
        // storedPackages reads the saved home page, so this checks persistence and not only the
        // view tree.
        assertTrue(storedPackages(home).contains("com.example.camera"));
    }

    @Test
    public void anIconDroppedOnTheDockMovesIntoTheDock() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        startDrag(home, LauncherHost.viewLabelled(page, "Notes"));
        // The dock's fifth and last column is free.
        int[] dock = new int[2];
        home.dockPage.getLocationInWindow(dock);
        // If the dock's five columns are equal, 9/10 of its width falls in the last one; on a 1080
        // px dock that is 972 px, past the 864 px where the fifth column starts.
        moveAndDrop(home, dock[0] + home.dockPage.getWidth() * 9 / 10, dock[1] + home.dockPage.getHeight() / 2);
        assertEquals(List.of("Camera", "Chrome", "Maps", "Phone", "Notes"), LauncherHost.labels(home.dockPage));
        assertFalse(LauncherHost.labels(page).contains("Notes"));
        assertFalse(storedPackages(home).contains("com.example.notes"));
        List<String> stored = new ArrayList<>();
        // Each saved dock entry becomes "package@column"; column 4 is the zero-based fifth column.
        for (ItemContainer app : LauncherDataStore.readDockApps(home).seHomePageApp) {
            stored.add(app.packagename + "@" + app.column);
        }
        // The stored list is the failure message, so a wrong column shows up in the report.
        assertTrue(stored.toString(), stored.contains("com.example.notes@4"));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        assertEquals(List.of("Camera", "Chrome", "Maps", "Phone", "Notes"), LauncherHost.labels(next.dockPage));
        assertFalse(LauncherHost.labels(next.homePager.findViewWithTag("View0")).contains("Notes"));
    }

    @Test
    public void aDockAppMovedToTheFreeDockColumnStaysThere() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        View camera = LauncherHost.viewLabelled(home.dockPage, "Camera");
        startDrag(home, camera);
        int[] dock = new int[2];
        home.dockPage.getLocationInWindow(dock);
        int x = dock[0] + home.dockPage.getWidth() * 9 / 10;
        // The finger first rises two icon heights above Camera, out of the dock, then comes down
        // into the free last column, so the drag really leaves and re-enters the dock.
        moveAndDrop(home, x, centre(camera)[1] - camera.getHeight() * 2, x, dock[1] + home.dockPage.getHeight() / 2);
        assertEquals(List.of("Chrome", "Maps", "Phone", "Camera"), LauncherHost.labels(home.dockPage));
        // Camera's left edge must now lie right of Phone's, as it sits in the last column.
        assertTrue(camera.getLeft() > LauncherHost.viewLabelled(home.dockPage, "Phone").getLeft());

        first.pause().stop().destroy();
        DockPage restored = LauncherHost.start().get().dockPage;
        // After the restart Camera has the same left edge, so its saved column was restored.
        assertEquals(camera.getLeft(), LauncherHost.viewLabelled(restored, "Camera").getLeft());
    }

    @Test
    public void anAppDraggedOutOfTheDockMovesToTheHomePage() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        PageLayout layer = startDrag(home, LauncherHost.viewLabelled(home.dockPage, "Camera"));
        Rect target = cell(layer, 2, 2);
        moveAndDrop(home, target.centerX(), target.centerY());
        View placed = LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Camera");
        assertTrue(target.contains(centre(placed)[0], centre(placed)[1]));
        // Camera leaves the dock; the other three keep their order.
        assertEquals(List.of("Chrome", "Maps", "Phone"), LauncherHost.labels(home.dockPage));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        assertEquals(List.of("Chrome", "Maps", "Phone"), LauncherHost.labels(next.dockPage));
        placed = LauncherHost.viewLabelled(next.homePager.findViewWithTag("View0"), "Camera");
        assertTrue(target.contains(centre(placed)[0], centre(placed)[1]));
    }

    @Test
    public void aFolderMovedToAFreeCellStaysThereAfterARestart() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        // The first page's default layout holds a folder whose label is "folder".
        View folder = LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "folder");
        PageLayout layer = startDrag(home, folder);
        Rect target = cell(layer, 2, 3);
        moveAndDrop(home, target.centerX(), target.centerY());
        assertTrue(target.contains(centre(folder)[0], centre(folder)[1]));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        View restored = LauncherHost.viewLabelled(next.homePager.findViewWithTag("View0"), "folder");
        assertTrue(target.contains(centre(restored)[0], centre(restored)[1]));
        // The folder's contents come back with it, in their order.
        assertEquals(List.of("Chrome", "Maps"), folderApps((FolderView) restored));
    }

    @Test
    public void anAppDroppedOnAnAppMakesAFolderAndOnAFolderJoinsIt() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        // Notes onto Maps, coming down from the free cell above Maps.
        int[] maps = centre(LauncherHost.viewLabelled(page, "Maps"));
        PageLayout layer = startDrag(home, LauncherHost.viewLabelled(page, "Notes"));
        Rect above = cell(layer, 2, 2);
        // The path ends on Maps coming from the free cell above, so the finger does not pass over
        // other icons first.
        moveAndDrop(home, above.centerX(), above.centerY(), maps[0], maps[1]);
        // Whatever now sits under Maps's old centre must be a FolderView; the cast fails the test
        // otherwise.
        FolderView made = (FolderView) ViewHitTest.findChildUnder(page, maps[0], maps[1]);
        // The dragged app comes first, then the app it was dropped on.
        assertEquals(List.of("Notes", "Maps"), folderApps(made));
        // Chrome onto that folder, by way of the free cells above.
        layer = startDrag(home, LauncherHost.viewLabelled(page, "Chrome"));
        moveAndDrop(home, cell(layer, 2, 3).centerX(), cell(layer, 2, 3).centerY(),
                above.centerX(), above.centerY(), maps[0], maps[1]);
        assertEquals(List.of("Notes", "Maps", "Chrome"), folderApps(made));
        // Of the saved loose home page apps only Phone remains; the three in the folder are no
        // longer listed on their own.
        assertEquals(List.of("com.example.phone"), storedPackages(home));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        // After the restart the folder is found again at the same window point.
        FolderView restored = (FolderView) ViewHitTest.findChildUnder(next.homePager.findViewWithTag("View0"), maps[0], maps[1]);
        assertEquals(List.of("Notes", "Maps", "Chrome"), folderApps(restored));
    }

    @Test
    public void anAppDroppedOnADockAppMakesADockFolder() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        View maps = LauncherHost.viewLabelled(home.dockPage, "Maps");
        int[] at = centre(maps);
        startDrag(home, LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Notes"));
        // The finger approaches Maps from two icon heights above, so it enters the dock from the
        // home page side.
        moveAndDrop(home, at[0], at[1] - maps.getHeight() * 2, at[0], at[1]);
        // getLeft and getTop are relative to the dock, so this point lies just inside Maps's old
        // bounds in the dock's own coordinates.
        FolderView made = (FolderView) ViewHitTest.findChildUnder(home.dockPage, maps.getLeft() + 1, maps.getTop() + 1);
        assertEquals(List.of("Notes", "Maps"), folderApps(made));
        // The folder takes Maps's place among the dock's labels.
        assertEquals(List.of("Camera", "Chrome", "Phone", "folder"), LauncherHost.labels(home.dockPage));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        assertEquals(List.of("Camera", "Chrome", "Phone", "folder"), LauncherHost.labels(next.dockPage));
        made = (FolderView) ViewHitTest.findChildUnder(next.dockPage, maps.getLeft() + 1, maps.getTop() + 1);
        assertEquals(List.of("Notes", "Maps"), folderApps(made));
    }

    @Test
    public void anIconDroppedOnTheClockStaysWhereItShows() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        View notes = LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Notes");
        PageLayout layer = startDrag(home, notes);
        // Row 0 holds the clock widget: the icon stays on the last free cell it passed.
        Rect free = cell(layer, 1, 2);
        moveAndDrop(home, free.centerX(), free.centerY(), cell(layer, 0, 2).centerX(), cell(layer, 0, 2).centerY());
        // The icon is on the free cell it passed last, not under the final finger point.
        assertTrue(free.contains(centre(notes)[0], centre(notes)[1]));

        first.pause().stop().destroy();
        View restored = LauncherHost.viewLabelled(LauncherHost.start().get().homePager.findViewWithTag("View0"), "Notes");
        assertTrue(free.contains(centre(restored)[0], centre(restored)[1]));
    }

    @Test
    public void anIconHeldOnTheLeftOfATakenCellMovesItsAppRight() throws InterruptedException {
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        View maps = LauncherHost.viewLabelled(page, "Maps");
        PageLayout layer = startDrag(home, LauncherHost.viewLabelled(page, "Chrome"));
        Rect mapsCell = cell(layer, 4, 2);
        // The app moves aside once the finger has rested 400 ms (wall clock) left of the icon's
        // core and in the cell's left strip (its left edge to its right edge less width / 1.4).
        move(home, mapsCell.left + mapsCell.width() / 8, mapsCell.centerY());
        // 1500 ms is far longer than the 400 ms the hover needs, and hold resends the position
        // every 100 ms.
        hold(home, 1500);
        // Maps has shifted one column right, from column 2 to column 3.
        assertTrue(cell(layer, 4, 3).contains(centre(maps)[0], centre(maps)[1]));
    }

    @Test
    public void aWidgetHeldOnTheLeftOfARunOfIconsPushesTheRunRightInItsOrder() throws InterruptedException {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        // The widget is placed the way a user would, through the launcher's menu.
        View widget = WidgetShortcutJobsTest.placeWidgetThroughMenu(home, page);
        View phone = LauncherHost.viewLabelled(page, "Phone");
        View chrome = LauncherHost.viewLabelled(page, "Chrome");
        // Chrome and Phone side by side in row 3, columns 2 and 3; column 4 is free.
        PageLayout layer = startDrag(home, phone);
        // These two drags line up Chrome and Phone as the comment above describes.
        moveAndDrop(home, cell(layer, 3, 3).centerX(), cell(layer, 3, 3).centerY());
        layer = startDrag(home, chrome);
        moveAndDrop(home, cell(layer, 3, 2).centerX(), cell(layer, 3, 2).centerY());

        layer = startDrag(home, widget);
        // 13 px left of Chrome's cell puts the widget's finger just before the run.
        move(home, cell(layer, 3, 2).left - 13, cell(layer, 3, 2).centerY());
        hold(home, 1500);
        // Both icons moved one column right and kept their order: Chrome in column 3, Phone in
        // column 4.
        assertTrue(cell(layer, 3, 3).contains(centre(chrome)[0], centre(chrome)[1]));
        assertTrue(cell(layer, 3, 4).contains(centre(phone)[0], centre(phone)[1]));
    }

    @Test
    public void aSearchResultDraggedOntoTheDockJoinsIt() {
        Home home = LauncherHost.start().get();
        for (int i = 0; i < 4; i++) {
            LauncherHost.swipe(home, 5f, 5f, 5f, 5f); // taps the first-run tour's coach marks away
        }
        View decor = home.getWindow().getDecorView();
        // A downward swipe from 30% to 75% of the height turns the vertical pager to the search
        // page.
        LauncherHost.swipe(home, decor.getWidth() / 2f, decor.getHeight() * 0.3f, decor.getWidth() / 2f, decor.getHeight() * 0.75f);
        // The final assertion expects Notes to join the dock, so the first result row for "no" is
        // taken to be Notes.
        home.searchView.setQuery("no", false);
        LauncherHost.settle();
        RecyclerView results = home.searchFragment.findViewById(R.id.recy);
        // Once the finger moves, the launcher is back on the home page with its dock.
        startDrag(home, results.getChildAt(0));
        // The first move takes the launcher back to the home page; (540, 900) is near the middle
        // of the 1080 x 1920 px screen.
        move(home, 540, 900);
        // The extra frames let the pager animate back to the home page before the dock's position
        // is read.
        LauncherHost.drawFrames(home, 30);
        int[] dock = new int[2];
        home.dockPage.getLocationInWindow(dock);
        moveAndDrop(home, dock[0] + home.dockPage.getWidth() * 9 / 10, dock[1] + home.dockPage.getHeight() / 2);
        assertEquals(List.of("Camera", "Chrome", "Maps", "Phone", "Notes"), LauncherHost.labels(home.dockPage));
    }

    @Test
    public void anIconHeldAtTheRightEdgeTurnsOnePage() throws InterruptedException {
        // The saved "desktop_page" value is set to 3 before the start; the assertion below expects
        // to reach page 1 from page 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("desktop_page", 3).commit();
        Home home = LauncherHost.start().get();
        startDrag(home, LauncherHost.viewLabelled(home.homePager.findViewWithTag("View0"), "Notes"));
        // 1080 - 20 = 1060 px, inside the 60 px strip that starts at 1020 px.
        int edge = home.getResources().getDisplayMetrics().widthPixels - 20;
        // Three points a pixel apart keep the finger inside the strip while it sends several
        // location events.
        move(home, edge, 900, edge - 1, 901, edge, 902);
        hold(home, 1500);
        // Only one page is turned even though the finger stays in the strip for 1500 ms.
        assertEquals(1, home.homePager.getCurrentItem());
    }

    private static List<String> folderApps(FolderView folder) {
        List<String> out = new ArrayList<>();
        // Labels in the folder's own item order, so assertions check order as well as membership.
        for (ItemContainer app : folder.items) {
            out.add(app.getApplable());
        }
        return out;
    }

    private static List<String> storedPackages(Home home) {
        List<String> out = new ArrayList<>();
        // Every saved home page entry is cast to Apps; its package name is what the tests compare.
        for (Object app : LauncherDataStore.readHomePage(home).seHomePageApp) {
            out.add(((Apps) app).packagename);
        }
        return out;
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus half the size; a 216 x 240 view at (100, 200) gives (208, 320).
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The drag layer's cell at (row, column), in window coordinates. */
    private static Rect cell(PageLayout layer, int row, int column) {
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        // The cells are in the layer's own coordinates; offsetting a copy by the layer's window
        // position leaves the layer's array unchanged.
        Rect cell = new Rect(layer.cells[row][column]);
        cell.offset(at[0], at[1]);
        return cell;
    }

    /**
     * A user's long press on the view, which starts a drag: the system tells every window where
     * it started. Returns the drag layer the launcher put up.
     */
    private static PageLayout startDrag(Home home, View view) {
        // The long press makes the launcher add its drag layer; settle runs the pending work so
        // the layer exists before the search below.
        view.performLongClick();
        LauncherHost.settle();
        PageLayout layer = null;
        // The last PageLayout child of the root is taken; if there is none, null is returned.
        for (int i = 0; i < home.rootLayout.getChildCount(); i++) {
            if (home.rootLayout.getChildAt(i) instanceof PageLayout) {
                layer = (PageLayout) home.rootLayout.getChildAt(i);
            }
        }
        // The drag starts at the centre of the pressed view, and every later move interpolates
        // from there.
        fingerX = centre(view)[0];
        fingerY = centre(view)[1];
        HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_STARTED, fingerX, fingerY, false);
        return layer;
    }

    /**
     * The finger moves through the window points (x, y, x, y ...) in small steps while frames are
     * drawn, and lifts at the last one.
     */
    private static void moveAndDrop(Home home, int... path) {
        move(home, path);
        // Drop and end are sent at the last finger point; the end event reports the drop as
        // successful.
        HostDragAndDrop.send(home, DragEvent.ACTION_DROP, fingerX, fingerY, false);
        HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_ENDED, fingerX, fingerY, true);
        // Settle runs what the launcher posts after the drop, such as saving and relayout, before
        // the test checks anything.
        LauncherHost.settle();
    }

    private static void move(Home home, int... path) {
        // The path is read in x, y pairs; an odd length would index past the end.
        for (int p = 0; p < path.length; p += 2) {
            for (int step = 1; step <= 4; step++) {
                // Each leg is cut into four quarter steps; from (100, 100) to (500, 300) the
                // events fall at (200, 150), (300, 200), (400, 250) and (500, 300).
                HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_LOCATION,
                        fingerX + (path[p] - fingerX) * step / 4f, fingerY + (path[p + 1] - fingerY) * step / 4f, false);
                // Two frames per step let the launcher's hover and layout code run between
                // positions.
                LauncherHost.drawFrames(home, 2);
            }
            // The finger is set to the exact target so float rounding does not build up over later
            // legs.
            fingerX = path[p];
            fingerY = path[p + 1];
        }
    }

    /** The finger rests for ms of real time (the launcher's hover timers run on the wall clock). */
    private static void hold(Home home, int ms) throws InterruptedException {
        // A 1500 ms hold gives 15 sleeps of 100 ms; a value that is not a multiple of 100 rounds
        // up.
        for (int t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            // The unchanged position is resent so the launcher can see how long the finger has
            // rested.
            HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_LOCATION, fingerX, fingerY, false);
            LauncherHost.drawFrames(home, 2);
        }
    }
}
