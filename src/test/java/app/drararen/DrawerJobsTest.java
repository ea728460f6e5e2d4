/*
 * Robolectric tests of the app drawer, its category pages, the recent-apps strip, the paged drawer
 * style and the search page. Each test installs apps through LauncherHost, starts Home, and drives
 * it with swipes, clicks, touch events on the side bar or search queries. It then compares adapter
 * item lists, data saved by LauncherDataStore and the intents that were started. freshAppList runs
 * before and after every test. HostContacts stands in for the contacts provider in the one test
 * that searches contacts.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The app drawer (page 2 of the vertical pager), its category pages and the search page (page 0). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerJobsTest {

    // The AppManager singleton outlives a test (and a test class) in the shared sandbox.
    @Before
    @After
    public void freshAppList() {
        LauncherHost.resetStatics();
    }

    /** Labels of the items an adapter of ItemContainer rows holds, in order. */
    private static List<String> itemLabels(List<?> items) {
        // Each item is cast to ItemContainer; an item of any other type fails with a
        // ClassCastException.
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            out.add(((ItemContainer) o).getApplable());
        }
        return out;
    }

    /** The child view of the list that shows the label. */
    private static View rowOf(ViewGroup list, String label) {
        // Only the list's current child views are searched, so for a RecyclerView a row must be
        // laid out to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (LauncherHost.labels(child).contains(label)) {
                return child;
            }
        }
        // The failure lists every label the list shows, which explains why the row was missed.
        throw new AssertionError(label + " not in " + LauncherHost.labels(list));
    }

    @Test
    public void drawerListsAppsInLabelOrderAndSideBarJumpsToALetter() {
        String[] letters = {"Z", "M", "B", "A", "Q", "K"};
        for (String l : letters) {
            // Six letters times eight apps give 48 apps, labelled like "Qapp 3".
            for (int i = 0; i < 8; i++) {
                LauncherHost.installApp("com.example." + l.toLowerCase() + i, l + "app " + i);
            }
        }
        Home home = LauncherHost.start().get();
        List<String> shown = itemLabels(((AppListAdapter) home.appRecycler2.getAdapter()).items);
        List<String> sorted = new ArrayList<>(shown);
        // A case-insensitive sort of the shown labels must leave them unchanged.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(48, shown.size());
        assertEquals(sorted, shown);

        // A finger goes down on the side bar's right edge and moves onto the letter Q.
        WaveSideBarView bar = home.sideBar;
        // The centre of Q's slot: if Q were at index 4 of 10 letters on a 500 px bar, y = 4.5 × 50
        // = 225.
        float y = (bar.letters.indexOf("Q") + 0.5f) * bar.getHeight() / bar.letters.size();
        // One pixel inside the bar's right edge, where the finger goes down.
        float x = bar.getWidth() - 1f;
        // The finger goes down at the top, moves to Q and lifts there, with event times 0, 10 and
        // 20 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        LauncherHost.settle();
        int first = ((LinearLayoutManager) home.appRecycler2.getLayoutManager()).findFirstVisibleItemPosition();
        // "Qapp 0" sorts first among the Q apps, so after the jump it must be the first visible
        // row.
        assertEquals(shown.indexOf("Qapp 0"), first);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void verticalSwipesFromTheMiddleOfTheScreenTurnTheVerticalPages() {
        LauncherHost.installApp("com.example.phone", "Phone");
        Home home = LauncherHost.start().get();
        for (int i = 0; i < 4; i++) {
            // Four taps near the top-left corner clear the first-run tour before any swipe.
            LauncherHost.swipe(home, 5f, 5f, 5f, 5f); // taps the first-run tour's coach marks away
        }
        View decor = home.getWindow().getDecorView();
        // The swipes run down the middle of the screen, at fractions of its height.
        float x = decor.getWidth() / 2f, h = decor.getHeight();
        // Down from the first of two home pages: the search page; up: home, then the drawer; down: home.
        LauncherHost.swipe(home, x, h * 0.3f, x, h * 0.75f);
        assertEquals(0, home.verticalPager.getCurrentItem());
        LauncherHost.swipe(home, x, h * 0.7f, x, h * 0.1f);
        assertEquals(1, home.verticalPager.getCurrentItem());
        LauncherHost.swipe(home, x, h * 0.55f, x, h * 0.15f);
        assertEquals(2, home.verticalPager.getCurrentItem());
        LauncherHost.swipe(home, x, h * 0.3f, x, h * 0.8f);
        assertEquals(1, home.verticalPager.getCurrentItem());
    }

    /** Taps the first-run tour's coach marks away and swipes up from home to the app drawer. */
    private static void swipeUpToTheDrawer(Home home) {
        for (int i = 0; i < 4; i++) {
            LauncherHost.swipe(home, 5f, 5f, 5f, 5f);
        }
        View decor = home.getWindow().getDecorView();
        // An upward swipe from 70% to 10% of the height moves from home to the drawer.
        LauncherHost.swipe(home, decor.getWidth() / 2f, decor.getHeight() * 0.7f, decor.getWidth() / 2f, decor.getHeight() * 0.1f);
        assertEquals(2, home.verticalPager.getCurrentItem());
    }

    /** A tap on category tab n: the indicator shares its width among the seven categories. */
    private static void tapCategoryTab(Home home, int tab) {
        int[] at = new int[2];
        home.categoryIndicator.getLocationInWindow(at);
        // Tab n's centre is at (n + 0.5) sevenths of the indicator's width; on a 1050 px indicator
        // tab 3 is at 525 px from its left.
        float x = at[0] + home.categoryIndicator.getWidth() / 7f * (tab + 0.5f), y = at[1] + home.categoryIndicator.getHeight() / 2f;
        // A swipe that starts and ends at the same point acts as a tap.
        LauncherHost.swipe(home, x, y, x, y);
        assertEquals(tab, home.categoryPager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void eachCategoryTabShowsItsAppsAndNameAndASwipeShowsTheNextName() {
        for (String label : new String[]{"Gmail", "Telegram", "Calculator", "Gallery", "Music", "YouTube",
                "Spotify", "Firefox", "Themes", "Chess", "Notes"}) {
            LauncherHost.installApp("com.example." + label.toLowerCase(), label);
        }
        Home home = LauncherHost.start().get();
        swipeUpToTheDrawer(home);

        // Each tab shows its name and its page holds the apps of that category's default list.
        String[] names = {"All", "Communication", "Tools", "Entertainment", "Internet", "Personalization", "Games"};
        // The "All" tab has no category list of its own, so its entry is empty and it is not
        // checked below.
        List<List<String>> apps = List.of(List.of(), List.of("Gmail", "Telegram"), List.of("Calculator"),
                List.of("Gallery", "Music", "Spotify", "YouTube"), List.of("Firefox"), List.of("Themes"), List.of("Chess"));
        // The tabs are tapped out of order, so each tap has to move the pager from a different
        // tab.
        for (int tab : new int[]{6, 3, 1, 5, 4, 2, 0}) {
            tapCategoryTab(home, tab);
            assertEquals(names[tab], home.titleText.getText().toString());
            if (tab > 0) {
                View page = home.categoryPager.findViewWithTag("pageView" + tab);
                // The tab's name is the assertion message, so a failure names the category.
                assertEquals(names[tab], apps.get(tab), itemLabels(((ContainerRecyclerLayout) page).items));
            }
        }
        // A swipe left across the category pager shows the next category and its name.
        int[] at = new int[2];
        home.categoryPager.getLocationInWindow(at);
        float y = at[1] + home.categoryPager.getHeight() / 2f;
        // The swipe runs from 85% to 15% of the width, starting from tab 0, the last one tapped.
        LauncherHost.swipe(home, at[0] + home.categoryPager.getWidth() * 0.85f, y, at[0] + home.categoryPager.getWidth() * 0.15f, y);
        assertEquals(1, home.categoryPager.getCurrentItem());
        assertEquals("Communication", home.titleText.getText().toString());
    }

    @Test
    public void categoryPagesGroupAppsByNameListsAndThePopupMovesAnApp() {
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.calc", "Calculator");
        Home home = LauncherHost.start().get();
        // Page n of the category pager shows category n - 1: 0 communication, 1 tools,
        // 2 entertainment, 3 internet, 4 personalization, 5 games, as the tabs.
        View communication = home.categoryPager.findViewWithTag("pageView1");
        View tools = home.categoryPager.findViewWithTag("pageView2");
        assertEquals(List.of("Phone"), itemLabels(((ContainerRecyclerLayout) communication).items));
        assertEquals(List.of("Calculator"), itemLabels(((ContainerRecyclerLayout) tools).items));

        // Long press on Camera in the drawer, "edit category" in its popup, then "Tools".
        rowOf(home.appRecycler2, "Camera").performLongClick();
        // The long press leaves the popup in LayoutUtils' static field; its edit-category entry
        // opens a second popup.
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.edit_cat).performClick();
        ViewGroup chooser = (ViewGroup) LayoutUtils.secondaryPopupWindow.getContentView();
        rowOf(chooser, "Tools").performClick();
        LauncherHost.settle();
        // The saved categories are read back to check that Camera moved to tools and is not in
        // entertainment.
        SerializableCategories stored = LauncherDataStore.readCategories(home);
        assertTrue(stored.tools.toString(), stored.tools.contains("Camera"));
        assertFalse(stored.entertainment.contains("Camera"));
        // The page is looked up again, so the check uses the view the pager shows after the
        // change.
        tools = home.categoryPager.findViewWithTag("pageView2");
        assertTrue(itemLabels(((ContainerRecyclerLayout) tools).items).contains("Camera"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void customCategoryAppsAreChosenAndSaved() {
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.calc", "Calculator");
        Home home = LauncherHost.start().get();
        // On the communication tab's page, the category button opens the chooser for that category.
        swipeUpToTheDrawer(home);
        tapCategoryTab(home, 1);
        home.customCategoryIcon.performClick();
        // The category button starts the chooser activity; its intent is captured instead of being
        // run.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryselAppActivity.class.getName(), open.getComponent().getClassName());
        // The chooser is built from the captured intent, so it gets the same extras as from the
        // launcher.
        CategoryselAppActivity chooser = Robolectric.buildActivity(CategoryselAppActivity.class, open).setup().get();
        LauncherHost.settle();
        // Phone is checked from the start because it is already in the communication list.
        assertEquals(List.of("Phone"), itemLabels(chooser.adapter.getCheckedItems()));
        // Clicking Camera's row adds it to the checked items before the selection is confirmed.
        rowOf(chooser.recyclerView, "Camera").performClick();
        chooser.findViewById(R.id.hbtnGetSelected).performClick();
        assertTrue(chooser.isFinishing());
        SerializableCategories stored = LauncherDataStore.readCategories(home);
        // The saved list holds both apps in label order.
        assertEquals(List.of("Camera", "Phone"), stored.communication);
        // The first save stores the other categories' default lists too.
        assertTrue(stored.tools.contains("Calculator"));

        // Delivering the chooser's result to Home makes it reload the category pages from the
        // saved data.
        shadowOf(home).receiveResult(open, android.app.Activity.RESULT_OK, new Intent());
        LauncherHost.settle();
        View communication = home.categoryPager.findViewWithTag("pageView1");
        assertEquals(List.of("Camera", "Phone"), itemLabels(((ContainerRecyclerLayout) communication).items));
    }

    @Test
    public void searchShowsMatchingAppsAndItsRowsStartTheStoreAndWebSearch() {
        LauncherHost.installApp("com.example.phone", "Phone");
        LauncherHost.installApp("com.example.camera", "Camera");
        LauncherHost.installApp("com.example.calc", "Calculator");
        LauncherHost.installApp("com.example.notes", "Notes");
        Home home = LauncherHost.start().get();
        // Vertical page 0 is the search page.
        home.verticalPager.setCurrentItem(0);
        LauncherHost.settle();
        home.searchView.setQuery("ca", false);
        LauncherHost.settle();
        RecyclerView results = home.searchFragment.findViewById(R.id.recy);
        // "ca" matches Calculator and Camera and no other installed app.
        assertEquals(List.of("Calculator", "Camera"), LauncherHost.labels(results));
        // No match hides the app results.
        home.searchView.setQuery("xq", false);
        LauncherHost.settle();
        assertEquals(View.GONE, home.searchFragment.findViewById(R.id.ser_apps_layout).getVisibility());
        home.searchView.setQuery("ca", false);
        LauncherHost.settle();
        // An app removed meanwhile reloads the lists; the typed search stays.
        LauncherHost.uninstallApp("com.example.notes");
        // The results still hold the "ca" matches after the reload that the uninstall triggers.
        assertEquals(List.of("Calculator", "Camera"), LauncherHost.labels(results));

        home.searchFragment.findViewById(R.id.search_playstore).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Both buttons send the typed query in their URIs; the store button opens a market search.
        assertEquals("market://search?q=ca", store.getDataString());
        home.searchFragment.findViewById(R.id.search_web).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The web button opens a web search URL with the same query.
        assertEquals("https://google.com/search?q=ca", web.getDataString());
    }

    @Test
    public void launchingAnAppPutsItFirstInTheStoredRecentStrip() {
        for (String label : new String[]{"Alarm", "Books", "Camera", "Drive", "Email", "Files"}) {
            LauncherHost.installApp("com.example." + label.toLowerCase(), label);
        }
        ActivityController<Home> controller = LauncherHost.start();
        Home home = controller.get();
        rowOf(home.appRecycler2, "Files").performClick();
        LauncherHost.settle();
        List<String> strip = itemLabels(((DrawerRecentAppsAdapter) home.appsRecycler.getAdapter()).items);
        // The strip holds four apps: the one just launched first, then Alarm, Books and Camera.
        assertEquals(List.of("Files", "Alarm", "Books", "Camera"), strip);
        // Launching it again keeps one entry; the stored strip comes back on the next start.
        rowOf(home.appRecycler2, "Files").performClick();
        // A second launch of Files leaves the strip as it was, with no duplicate entry.
        assertEquals(strip, itemLabels(((DrawerRecentAppsAdapter) home.appsRecycler.getAdapter()).items));
        controller.pause().stop().destroy();
        Home second = LauncherHost.start().get();
        // A new Home shows the strip it read from storage.
        assertEquals(strip, itemLabels(((DrawerRecentAppsAdapter) second.appsRecycler.getAdapter()).items));
    }

    @Test
    public void pagedDrawerStyleBuildsPagesOfRowsTimesColumns() {
        for (int i = 0; i < 25; i++) {
            // Zero-padded labels make text order match number order, so "App 20" follows "App 19"
            // and not "App 2".
            LauncherHost.installApp("com.example.app" + i, String.format("App %02d", i));
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("app_drawer_style", "0").commit();
        Home home = LauncherHost.start().get();
        // 5 rows of 4 columns: 25 apps give a page of 20 and a page of 5.
        WidgetPagerAdapter pages = (WidgetPagerAdapter) home.appsPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(20, pages.pages.get(0).size());
        // Apps 0 to 19 fill the first page, so the second page begins with "App 20".
        assertEquals("App 20", pages.pages.get(1).get(0).getApplable());
        // The first page's view carries the tag "pageView0".
        assertNotNull(home.appsPager.findViewWithTag("pageView0"));
    }

    @Test
    public void aShortRecentStripStoresTheNewlyLaunchedApp() {
        LauncherHost.installApp("com.example.alarm", "Alarm");
        LauncherHost.installApp("com.example.books", "Books");
        LauncherHost.start().pause().stop().destroy();
        // An app installed later, in a new launcher process, joins a stored strip of two.
        LauncherHost.installApp("com.example.camera", "Camera");
        // Clearing the statics stands for a new launcher process, so the strip must come from
        // storage.
        LauncherHost.resetStatics();
        ActivityController<Home> controller = LauncherHost.start();
        rowOf(controller.get().appRecycler2, "Camera").performClick();
        controller.pause().stop().destroy();
        Home second = LauncherHost.start().get();
        // Camera is put in front of the two stored apps, and the strip keeps all three.
        assertEquals(List.of("Camera", "Alarm", "Books"),
                itemLabels(((DrawerRecentAppsAdapter) second.appsRecycler.getAdapter()).items));
    }
    /** Host stand-in: the system contacts provider, which Robolectric does not supply. */
    public static class HostContacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] args, String sortOrder) {
            // The cursor takes the columns the caller asks for; each row below has eight values,
            // and MatrixCursor rejects a row whose length differs from the column count.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            String phone = "vnd.android.cursor.item/phone_v2";
            // Two phone rows; only the second matches the search for "carl".
            cursor.addRow(new Object[]{phone, 1, "Anna Berg", null, 0, "local", "555 0101", 2});
            cursor.addRow(new Object[]{phone, 2, "Carl Dahl", null, 0, "local", "555 0102", 2});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Only query returns data; the other operations return null or zero.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void searchShowsMatchingContactsWhenContactsMayBeRead() {
        LauncherHost.installApp("com.example.camera", "Camera");
        Robolectric.setupContentProvider(HostContacts.class, android.provider.ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted, since the contact results are shown only when contacts may be
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Home home = LauncherHost.start().get();
        home.verticalPager.setCurrentItem(0);
        LauncherHost.settle();
        home.searchView.setQuery("carl", false);
        LauncherHost.settle();
        // The contact section is shown once a contact matches.
        assertEquals(View.VISIBLE, home.searchFragment.findViewById(R.id.ser_contact_layout).getVisibility());
        List<String> shown = LauncherHost.labels(home.searchFragment.findViewById(R.id.recy_contact));
        // The matching contact is listed and the other one is not.
        assertTrue(shown.toString(), shown.contains("Carl Dahl") && !shown.contains("Anna Berg"));
    }
}
