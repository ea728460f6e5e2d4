/*
 * Checks that settings chosen on the settings screens change Home once it resumes. Each test
 * starts Home, pauses it, and sets preferences by opening the matching PreferenceFragment in a new
 * SettingsActivity and driving its seek bar dialog or list listener. It then resumes Home and
 * settles before inspecting the home grid, the pagers' page transformers or the drawer's span
 * count. Page transitions are compared by effect: the installed transformer and a reference one
 * must move a sample page the same way.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Settings screens whose changes reach the workspace and the drawer when Home resumes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsEffectsJobsTest {

    @Before
    public void installApps() {
        // A popup left in this static by another test class is dropped first.
        LayoutUtils.popupWindow = null;
        LauncherHost.resetStatics();
        // Three apps give the home grid and drawer items to lay out; the grid test measures the
        // Notes icon.
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.notes", "Notes");
    }

    @After
    public void forget() {
        LauncherHost.resetStatics();
    }

    /** Opens the settings screen as its header row does. */
    static PreferenceFragment openSettingsScreen(Class<?> fragment) {
        // The extra named :android:show_fragment is PreferenceActivity's show-fragment key, so the
        // activity opens straight on the given fragment class instead of its header list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra(":android:show_fragment", fragment.getName());
        // setup runs the activity through create, start and resume, so the fragment is attached
        // before it is read.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        LauncherHost.settle();
        // The first fragment in the manager is taken as the requested screen.
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Opens the seek bar dialog of the screen's preference, slides it to the value and taps OK. */
    static void slide(Class<?> screen, String key, int value) {
        // The key must name a SeekBarDialougePreference on that screen, or the cast fails.
        SeekBarDialougePreference preference = (SeekBarDialougePreference) openSettingsScreen(screen).findPreference(key);
        preference.showDialog(null);
        AlertDialog dialog = (AlertDialog) preference.getDialog();
        // The seek bar is found by walking the dialog's decor view, then moved before OK is
        // pressed.
        seekBarIn(dialog.getWindow().getDecorView()).setProgress(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LauncherHost.settle();
    }

    private static SeekBar seekBarIn(View view) {
        // Depth-first search in child order: the first SeekBar met is returned, and null when the
        // tree holds none.
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBarIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an entry of a list preference as its dialog does: the listener is asked, then the value stored. */
    private static void choose(Class<?> screen, String key, String value) {
        ListPreference preference = (ListPreference) openSettingsScreen(screen).findPreference(key);
        // The preference must have a change listener, and that listener must accept the value,
        // before setValue stores it.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
        preference.setValue(value);
    }

    /** The pager turns a page as the expected transformer does. */
    private static void assertTurnsLike(ABaseTransformer expected, ViewPager pager) {
        // The installed transformer is read from the pager's private field by reflection, so any
        // transformer that moves a page the same way passes, whatever its class.
        ViewPager.PageTransformer set = ReflectionHelpers.getField(pager, "mPageTransformer");
        View page = new View(pager.getContext());
        View model = new View(pager.getContext());
        for (View v : new View[]{page, model}) {
            // Both views get the same 200 x 300 bounds, since a transformer's result can depend on
            // the page's width and height.
            v.layout(0, 0, 200, 300);
        }
        // At position -0.4 the page is 40% of the way off to the left, mid-turn, where rotation,
        // offset and fade all show.
        set.transformPage(page, -0.4f);
        expected.transformPage(model, -0.4f);
        assertEquals(model.getRotationX(), page.getRotationX(), 0.01f);
        assertEquals(model.getRotationY(), page.getRotationY(), 0.01f);
        assertEquals(model.getTranslationX(), page.getTranslationX(), 0.01f);
        assertEquals(model.getPivotX(), page.getPivotX(), 0.01f);
        assertEquals(model.getAlpha(), page.getAlpha(), 0.01f);
    }

    @Test
    public void desktopRowsAndColumnsRebuildTheHomeGridOnResume() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        controller.pause();
        slide(SettingsActivity.DesktopSetting.class, "desktop_column", 6);
        slide(SettingsActivity.DesktopSetting.class, "desktop_row", 7);
        controller.resume();
        LauncherHost.settle();

        ViewGroup page = home.homePager.findViewWithTag("View0");
        View notes = LauncherHost.viewLabelled(page, "Notes");
        // 14dp is both side margins together; e.g. if it comes to 28 px, a 720 px wide page gives
        // 120 px cells and a 92 px wide icon.
        int margin = ScreenUtils.dpToPx(14.0f, home);
        // The icon fills its cell of the 6 x 7 grid less 7dp on each side (cells overlap by 2 px).
        assertEquals(page.getWidth() / 6f - margin, notes.getLayoutParams().width, 2);
        assertEquals(page.getHeight() / 7f - margin, notes.getLayoutParams().height, 2);
    }

    @Test
    public void theDesktopPageTransitionTurnsTheHomePages() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        controller.pause();
        // The value 4 is the list entry whose effect must match CubeInTransformer.
        choose(SettingsActivity.DesktopSetting.class, "desktop_effect", "4");
        controller.resume();
        LauncherHost.settle();
        assertTurnsLike(new CubeInTransformer(), home.homePager);

        // "None" after it leaves no page turned away or faded out.
        controller.pause();
        // Value 0 is the None entry; a zero tolerance checks every page's rotation and alpha
        // exactly.
        choose(SettingsActivity.DesktopSetting.class, "desktop_effect", "0");
        controller.resume();
        LauncherHost.settle();
        for (Object page : home.pageLayouts) {
            assertEquals(0f, ((View) page).getRotationY(), 0f);
            assertEquals(1f, ((View) page).getAlpha(), 0f);
        }
    }

    @Test
    public void theDrawerScrollEffectTurnsTheDrawerPages() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        controller.pause();
        // Value 8 must give the same effect on both drawer pagers, the app pager and the category
        // pager.
        choose(SettingsActivity.DrawerSetting.class, "drawer_scrolleffect", "8");
        controller.resume();
        LauncherHost.settle();
        assertTurnsLike(new FlipHorizontalTransformer(), home.appsPager);
        assertTurnsLike(new FlipHorizontalTransformer(), home.categoryPager);
    }

    @Test
    public void theDrawerColumnCountChangesTheDrawerGrid() {
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        controller.pause();
        // A slider value of 3 must become the drawer grid's span count directly.
        slide(SettingsActivity.DrawerSetting.class, "drawer_column", 3);
        controller.resume();
        LauncherHost.settle();
        assertEquals(3, ((GridLayoutManager) home.appRecycler2.getLayoutManager()).getSpanCount());
    }
}
