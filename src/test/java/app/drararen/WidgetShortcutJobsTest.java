/*
 * Exercises Home's widget and shortcut flows under Robolectric, from user action to stored data.
 * Each test taps a launcher control, takes the activity Home started for a result from
 * ShadowActivity, answers it with receiveResult and a built result intent, settles, then checks
 * the placed views and what LauncherDataStore reads back. Helpers chain these steps:
 * placeWidgetThroughMenu places a Clock widget on a page, resizeAndRemove and quickResizeAndRemove
 * drive the long-press popups, and addQuickShortcut goes through the two-step shortcut pick.
 * Restore tests destroy the first Home and start a second on the same store.
 */
package app.drararen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import art.amt.drararen.appcollections.AppManager;

import java.util.ArrayList;
import java.util.List;

/** App widgets and shortcuts: the widget picker, placed widgets, installed and quick shortcuts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetShortcutJobsTest {

    /**
     * Test classes share one class loader and its statics: each test starts, and leaves, with no
     * cached app list and no open popup.
     */
    @Before
    @After
    public void clearSharedState() {
        // Set through reflection by field name, so renaming the field makes every test here fail
        // at setup.
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        // Tests read these two static popups right after a long press; a popup left from an
        // earlier test would otherwise be the one read if the long press opened none.
        LayoutUtils.popupWindow = null;
        LayoutUtils.secondaryPopupWindow = null;
    }

    @Test
    public void pickedWidgetIsPlacedOnTheCurrentHomePageAndStored() {
        LauncherHost.installApp("com.example.clock", "Clock");
        // installWidget returns the provider info, whose provider component is compared with the
        // placed widget's below.
        AppWidgetProviderInfo provider = LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();
        // Pages carry the tag View plus their index, so page 0 is found as View0.
        ViewGroup page = home.homePager.findViewWithTag("View" + home.homePager.getCurrentItem());

        // Long press on the empty page opens the home menu; its widget entry opens the picker.
        LauncherHost.longPress(page, page.getWidth() - 5, page.getHeight() - 5);
        // The home menu shows in LayoutUtils.popupWindow; its wid_setting entry starts the picker
        // for a result.
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.wid_setting).performClick();
        // Robolectric records each activity Home starts for a result; this takes the oldest unread
        // one.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WidgetSelectActivity.class.getName(), request.intent.getComponent().getClassName());

        // LauncherHost.pickWidget is given the request with the app and widget labels and returns
        // the intent handed back as the picker's answer.
        Intent result = LauncherHost.pickWidget(request.intent, "Clock", "Clock widget");
        // receiveResult finds the request code by matching this intent, so the very intent Home
        // sent must be passed back.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        LauncherHost.settle();

        List<LongPressWidgetHostView> placed = LauncherHost.widgetsIn(page);
        assertEquals(1, placed.size());
        assertEquals(provider.provider, placed.get(0).getAppWidgetInfo().provider);
        // The stored record ties the widget id Home bound to the page it sits on.
        SerialWidget stored = LauncherDataStore.readWidget(home);
        assertEquals(1, stored.widgetSetteds.size());
        assertEquals(placed.get(0).getAppWidgetId(), stored.widgetSetteds.get(0).widgetHostId);
        assertEquals(home.homePager.getCurrentItem(), stored.widgetSetteds.get(0).pageNum);
    }

    @Test
    public void widgetPickerGroupsTheProvidersByAppInLabelOrder() {
        LauncherHost.installApp("com.example.weather", "Weather");
        LauncherHost.installApp("com.example.clock", "clock");
        LauncherHost.installWidget("com.example.weather", "Weather now");
        LauncherHost.installWidget("com.example.clock", "Clock small");
        LauncherHost.installWidget("com.example.clock", "alarm list");
        WidgetSelectActivity picker = Robolectric.buildActivity(WidgetSelectActivity.class).setup().get();
        LauncherHost.settle();

        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            // getView with no view to reuse builds each group row fresh; labels reads the texts in
            // it.
            rows.add(LauncherHost.labels(picker.adapter.getView(i, null, picker.listView)));
        }
        // Groups and rows are in case-insensitive label order: clock comes before Weather and
        // alarm list before Clock small, though a plain compare would put upper case first. Each
        // row lists the app label, then its widgets.
        assertEquals(List.of(List.of("clock", "alarm list", "Clock small"), List.of("Weather", "Weather now")), rows);
        // The list must be attached to the activity's window, not just built.
        assertTrue(picker.listView.isAttachedToWindow());
    }

    @Test
    public void placedWidgetIsResizedAndRemovedThroughItsLongPressPopup() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View" + home.homePager.getCurrentItem());
        // The freshly placed widget goes straight to the shared resize and remove steps.
        resizeAndRemove(home, page, placeWidgetThroughMenu(home, page));
    }

    @Test
    public void quickPanelAddButtonPutsThePickedWidgetInTheQuickPanel() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();

        // The quick panel's own add button starts a widget request, answered below with the same
        // pick as on the home page.
        home.findViewById(R.id.quick_wid_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
                LauncherHost.pickWidget(request.intent, "Clock", "Clock widget"));
        LauncherHost.settle();

        List<LongPressWidgetHostView> quick = LauncherHost.widgetsIn(home.findViewById(R.id.quick_lay));
        assertEquals(1, quick.size());
        // With a widget in the panel the frame around the add button hides; quickResizeAndRemove
        // checks that it shows again after removal.
        assertEquals(View.GONE, home.findViewById(R.id.quick_wid_frame).getVisibility());
        SerialWidgetQuick stored = LauncherDataStore.readQuickWidget(home);
        assertEquals(quick.get(0).getAppWidgetId(), stored.widgetSetteds.get(0).widgetHostId);
        // The home-page widget store stays unwritten, so quick-panel widgets are kept apart from
        // page widgets.
        assertNull(LauncherDataStore.readWidget(home));
    }

    @Test
    public void quickPanelWidgetIsResizedAndRemovedThroughItsLongPressPopup() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();
        home.findViewById(R.id.quick_wid_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
                LauncherHost.pickWidget(request.intent, "Clock", "Clock widget"));
        LauncherHost.settle();
        quickResizeAndRemove(home, LauncherHost.widgetsIn(home.findViewById(R.id.quick_lay)).get(0));
    }

    @Test
    public void installShortcutBroadcastPutsTheShortcutOnTheHomePageWhereItOpensAndIsRemoved() {
        Home home = LauncherHost.start().get();
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news"));
        // The legacy launcher broadcast carries the shortcut's name, the intent it opens and a
        // bitmap icon as extras.
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "News")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        // Sent from Home itself; settle runs before the page is searched.
        home.sendBroadcast(install);
        LauncherHost.settle();

        ViewGroup page = home.homePager.findViewWithTag("View" + home.homePager.getCurrentItem());
        View shortcut = LauncherHost.findText(page, "News");
        // On failure the message lists every label on the page.
        assertNotNull(LauncherHost.labels(page).toString(), shortcut);
        // The first stored entry is taken as the new shortcut; in this test the store holds only
        // that one.
        ShortcutPac stored = (ShortcutPac) LauncherDataStore.readShortcutData(home).apps.get(0);
        assertEquals("News", stored.label);
        assertEquals(home.homePager.getCurrentItem(), stored.pageNum);

        // Climbs from the text view to the ancestor tagged with a ShortcutPac, the view that takes
        // the click and long click.
        while (!(shortcut.getTag() instanceof ShortcutPac)) {
            shortcut = (View) shortcut.getParent();
        }
        shortcut.performClick();
        // The started intent is read from the application's record of started activities and must
        // keep the target's action and data.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target.getData(), started.getData());
        assertEquals(Intent.ACTION_VIEW, started.getAction());

        // Long press offers removal: off the page and out of the store.
        shortcut.performLongClick();
        // The popup's whole content view is clicked, which here is the remove action.
        LayoutUtils.popupWindow.getContentView().performClick();
        assertNull(LauncherHost.findText(page, "News"));
        assertTrue(LauncherDataStore.readShortcutData(home).apps.isEmpty());
    }

    @Test
    public void pickedShortcutJoinsTheQuickShortcutStripAndIsRemovedFromIt() {
        Home home = LauncherHost.start().get();

        // The strip's add button opens the shortcut picker; the picked app's shortcut screen answers.
        home.findViewById(R.id.add_quick_short).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The first request is the system activity picker; its answer names the component that
        // makes the shortcut.
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.intent.getAction());
        Intent picked = new Intent(Intent.ACTION_CREATE_SHORTCUT)
                .setComponent(new ComponentName("com.example.notes", "com.example.notes.NewNoteShortcut"));
        // Answering the pick with a CREATE_SHORTCUT intent makes Home start that component for a
        // second result.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult create = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(picked.getComponent(), create.intent.getComponent());
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("content://notes/new"));
        // The second answer carries name, target intent and icon in the legacy shortcut extras.
        shadowOf(home).receiveResult(create.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "New note")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        LauncherHost.settle();

        RecyclerView strip = home.findViewById(R.id.recycle_shortcut_quick);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip is laid out so its first item view exists before getChildAt reads it.
        LauncherHost.layOut(strip);
        assertEquals("New note", ((TextView) strip.getChildAt(0).findViewById(R.id.recent_name)).getText().toString());
        ShortcutPac stored = (ShortcutPac) LauncherDataStore.readQuickShortcutData(home).apps.get(0);
        // The target is stored as the URI string from toUri(0), and compared in that form.
        assertEquals(target.toUri(0), stored.URI);

        strip.getChildAt(0).performClick();
        // Only the data is compared: the click must start the stored target.
        assertEquals(target.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        // Long press on it offers the remove popup.
        strip.getChildAt(0).performLongClick();
        LayoutUtils.popupWindow.getContentView().performClick();
        LauncherHost.settle();
        assertTrue(LauncherDataStore.readQuickShortcutData(home).apps.isEmpty());
        // One item remains after the only shortcut is removed; going by the strip test below, it
        // is the add tile, whose URI is null.
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    /**
     * HostLauncherApps shadows LauncherApps for this test; its static started field records the
     * shortcut that gets launched.
     */
    @Test
    @Config(shadows = HostLauncherApps.class)
    public void appShortcutsShowInTheAppsLongPressPopupAndStartOnClick() throws Exception {
        LauncherHost.installApp("com.example.notes", "Notes");
        // The builder takes its package from the given context, so a context for com.example.notes
        // makes the shortcut belong to that app, as checked at the end.
        ShortcutInfo compose = new ShortcutInfo.Builder(
                RuntimeEnvironment.getApplication().createPackageContext("com.example.notes", 0), "compose")
                .setShortLabel("Compose")
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://notes/compose")))
                .build();
        LauncherApps launcherApps = RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class);
        shadowOf(launcherApps).addDynamicShortcut(compose);
        // Shortcut queries through LauncherApps need the shortcut host permission, so the shadow
        // grants it before Home starts.
        shadowOf(launcherApps).setHasShortcutHostPermission(true);
        Home home = LauncherHost.start().get();

        View notes = LauncherHost.findText(home.appRecycler2, "Notes");
        // Climbs to the direct child of the drawer's RecyclerView, the item view that handles the
        // long press.
        while (notes.getParent() != home.appRecycler2) {
            notes = (View) notes.getParent();
        }
        notes.performLongClick();
        // The app popup holds a shortcut list that must be shown when the app has shortcuts.
        RecyclerView list = LayoutUtils.popupWindow.getContentView().findViewById(R.id.shortcutListpopup);
        assertEquals(View.VISIBLE, list.getVisibility());
        LauncherHost.layOut(list);
        View row = LauncherHost.findText(list, "Compose");
        assertNotNull(row);

        ((View) row.getParent()).performClick();
        // The row's parent takes the click, since the found text view is only part of the row; the
        // launched shortcut must be compose from the notes package.
        assertEquals("compose", HostLauncherApps.started.getId());
        assertEquals("com.example.notes", HostLauncherApps.started.getPackage());
    }

    /**
     * At xhdpi one dp is two px, so a size passed to the provider in the wrong unit would show as
     * a factor-of-two mismatch.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void placedWidgetAndShortcutsComeBackOnTheNextStart() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        ActivityController<Home> first = LauncherHost.start();
        Home home = first.get();
        int widgetId = placeWidgetThroughMenu(home, home.homePager.findViewWithTag("View0")).getAppWidgetId();
        home.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "News")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news")))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        LauncherHost.settle();
        addQuickShortcut(home, "New note");
        AppWidgetManager manager = AppWidgetManager.getInstance(home);
        // The size options are read before the first Home is destroyed, to compare with what the
        // second Home reports.
        Bundle placedSize = manager.getAppWidgetOptions(widgetId);
        // The whole lifecycle ends, so the second Home can get its widget and shortcuts only from
        // the store.
        first.pause().stop().destroy();

        Home again = LauncherHost.start().get();
        ViewGroup page = again.homePager.findViewWithTag("View0");
        List<LongPressWidgetHostView> widgets = LauncherHost.widgetsIn(page);
        assertEquals(1, widgets.size());
        assertEquals(widgetId, widgets.get(0).getAppWidgetId());
        // The provider is told the same size, in dp, as when the widget was placed.
        for (String key : new String[]{AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT}) {
            assertEquals(key, placedSize.getInt(key), manager.getAppWidgetOptions(widgetId).getInt(key));
        }
        assertNotNull(LauncherHost.labels(page).toString(), LauncherHost.findText(page, "News"));
        RecentAppsAdapter strip = (RecentAppsAdapter) ((RecyclerView) again.findViewById(R.id.recycle_shortcut_quick)).getAdapter();
        assertEquals("New note", ((ShortcutContainer) strip.items.get(0)).getLabel());
        // With a shortcut restored, the separate add button stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.add_quick_short).getVisibility());
    }

    @Test
    public void widgetNeedingBindPermissionAndConfigurationIsPlacedAfterBoth() {
        LauncherHost.installApp("com.example.clock", "Clock");
        AppWidgetProviderInfo provider = LauncherHost.installWidget("com.example.clock", "Clock widget");
        // Setting a configure component on the returned provider info makes Home route the new
        // widget through that screen.
        provider.configure = new ComponentName("com.example.clock", "com.example.clock.Configure");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The shadow now refuses direct binding, so Home cannot bind the widget id without asking.
        widgets.setAllowedToBindAppWidgets(false);
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        LauncherHost.longPress(page, page.getWidth() - 5, page.getHeight() - 5);
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.wid_setting).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();

        // Not allowed to bind: the picker answers with the system's bind request, which Home starts.
        ActivityController<WidgetSelectActivity> picker = Robolectric.buildActivity(WidgetSelectActivity.class, pick.intent).setup();
        LauncherHost.settle();
        LauncherHost.findTextIn(picker.get().adapter, picker.get().listView, "Clock widget").performClick();
        // The refused bind ends the picker with RESULT_CANCELED; its result intent is still passed
        // back, and from it Home starts the system bind request.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker.get()).getResultCode());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, shadowOf(picker.get()).getResultIntent());
        ShadowActivity.IntentForResult bind = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        // The id Home allocated travels in the bind request; -1 is only the fallback if the extra
        // is missing.
        int id = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        // The user allows it; the provider's configure screen comes next, then the widget is placed.
        widgets.bindAppWidgetId(id, provider.provider);
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ShadowActivity.IntentForResult configure = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(provider.configure, configure.intent.getComponent());
        // Until the configure screen answers, the page holds no widget.
        assertTrue(LauncherHost.widgetsIn(page).isEmpty());
        shadowOf(home).receiveResult(configure.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        LauncherHost.settle();
        assertEquals(id, LauncherHost.widgetsIn(page).get(0).getAppWidgetId());
        // The id confirmed by configure is the one stored.
        assertEquals(id, LauncherDataStore.readWidget(home).widgetSetteds.get(0).widgetHostId);
    }

    @Test
    public void quickShortcutStripKeepsTheFourNewestAndItsAddTile() {
        Home home = LauncherHost.start().get();
        for (String label : new String[]{"A", "B", "C", "D"}) {
            // Each call adds a shortcut at the strip's front, so the strip reads newest first.
            addQuickShortcut(home, label);
        }
        RecentAppsAdapter strip = (RecentAppsAdapter) ((RecyclerView) home.findViewById(R.id.recycle_shortcut_quick)).getAdapter();
        // Four shortcuts fill the strip: the add tile goes.
        assertEquals(List.of("D", "C", "B", "A"), stripLabels(strip));

        // A fifth pushes the oldest out of the strip and the store.
        addQuickShortcut(home, "E");
        // A is dropped once a fifth arrives.
        assertEquals(List.of("E", "D", "C", "B"), stripLabels(strip));
        List<String> stored = new ArrayList<>();
        for (Object pac : LauncherDataStore.readQuickShortcutData(home).apps) {
            stored.add(((ShortcutPac) pac).label);
        }
        // The store keeps the opposite order, oldest first, with A gone from it too.
        assertEquals(List.of("B", "C", "D", "E"), stored);

        // Back to three: the add tile returns at the end.
        RecyclerView view = home.findViewById(R.id.recycle_shortcut_quick);
        LauncherHost.layOut(view);
        // Child 0 is the newest, E; removing it leaves D, C and B plus the add tile, four items,
        // with the tile last and its URI null.
        view.getChildAt(0).performLongClick();
        LayoutUtils.popupWindow.getContentView().performClick();
        LauncherHost.settle();
        assertEquals(4, strip.getItemCount());
        assertNull(((ShortcutContainer) strip.items.get(3)).URI);
        assertEquals(3, LauncherDataStore.readQuickShortcutData(home).apps.size());
    }

    private static void addQuickShortcut(Home home, String label) {
        home.findViewById(R.id.add_quick_short).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent(Intent.ACTION_CREATE_SHORTCUT)
                .setComponent(new ComponentName("com.example.notes", "com.example.notes.NewNoteShortcut")));
        ShadowActivity.IntentForResult create = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(create.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("content://notes/" + label)))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        LauncherHost.settle();
    }

    /**
     * Casts each strip item to ShortcutContainer, so an item of another type would throw.
     */
    private static List<String> stripLabels(RecentAppsAdapter strip) {
        List<String> out = new ArrayList<>();
        for (Object item : strip.items) {
            out.add(((ShortcutContainer) item).getLabel());
        }
        return out;
    }

    @Test
    public void restoredWidgetIsResizedAndRemovedThroughItsLongPressPopup() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        ActivityController<Home> first = LauncherHost.start();
        // Placed through the menu on page 0, then the first Home is destroyed so the second must
        // restore the widget from the store.
        placeWidgetThroughMenu(first.get(), first.get().homePager.findViewWithTag("View0"));
        first.pause().stop().destroy();

        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        resizeAndRemove(home, page, LauncherHost.widgetsIn(page).get(0));
    }

    /**
     * HostDragAndDrop shadows drag events; the screen is fixed at 360 x 640 dp, which at xxhdpi's
     * three px per dp is 1080 x 1920 px.
     */
    @Test
    @Config(shadows = HostDragAndDrop.class, qualifiers = "w360dp-h640dp-xxhdpi")
    public void widgetMovedBelowTheMiddleIsResizedThere() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View0");
        LongPressWidgetHostView widget = placeWidgetThroughMenu(home, page);
        // A long press starts the widget's drag; the finger takes it to the lower part of the page.
        int[] at = new int[2];
        widget.getLocationInWindow(at);
        float x = at[0] + widget.getWidth() / 2f;
        // The drag starts at the widget's centre in window coordinates.
        float y = at[1] + widget.getHeight() / 2f;
        widget.performLongClick();
        HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_STARTED, x, y, false);
        for (int step = 1; step <= 4; step++) {
            // Four even steps toward 70% of the page height: from y = 400 on a 1600 px page the
            // target is 1120, and the steps land at 580, 760, 940 and 1120.
            HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_LOCATION, x, y + (page.getHeight() * 0.7f - y) * step / 4, false);
            // Two frames are drawn after each move.
            LauncherHost.drawFrames(home, 2);
        }
        HostDragAndDrop.send(home, DragEvent.ACTION_DROP, x, page.getHeight() * 0.7f, false);
        // The drop and the drag end both land at 70% of the page height; the end reports the drop
        // as taken.
        HostDragAndDrop.send(home, DragEvent.ACTION_DRAG_ENDED, x, page.getHeight() * 0.7f, true);
        LauncherHost.settle();
        widget.getLocationOnScreen(at);
        // The widget's top must end in the lower half of the screen; the failure message shows
        // where it landed.
        assertTrue(at[1] + " px", at[1] >= Home.screenHeight / 2);
        resizeAndRemove(home, page, widget);
        assertEquals(1, home.verticalPager.getCurrentItem());
    }

    /** Resizes the widget a cell wider by the right handle of its frame, then removes it, checking view and store. */
    private static void resizeAndRemove(Home home, ViewGroup page, LongPressWidgetHostView widget) {
        // The width is read from the layout params before the resize, as the base for both checks.
        int width = widget.getLayoutParams().width;

        // Resize: the popup's resize entry puts a frame over the widget; its right handle is dragged a cell wider.
        widget.performLongClick();
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.resize_widget).performClick();
        LauncherHost.settle();
        // Home keeps the resize frame in its folderAdapter field, which is cast to reach the
        // handles.
        WidgetResizeFrame frame = (WidgetResizeFrame) home.folderAdapter;
        int[] at = new int[2];
        widget.getLocationOnScreen(at);
        // The drag target is half a widget beyond the right edge at at[0] + width: with at[0] =
        // 100 and width 300, the handle is pressed at x 400 and moved to 550.
        float x = at[0] + width + widget.getWidth() / 2f;
        float y = at[1] + widget.getHeight() / 2f;
        // Every event shares this down time, so each down, move and up reads as one gesture.
        long now = SystemClock.uptimeMillis();
        // A tap on a handle, with no move between down and up, leaves the frame and the widget as they are.
        RelativeLayout.LayoutParams framed = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        int left = framed.leftMargin, top = framed.topMargin;
        for (View handle : new View[]{frame.handleLeft, frame.handleTop, frame.handleRight}) {
            // Down and up at the widget's top-left corner with no move between.
            handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
            framed = (RelativeLayout.LayoutParams) frame.getLayoutParams();
            assertEquals(List.of(left, top, width), List.of(framed.leftMargin, framed.topMargin, widget.getLayoutParams().width));
        }
        // The real drag: down on the right edge, one move to x, then up.
        frame.handleRight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + width, y, 0));
        frame.handleRight.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        frame.handleRight.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        LauncherHost.settle();
        int resized = widget.getLayoutParams().width;
        assertTrue(width + " -> " + resized, resized > width);
        // The new width reaches the store as well as the view.
        assertEquals(resized, LauncherDataStore.readWidget(home).widgetSetteds.get(0).width);

        // Remove: the popup's remove entry takes the widget off the page and out of the store.
        widget.performLongClick();
        // The remove entry sits in the same long-press popup as resize.
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.removewidget).performClick();
        LauncherHost.settle();
        assertTrue(LauncherHost.widgetsIn(page).isEmpty());
        assertTrue(LauncherDataStore.readWidget(home).widgetSetteds.isEmpty());
    }

    @Test
    public void restoredQuickPanelWidgetIsResizedAndRemovedThroughItsLongPressPopup() {
        LauncherHost.installApp("com.example.clock", "Clock");
        LauncherHost.installWidget("com.example.clock", "Clock widget");
        ActivityController<Home> first = LauncherHost.start();
        first.get().findViewById(R.id.quick_wid_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(first.get()).getNextStartedActivityForResult();
        shadowOf(first.get()).receiveResult(request.intent, Activity.RESULT_OK,
                LauncherHost.pickWidget(request.intent, "Clock", "Clock widget"));
        LauncherHost.settle();
        first.pause().stop().destroy();

        Home home = LauncherHost.start().get();
        quickResizeAndRemove(home, LauncherHost.widgetsIn(home.findViewById(R.id.quick_lay)).get(0));
    }

    /** Makes the quick-panel widget 15 px wider and taller with the resizer bar, then removes it, checking view and store. */
    private static void quickResizeAndRemove(Home home, LongPressWidgetHostView widget) {
        ViewGroup panel = home.findViewById(R.id.quick_lay);
        int width = widget.getLayoutParams().width;
        int height = widget.getLayoutParams().height;

        // Resize: the popup's resize entry opens the resizer bar; wider, taller, save.
        widget.performLongClick();
        // Quick-panel widgets open their popup in LayoutUtils.secondaryPopupWindow, not the
        // popupWindow used on home pages.
        LayoutUtils.secondaryPopupWindow.getContentView().findViewById(R.id.resize_widget).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.wid_resizer).getVisibility());
        // Each plus button adds 15 px, one to width and one to height, and save writes both to the
        // store.
        home.findViewById(R.id.plusbutton).performClick();
        home.findViewById(R.id.plusbutton_height).performClick();
        home.findViewById(R.id.savebutton).performClick();
        WidgetSetted stored = LauncherDataStore.readQuickWidget(home).widgetSetteds.get(0);
        assertEquals(width + 15, stored.width);
        assertEquals(height + 15, stored.height);
        // On the view itself only the width is checked.
        assertEquals(width + 15, widget.getLayoutParams().width);

        // Remove: out of the panel and the store, and the add button's frame shows again.
        widget.performLongClick();
        LayoutUtils.secondaryPopupWindow.getContentView().findViewById(R.id.removewidget).performClick();
        assertTrue(LauncherHost.widgetsIn(panel).isEmpty());
        assertTrue(LauncherDataStore.readQuickWidget(home).widgetSetteds.isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.quick_wid_frame).getVisibility());
    }

    /** The home menu's widget entry, the picker and its result: the job of the first test, as a step. */
    static LongPressWidgetHostView placeWidgetThroughMenu(Home home, ViewGroup page) {
        // The long press lands five px inside the page's bottom-right corner.
        LauncherHost.longPress(page, page.getWidth() - 5, page.getHeight() - 5);
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.wid_setting).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
                LauncherHost.pickWidget(request.intent, "Clock", "Clock widget"));
        LauncherHost.settle();
        // The first widget on the page is returned, so the page must hold no widget before this
        // call.
        return LauncherHost.widgetsIn(page).get(0);
    }
}
