package app.drararen;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The host's part: installs apps through Robolectric's package manager and LauncherApps, starts Home. */
final class LauncherHost {
    private LauncherHost() {
    }

    /** Installs a launchable app with one MAIN/LAUNCHER activity under the given label. */
    static void installApp(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.name = label;
        app.nonLocalizedLabel = label;
        app.flags = ApplicationInfo.FLAG_INSTALLED;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = app;
        pkg.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(pkg);
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(activity,
                new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle());
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }

    /** Uninstalls the app as the system does: off the package manager and LauncherApps, then PACKAGE_REMOVED. */
    static void uninstallApp(String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).deletePackage(packageName);
        com.google.common.collect.Multimap<android.os.UserHandle, LauncherActivityInfo> activities =
                ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowLauncherApps.class, "activityList");
        activities.values().removeIf(info -> info.getComponentName().getPackageName().equals(packageName));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:" + packageName))
                .putExtra(Intent.EXTRA_UID, 10050).putExtra(Intent.EXTRA_REPLACING, false));
        settle();
    }

    /**
     * Forgets what a launcher process keeps in statics (the app collections, the notification
     * listener's connection): Robolectric keeps one class loader across test classes, where a
     * real device would start a fresh process.
     */
    static void resetStatics() {
        ReflectionHelpers.setStaticField(art.amt.drararen.appcollections.AppManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NotificationListener.class, "connected", false);
        ReflectionHelpers.setStaticField(NotificationListener.class, "created", false);
        ReflectionHelpers.setStaticField(NotificationListener.class, "instance", null);
        NotificationListener.removeListener();
    }

    /** Starts Home and lets its loaders finish. */
    static ActivityController<Home> start() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        settle();
        return controller;
    }

    /** Runs background tasks and the main looper until both are quiet. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Draws the activity's window for the given number of 16 ms frames. Robolectric runs layout
     * but no draw passes, and scroller-driven movement (a drawer sliding open) advances only
     * while frames are drawn.
     */
    static void drawFrames(android.app.Activity activity, int frames) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
            decor.draw(new android.graphics.Canvas(bitmap));
            ShadowLooper.idleMainLooper();
        }
    }

    /** A finger swipe through the window from (x0, y0) to (x1, y1), in window pixels: 12 moves of 16 ms. */
    static void swipe(android.app.Activity activity, float x0, float y0, float x1, float y1) {
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 12; i++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 12, y0 + (y1 - y0) * i / 12, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        drawFrames(activity, 60);
        settle();
    }

    /** The texts of every TextView under the view (a hidden dock label included), in layout order. */
    static List<String> labels(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** What the launcher's screen holds: its pages, the labels of the home page and the dock, the drawer's apps. */
    static String describe(Home home) {
        return "vertical pages: " + home.verticalPager.getAdapter().getCount()
                + ", home pages: " + home.homePager.getAdapter().getCount()
                + "\nhome page: " + labels(home.homePager.findViewWithTag("View" + home.homePager.getCurrentItem()))
                + "\ndock: " + labels(home.dockPage)
                + "\ndrawer: " + labels(home.appRecycler2);
    }

    /** The direct child of the container (or the recycler's item) that shows the label. */
    static View viewLabelled(View container, String label) {
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (labels(group.getChildAt(i)).contains(label)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no view labelled " + label + " in " + labels(container));
    }

    /** A finger held on the view at (x, y) past the long-press timeout, then lifted. */
    static void longPress(View view, float x, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        long up = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Installs an app widget provider of the package and lets the launcher bind widgets without asking. */
    static AppWidgetProviderInfo installWidget(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(packageName, packageName + "." + label.replace(" ", ""));
        info.label = label;
        info.minWidth = 100;
        info.minHeight = 100;
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = packageName;
        receiver.name = info.provider.getClassName();
        receiver.nonLocalizedLabel = label;
        receiver.applicationInfo = new ApplicationInfo();
        receiver.applicationInfo.packageName = packageName;
        info.providerInfo = receiver;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        widgets.addInstalledProvider(info);
        widgets.setAllowedToBindAppWidgets(true);
        return info;
    }

    /**
     * Runs the widget picker the launcher asked for, checks that it lists the widget under the
     * app's label, taps the widget and returns the picker's result.
     */
    static Intent pickWidget(Intent request, String appLabel, String widgetLabel) {
        ActivityController<WidgetSelectActivity> picker = Robolectric.buildActivity(WidgetSelectActivity.class, request).setup();
        settle();
        WidgetSelectActivity activity = picker.get();
        View row = null;
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            View v = activity.adapter.getView(i, null, activity.listView);
            List<String> texts = labels(v);
            if (texts.size() > 1 && texts.get(0).equals(appLabel) && texts.contains(widgetLabel)) {
                row = v;
            }
        }
        if (row == null) {
            throw new AssertionError("picker lacks " + appLabel + "/" + widgetLabel);
        }
        findTextIn(activity.adapter, activity.listView, widgetLabel).performClick();
        if (!activity.isFinishing()) {
            throw new AssertionError("picker did not finish");
        }
        return shadowOf(activity).getResultIntent();
    }

    /** The tappable cell around the widget label in the picker's list. */
    static View findTextIn(android.widget.Adapter adapter, ViewGroup parent, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView found = findText(adapter.getView(i, null, parent), text);
            if (found != null) {
                return (View) found.getParent();
            }
        }
        throw new AssertionError("no " + text);
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The widget views directly on a page or panel. */
    static List<LongPressWidgetHostView> widgetsIn(ViewGroup group) {
        List<LongPressWidgetHostView> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof LongPressWidgetHostView) {
                out.add((LongPressWidgetHostView) group.getChildAt(i));
            }
        }
        return out;
    }

    /** Measures and lays out a view that sits in a hidden part of the screen, at the screen's width. */
    static void layOut(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
