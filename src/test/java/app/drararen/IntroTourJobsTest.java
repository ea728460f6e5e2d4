/*
 * Robolectric test of the launcher's first-run coach-mark tour. It taps each coach mark in turn
 * through the Home window's decor view. It checks the text each mark showed and the drawer or
 * panel state that step leaves. It then restarts Home to check that the tour does not return.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTourJobsTest {

    /**
     * Resetting both before and after keeps launcher statics from entering or leaving this test.
     */
    @Before
    @After
    public void freshProcess() {
        LauncherHost.resetStatics();
    }

    /** The coach mark on the screen, or null. */
    private static MaterialIntroView coachMark(Home home) {
        // Only direct children of the decor view are searched, where the coach mark is expected to
        // sit.
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialIntroView) {
                return (MaterialIntroView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** The user taps the coach mark; returns the text it showed. */
    private static String tap(Home home) {
        MaterialIntroView mark = coachMark(home);
        // The text is read before tapping, since the tap moves the tour on.
        String text = LauncherHost.labels(mark).toString();
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant and point form a plain tap near the mark's corner.
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        LauncherHost.settle();
        // Forty frames let the drawer and panel animations advance before the next step is read.
        LauncherHost.drawFrames(home, 40);
        return text;
    }

    @Test
    public void introTourRunsItsStepsInTurnAndIsShownOnce() {
        LauncherHost.installApp("com.example.phone", "Phone");
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();

        assertEquals("[Swipe Up from Here To Open App Drawer]", tap(home));
        assertEquals("[Swipe Down from Here To Open Quick Search Bar]", tap(home));
        // After the second step the start drawer is open; the third closes it and expands the
        // sliding panel.
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("[Swipe Right from Home Screen`s left Edge To Open Recent Page]", tap(home));
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, home.slidingPanel.getPanelState());
        assertEquals("[Swipe Up from Here To Open Quick Drawer]", tap(home));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, home.slidingPanel.getPanelState());
        // After four taps no mark remains.
        assertNull(coachMark(home));

        first.pause().stop().destroy();
        // A new Home in the same process must not show the tour again.
        assertNull(coachMark(LauncherHost.start().get()));
    }
}
