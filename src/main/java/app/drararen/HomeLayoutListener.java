/*
 * Runs once, after the home pager's first layout, to finish starting the home screen. It
 * unregisters itself, shows the intro tour and saves the pager's measured height. It starts an
 * app-loading task unless firstTimeApp is stored as true, and jumps to the saved default page.
 * While firstTimeSearch is true or unset, it builds a time-and-date clock block on page 0. It then
 * restores saved apps, shortcuts, folders and widgets by posting one runnable per item to that
 * item's HomeScreenPageLayout, so each placement runs later from that page's message queue.
 */
package app.drararen;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextClock;

import java.lang.ref.WeakReference;

class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Home home;
    final int pageCount;
    final SerialHomePage homePage;
    final ShortcutSerializableData shortcutData;
    final SerialFolder folderData;
    final SerialWidget widgetData;

    HomeLayoutListener(Home home, int pageCount, SerialHomePage homePage, ShortcutSerializableData shortcutData, SerialFolder folderData, SerialWidget widgetData) {
        this.home = home;
        this.pageCount = pageCount;
        this.homePage = homePage;
        this.shortcutData = shortcutData;
        this.folderData = folderData;
        this.widgetData = widgetData;
    }
@Override
public void onGlobalLayout() {
        // Unregistering first stops this setup from running again on every later layout pass.
        home.homePager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        home.showIntroTour();
        // Measured sizes are only reliable once layout has finished. They are passed on to the app
        // and folder placement runnables.
        final int pageHeight = home.homePager.getMeasuredHeight();
        final int pageWidth = home.homePager.getMeasuredWidth();
        LayoutUtils.saveScreenHeight(pageHeight);
        Log.e("ssh", "onGlobalLayout:1 " + pageHeight);
        // This defaults to false, so the loading task runs unless the flag has been stored as
        // true.
        boolean firstTime = home.prefs.getBoolean("firstTimeApp", false);

        if (!firstTime) {
            // The task holds Home only through a WeakReference. The thread pool executor lets it
            // run in parallel with other AsyncTasks instead of one after another.
            AppLoadTask task = new AppLoadTask(new WeakReference<>(home));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if (home.homePager != null) {
            home.homePager.setCurrentItem(home.prefs.getInt("default_homePage", 0));
        }
        // This defaults to true, so the clock block is built until the flag is stored as false.
        boolean firstTimeSearch = home.prefs.getBoolean("firstTimeSearch", true);
        if (firstTimeSearch) {

            home.containerLayout = new LinearLayout(home);
            int width = LayoutUtils.getCellWidth(home.homePager, home, home.prefs);
            int height = home.getRowCount(home.homePager, home, home.prefs);
            // The block spans every desktop column. Its 7dp top and left margins, with 14dp taken
            // off each dimension, inset it by 7dp on all sides. For example, 5 columns of 200px at
            // density 2 give 1000 - 28 = 972px.
            int width1 = width * PrefsReader.getDesktopColumnCount(home, home.prefs);
            // Gravity 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with
            // CENTER_HORIZONTAL (1).
            home.containerLayout.setGravity(17);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(width1 - ScreenUtils.dpToPx(14, home), height - ScreenUtils.dpToPx(14, home));
            home.containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerParams.topMargin = ScreenUtils.dpToPx(7, home);
            containerParams.leftMargin = ScreenUtils.dpToPx(7, home);
            home.containerLayout.setLayoutParams(containerParams);
            TextClock clockView = new TextClock(home);
            clockView.setTextColor(home.getResources().getColor(R.color.colorWhite));
            clockView.setTextSize(40);
            clockView.setFormat12Hour("hh:mm");
            clockView.setFormat24Hour("HH:mm");
            clockView.setGravity(Gravity.CENTER_HORIZONTAL);
            TextClock textClockDay = new TextClock(home);
            textClockDay.setTextColor(home.getResources().getColor(R.color.colorWhite));
            textClockDay.setTextSize(13);
            textClockDay.setFormat12Hour("MMM d EEE");
            textClockDay.setFormat24Hour("MMM d EEE");
            textClockDay.setGravity(Gravity.CENTER_HORIZONTAL);

            home.containerLayout.addView(clockView);
            home.containerLayout.addView(textClockDay);
            // The tag holds the date clock, so code that has only the container can reach it.
            home.containerLayout.setTag(textClockDay);

            // The long-press handler gets this listener, and through it Home.
            home.containerLayout.setOnLongClickListener(new RemoveClockLongClickListener(this));

            ViewGroup vg = (ViewGroup) home.homePager.findViewWithTag("View" + 0);
            vg.addView(home.containerLayout);
        }
        // Each saved list is scanned once for every page. Items whose page number falls outside 0
        // to pageCount-1 are never posted.
        for (int i = 0; i < pageCount; i++) {
            if (homePage != null) {
                for (int k = 0; k < homePage.seHomePageApp.size(); k++) {
                    // The runnable gets only the item's index and the page index, and reads the
                    // item from homePage itself.
                    if (homePage.seHomePageApp.get(k).pagenum == i) {
                        final int finalI = i;
                        final int finalK = k;
                        ((HomeScreenPageLayout) home.pageLayouts.get(i)).post(new HomePageAppRunnable(this, finalK, finalI, pageHeight, pageWidth));
                    }
                }
            }
        }
        for (int i = 0; i < pageCount; i++) {
            if (shortcutData != null) {
                Log.e("homepage", "in ");
                // Shortcuts follow the same pattern, but their runnable is not given the page
                // sizes.
                for (int k = 0; k < shortcutData.apps.size(); k++) {
                    if (shortcutData.apps.get(k).pageNum == i) {
                        final int finalI = i;
                        final int finalK = k;
                        ((HomeScreenPageLayout) home.pageLayouts.get(i)).post(new ShortcutPlaceTask(this, finalK, finalI));
                    }

                }
            }
        }
        for (int i = 0; i < pageCount; i++) {
            if (folderData != null) {
                // When folderData is null, the else branch below logs once for each page.
                for (int m = 0; m < folderData.seHomePagefolder.size(); m++) {
                    if (folderData.seHomePagefolder.get(m).pageNum == i) {
                        final int finalI = i;
                        final int finalM = m;
                        ((HomeScreenPageLayout) home.pageLayouts.get(i)).post(new FolderPlaceTask(this, finalM, finalI, pageHeight, pageWidth));
                    }
                }
            } else
                Log.e("fold", "null ");

        }
        for (int i = 0; i < pageCount; i++) {
            if (widgetData != null) {
                // Widget runnables get only the item index, not the page index or the sizes.
                for (int m = 0; m < widgetData.widgetSetteds.size(); m++) {
                    if (widgetData.widgetSetteds.get(m).pageNum == i) {
                        final int finalI = i;
                        final int finalM = m;
                        ((HomeScreenPageLayout) home.pageLayouts.get(i)).post(new WidgetSetupTask(this, finalM));

                    }
                }
            }
        }
}
}
