package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home page, the dock and the pages of the workspace. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostLauncherApps.class)
public class WorkspaceJobsTest {

    @Before
    public void installApps() {
        LayoutUtils.popupWindow = null;
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
    }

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
        LauncherHost.settle();
        started = shadowOf(home).getNextStartedActivity();
        assertNotNull("drawer click started nothing", started);
        assertEquals("com.example.phone.Main", started.getComponent().getClassName());
    }
}
