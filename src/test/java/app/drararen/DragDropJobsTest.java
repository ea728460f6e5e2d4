package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Dragging icons: on the home page, from the drawer, into the dock, onto one another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostLauncherApps.class, HostDragAndDrop.class})
public class DragDropJobsTest {

    @Before
    public void installApps() {
        LayoutUtils.popupWindow = null;
        HostDragAndDrop.reset();
        LauncherHost.resetStatics();
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
        LauncherHost.installApp("com.example.chrome", "Chrome");
        LauncherHost.installApp("com.example.maps", "Maps");
    }

    @After
    public void forgetApps() {
        LauncherHost.resetStatics();
        HostDragAndDrop.reset();
    }

    @Test
    public void anIconMovedToAFreeCellStaysThereAfterARestart() {
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        View notes = LauncherHost.viewLabelled(page, "Notes");
        PageLayout overlay = drag(home, notes, 161, 176);
        Rect target = overlay.cellRectAt(161, 176);
        assertTrue(target.contains(centre(notes)[0], centre(notes)[1]));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        View restored = LauncherHost.viewLabelled(next.homePager.findViewWithTag("View0"), "Notes");
        assertTrue(target.contains(centre(restored)[0], centre(restored)[1]));
    }

    @Test
    public void anAppDraggedFromTheDrawerIsAddedToTheHomePage() {
        Home home = LauncherHost.start().get();
        home.verticalPager.setCurrentItem(2);
        LauncherHost.drawFrames(home, 30);
        View camera = LauncherHost.viewLabelled(home.appRecycler2, "Camera");
        PageLayout overlay = drag(home, camera, 161, 176);
        // The drag took the launcher back to the home page; the drawer keeps the app.
        assertEquals(1, home.verticalPager.getCurrentItem());
        ViewGroup page = home.homePager.findViewWithTag("View0");
        View placed = LauncherHost.viewLabelled(page, "Camera");
        assertTrue(overlay.cellRectAt(161, 176).contains(centre(placed)[0], centre(placed)[1]));
        assertTrue(LauncherHost.labels(home.appRecycler2).contains("Camera"));
        assertTrue(storedPackages(home).contains("com.example.camera"));
    }

    @Test
    public void anIconDroppedOnTheDockMovesIntoTheDock() {
        // On the first start the dock, the drawer and the home page share one ItemContainer per
        // app, each placement giving it a new appUID (a fault left as it is), so the drag is made
        // after a restart, with the icons read back from the store.
        LauncherHost.start().pause().stop().destroy();
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        View notes = LauncherHost.viewLabelled(page, "Notes");
        drag(home, notes, 290, 430);
        assertEquals(List.of("Camera", "Chrome", "Maps", "Phone", "Notes"), LauncherHost.labels(home.dockPage));
        assertFalse(LauncherHost.labels(page).contains("Notes"));
        assertFalse(storedPackages(home).contains("com.example.notes"));
        List<String> dock = new ArrayList<>();
        for (ItemContainer app : LauncherDataStore.readDockApps(home).seHomePageApp) {
            dock.add(app.packagename + "@" + app.column);
        }
        assertTrue(dock.toString(), dock.contains("com.example.notes@4"));

        first.pause().stop().destroy();
        Home next = LauncherHost.start().get();
        assertEquals(List.of("Camera", "Chrome", "Maps", "Phone", "Notes"), LauncherHost.labels(next.dockPage));
        assertFalse(LauncherHost.labels(next.homePager.findViewWithTag("View0")).contains("Notes"));
    }

    private static List<String> storedPackages(Home home) {
        List<String> out = new ArrayList<>();
        for (Object app : LauncherDataStore.readHomePage(home).seHomePageApp) {
            out.add(((Apps) app).packagename);
        }
        return out;
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /**
     * A user's drag of the view to window point (x, y): a long press starts it, the finger moves
     * there in a few steps while frames are drawn, and lifts. Returns the drag layer the
     * launcher put up.
     */
    private static PageLayout drag(Home home, View view, int x, int y) {
        view.performLongClick();
        LauncherHost.settle();
        PageLayout overlay = null;
        for (int i = 0; i < home.rootLayout.getChildCount(); i++) {
            if (home.rootLayout.getChildAt(i) instanceof PageLayout) {
                overlay = (PageLayout) home.rootLayout.getChildAt(i);
            }
        }
        int[] from = centre(view);
        HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_STARTED, from[0], from[1], false);
        for (int step = 0; step <= 4; step++) {
            HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_LOCATION,
                    from[0] + (x - from[0]) * step / 4f, from[1] + (y - from[1]) * step / 4f, false);
            LauncherHost.drawFrames(home, 2);
        }
        HostDragAndDrop.send(home, DragEvent.ACTION_DROP, x, y, false);
        HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_ENDED, x, y, true);
        LauncherHost.settle();
        return overlay;
    }
}
