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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** App widgets and shortcuts: the widget picker, placed widgets, installed and quick shortcuts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetShortcutJobsTest {

    @Test
    public void pickedWidgetIsPlacedOnTheCurrentHomePageAndStored() {
        LauncherHost.installApp("com.example.clock", "Clock");
        AppWidgetProviderInfo provider = LauncherHost.installWidget("com.example.clock", "Clock widget");
        Home home = LauncherHost.start().get();
        ViewGroup page = home.homePager.findViewWithTag("View" + home.homePager.getCurrentItem());

        // Long press on the empty page opens the home menu; its widget entry opens the picker.
        LauncherHost.longPress(page, page.getWidth() - 5, page.getHeight() - 5);
        LayoutUtils.popupWindow.getContentView().findViewById(R.id.wid_setting).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WidgetSelectActivity.class.getName(), request.intent.getComponent().getClassName());

        Intent result = LauncherHost.pickWidget(request.intent, "Clock", "Clock widget");
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        LauncherHost.settle();

        List<LongPressWidgetHostView> placed = LauncherHost.widgetsIn(page);
        assertEquals(1, placed.size());
        assertEquals(provider.provider, placed.get(0).getAppWidgetInfo().provider);
        SerialWidget stored = LauncherDataStore.readWidget(home);
        assertEquals(1, stored.widgetSetteds.size());
        assertEquals(placed.get(0).getAppWidgetId(), stored.widgetSetteds.get(0).widgetHostId);
        assertEquals(home.homePager.getCurrentItem(), stored.widgetSetteds.get(0).pageNum);
    }
}
