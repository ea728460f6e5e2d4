package app.drararen;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import shared.layout.math.helpers.GridMath;

public class Home extends AppCompatActivity implements OrientationRefreshCallback,
        com.android.billingclient.api.o, ItemActionListener, AlphabetScrollCallback, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController, HomeActionCallbacks, ShortcutCallback, DragHandler, LayoutListener, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {

    static int screenHeight;
    static boolean launchInProgress = false;
    static String lastLockedPackage;
    static boolean isPanelExpanded;
    static boolean isSearchOpen;
    public MagicIndicator categoryIndicator;
    public LinearLayout pageIndicatorContainer;
    public DockPage dockPage;
    public ViewPager homePager;
    FrameLayout overlayFrame;
    public RececntMediaPager mediaPager;
    public MagicIndicator pageIndicator;
    SharedPreferences prefs;
    public RecyclerView appRecycler;
    MagicIndicatorHome homeIndicator;
    public RecentAppsAdapter adapterHolder;
    WidgetView folderAdapter;
    LinearLayout lockLayout;
    public ArrayList pageLayouts;
    com.android.billingclient.api.e_2 billingClient;
    public LinearLayout bottomLayout3;
    LinearLayout focusTarget;
    RecyclerView dockRecycler;
    FrameLayout bottomFrame;
    RecyclerView appRecycler2;
    LinearLayout containerLayout;
    String[] colorNames;
    d.d.a.a.a.j.j iconLoader;
    public ViewPager categoryPager;
    public AdView adView;
    public List appList;
    AdHolder adHolder = null;
    private String[] defaultAppNames;
    boolean editing;
    private String dragSource;
    com.android.billingclient.api.c_2 billingPurchase;
    private ItemMarker lockListener;
    private ItemActionCallback cardListener;
    Map<NotificationKey, GroupEntry> badgeCache;

    /**
     * Returns true when the package matches a locked entry, so the caller skips the normal launch;
     * false means the app may open directly.
     */
    public boolean lockAppIfNeeded(ItemContainer container, View anchorView) {
        iconLoader = d.d.a.a.a.j.j.c();
        if (iconLoader != null &&
                iconLoader.b() && iconLoader.a().e()) {
            // Switching to a different, non-empty package clears the remembered package.
            if (!container.getPackagename().isEmpty() && !container.getPackagename().equalsIgnoreCase(lastLockedPackage)) {
                lastLockedPackage = "";
            }
            SerializedLockedApp lockedData = LauncherDataStore.readLockedApps(getApplicationContext());
            if (lockedData != null) {
                for (ItemContainer locked2 : lockedData.selockApp) {
                    // Matching is by substring, so any package name containing a locked package's
                    // name counts as locked.
                    if (container.getPackagename().contains(locked2.getPackagename())) {
                        d.d.a.a.a.j.j pinRepo = d.d.a.a.a.j.j.c();
                        if (pinRepo != null &&
                                pinRepo.b() && pinRepo.a().e()) {
                            boolean showPopup = false;
                            if (prefs != null) {
                                showPopup = prefs.getBoolean(getResources().getString(R.string.lock_popup_key), false);
                            }
                            // The preference picks the unlock UI: an inline keypad popup anchored
                            // to the icon, or a separate PIN activity.
                            if (showPopup) {
                                View popupView = View.inflate(this, R.layout.popup_lock, null);
                                container.loadIconInto((ImageView) popupView.findViewById(R.id.popup_img));
                                ((KeyboardView) popupView.findViewById(R.id.popup_keyboard)).setItemContainer(container);
                                int[] location = new int[2];
                                anchorView.getLocationOnScreen(location);
                                int left = location[0];
                                int top = location[1];
                                int right = left + anchorView.getWidth();
                                int bottom = GridMath.viewOffsetByHeight(anchorView, 2, location[1]);
                                Rect popupRect = new Rect(left, top, right, bottom);
                                // The popup's gravity depends on whether the icon's top edge sits
                                // in the upper half of the screen, which keeps it on screen.
                                // screenHeight must be set before this runs.
                                int gravity = popupRect.top < screenHeight / 2 ? 1 : 2;
                                showPopupWindow(popupView, anchorView, popupRect, gravity, -2, -2);
                                YoYo.with(Techniques.ZoomIn).duration(500L).playOn(popupView.findViewById(R.id.popup_img));
                            } else {
                                Context ctx = getApplicationContext();
                                Intent unlockIntent = new Intent(ctx, CustomPinActivity.class);
                                unlockIntent.putExtra("type", 4);
                                unlockIntent.addFlags(268435456);
                                Bundle extras = new Bundle();
                                // The PIN screen receives the locked entry's package and label,
                                // not the tapped container's, so both come from the stored record.
                                extras.putString("package", locked2.getPackagename());
                                extras.putString("appname", locked2.getAppname());
                                unlockIntent.putExtra("pack", extras);
                                startActivity(unlockIntent);
                                Log.e("start", "checkRunningApps:bb ");
                            }
                        }
                        // This still returns true when the inner check fails, so a matched package
                        // is never launched from here.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClicked(View view, ItemContainer container) {
        // While any popup is open, a tap only dismisses popups and launches nothing.
        if (LayoutUtils.openPopup == null) {
            Home.isPanelExpanded = false;
            Home.isSearchOpen = true;
            if (!lockAppIfNeeded(container, view)) {
                launchApp2(container, view);
            }
            // The app is recorded as recent even when it was locked and not launched.
            addRecentApp(container);
        } else {
            dismissAllPopups();
        }
    }

    /**
     * With true, the bottom frame is shown only when no quick widgets were saved. With false, the
     * widget host views are removed from the focus target first. Both paths that get past the
     * checks hide the frame.
     */
    public void refreshDockWidgets(boolean runReadPersisted) {
        if (runReadPersisted) {
            SerialWidgetQuick persisted = LauncherDataStore.readQuickWidget(this);
            if (persisted == null) {
                bottomFrame.setVisibility(View.VISIBLE);
                return;
            }
            ArrayList widgets = persisted.widgetSetteds;
            if (widgets == null || widgets.size() <= 0) {
                bottomFrame.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            for (int pos = 0; pos < focusTarget.getChildCount(); pos++) {
                if (!(focusTarget.getChildAt(pos) instanceof LongPressWidgetHostView)) continue;
                LongPressWidgetHostView wh = (LongPressWidgetHostView) focusTarget.getChildAt(pos);
                removeWidget(wh,
                        focusTarget,
                        ((LongPressWidgetHostView) focusTarget.getChildAt(pos)).pageNum,
                        ((LongPressWidgetHostView) focusTarget.getChildAt(pos)).label);
            }
        }
        bottomFrame.setVisibility(View.GONE);
    }

    /**
     * Reuses the caller's Rect when one is given. Padding stays all zero if the package is missing
     * or targets an SDK below 14.
     */
    public static Rect getWidgetPadding(Context context, ComponentName componentName, Rect padding) {
        PackageManager packageManager = context.getPackageManager();
        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
        } else {
            padding.set(0, 0, 0, 0);
        }
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(componentName.getPackageName(), 0);
            if (appInfo.targetSdkVersion >= 14) {
                Resources r = context.getResources();
                padding.left = r.getDimensionPixelSize(R.dimen.default_app_widget_padding_left);
                padding.right = r.getDimensionPixelSize(R.dimen.default_app_widget_padding_right);
                padding.top = r.getDimensionPixelSize(R.dimen.default_app_widget_padding_top);
                padding.bottom = r.getDimensionPixelSize(R.dimen.default_app_widget_padding_bottom);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return padding;
    }

    @Override
    public void onNotificationPosted( final NotificationKey key, final AppNotification appNotification) {
        // The cache is updated here by removing the entry. Badges are redrawn only if that removal
        // changed the group.
        GroupEntry group = (GroupEntry) badgeCache.get(key);
        if (group != null && group.removeEntry(appNotification)) {
            // An emptied group is dropped, so the cache never keeps groups with no entries.
            if (group.getEntries().size() == 0) {
                badgeCache.remove(key);
            }
            Set<NotificationKey> keys = LayoutUtils.keysFor(key);
            applyBadges(keys, true);
        }
    }

    @Override
    public void onNotificationsLoaded(List list) {
        if (list == null) {
            return;
        }
        // This copy, taken before clearing, is the old state that the rebuilt cache is compared
        // against.
        final Map<NotificationKey, GroupEntry> updatedBadges = new HashMap<>(badgeCache);

        badgeCache.clear();
        for (StatusBarNotification target2 : (List<StatusBarNotification>) list) {
            // Below API 21 every notification falls under a single null key.
            final NotificationKey key = Build.VERSION.SDK_INT >= 21
                    ? NotificationKey.fromNotification(target2) : null;
            GroupEntry entry = badgeCache.get(key);
            if (entry == null) {
                entry = new GroupEntry(key);
                badgeCache.put(key, entry);
            }
            // Entries are added only on API 26 and up. On older versions the groups exist but stay
            // empty.
            if (Build.VERSION.SDK_INT >= 26) {
                final AppNotification appNotification = AppNotification.fromStatusBarNotification(target2);
                entry.addEntry(appNotification);
            }
        }

        // Keys that exist only in the old copy stay in the set. applyBadges finds no group for
        // them but still passes them on, so their icons get refreshed.
        for (final NotificationKey key : badgeCache.keySet()) {
            GroupEntry group = updatedBadges.get(key);
            GroupEntry newGroup = badgeCache.get(key);
            if (group == null) {
                updatedBadges.put(key, newGroup);
            } else if (!group.isSameAs(newGroup)) {
                updatedBadges.remove(key);
            }
        }

        if (!updatedBadges.isEmpty()) {
            applyBadges(updatedBadges.keySet(), true);
        }

        Log.e("NotificationListener", "onNotificationFullRefresh: appcollect " + list.size());
        Log.e("NotificationListener", "onNotificationFullRefresh: appcollect badge " + updatedBadges.size());
    }

    /**
     * For each key with a cached group, stores the first active notification that shows a badge,
     * or null if there is none. Then every key in the set is passed to refreshIconBadges.
     */
    private void applyBadges(Set<NotificationKey> keys, boolean useCached) {
        for (final Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
            final GroupEntry group = (GroupEntry) badgeCache.get(iterator.next());
            if (group != null) {
                boolean hadNotification = group.hasInfo();
                // With no connected listener, or below API 21, no notification is found and the
                // group's info is cleared.
                NotificationListenerService notificationListenerService = Build.VERSION.SDK_INT >= 18 ? NotificationListener.getInstanceIfConnected() : null;
                NotificationItem post = null;
                if (notificationListenerService != null && group.getEntries().size() >= 1) {
                    for (final AppNotification appNotification : (List<AppNotification>) group.getEntries()) {
                        final String key = appNotification.key;
                        StatusBarNotification[] activeNotifications = new StatusBarNotification[0];
                        if (Build.VERSION.SDK_INT >= 21) {
                            activeNotifications = notificationListenerService.getActiveNotifications(new String[]{key});
                        }
                        // Only an exact single match for the key is used. Zero results or several
                        // results are both skipped.
                        if (activeNotifications.length == 1) {
                            final NotificationItem postInfo = new NotificationItem(getApplicationContext(), activeNotifications[0]);
                            if (postInfo.isBadgeShown()) {
                                post = postInfo;
                                break;
                            }
                        }
                    }
                }
                group.setInfo(post);
                if (hadNotification || group.hasInfo()) {
                } else if (!useCached) {
                    // This removes the key from the caller's set, so a set passed with useCached
                    // false must be modifiable.
                    iterator.remove();
                }
            }
        }
        if (!keys.isEmpty()) {
            Log.e("NotificationListener", "updateLauncherIconBadges: not empty");
            refreshIconBadges(keys);
        }
    }

    /**
     * The badge cache and the listeners are created here, before onCreate, so callbacks that come
     * early find them ready.
     */
    public Home() {
        new ArrayList<>();
        this.defaultAppNames = new String[]{"Phone", "Messages", "Messaging", "Chrome", "Play Store", "Camera", "Contacts", "Gallery", "Music", "Call", "Setting", "Browser", "WhatsApp", "YouTube", "Gmail", "Google+", "Google Docs", "Google Duo", "Maps", "calendar", "clock", "calculator", "weather", "Gallery", "drive", "Google pay", "google", "Wallpapers"};
        String[] googleAppNames = {"Chrome", "Play Store", "Gmail", "Google+", "Google Docs", "Google Duo", "Maps", "YouTube"};
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.editing = false;
        this.dragSource = " ";
        this.billingPurchase = new BillingListener(this);
        this.lockListener = new HomeScreenListener(this);
        this.cardListener = new ItemActionHandler(this);
        this.badgeCache = new HashMap<>();
    }

    /**
     * The navigator is bound to mediaPager, so that pager must already be assigned.
     */
    final void setupPageIndicator() {
        ColorCircleIndicator cn = new ColorCircleIndicator(getApplicationContext(), LayoutUtils.dpToPx(14.0f, getApplicationContext()));
        cn.setHorizontalPadding(10);
        cn.setVerticalPadding(10);
        cn.setColors(Integer.valueOf(Color.parseColor("#76b0ff")),
                Integer.valueOf(Color.parseColor("#c683fe")));
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.a(true);

        CategoryTitleAdapter slideAdap = new CategoryTitleAdapter(this, cn);

        commonNavigator.setAdapter(slideAdap);
        this.pageIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(pageIndicator, mediaPager);
    }


    /**
     * The seven tab icons are added by index. Their order must match the pages of categoryPager.
     */
    private void setupCategoryIndicator() {
        MagicIndicator magicIndicator = this.categoryIndicator;
        ColorCircleIndicator indicator = new ColorCircleIndicator(getApplicationContext(), LayoutUtils.dpToPx(21.0f, getApplicationContext()));
        indicator.setHorizontalPadding(0);
        indicator.setVerticalPadding(0);
        indicator.setColors(Integer.valueOf(Color.parseColor("#ff4a42")),
                Integer.valueOf(Color.parseColor("#fcde64")),
                Integer.valueOf(Color.parseColor("#73e8f4")),
                Integer.valueOf(Color.parseColor("#76b0ff")),
                Integer.valueOf(Color.parseColor("#c683fe")));
        ArrayList list = new ArrayList<>();
       list.add(0,getResources().getDrawable(R.drawable.all_icon__foreground));
       list.add(1,getResources().getDrawable(R.drawable.communication_icon__foreground));
       list.add(2,getResources().getDrawable(R.drawable.tool_icon__foreground));
       list.add(3,getResources().getDrawable(R.drawable.entertainment_icon__foreground));
       list.add(4,getResources().getDrawable(R.drawable.internet__foreground));
       list.add(5,getResources().getDrawable(R.drawable.personalization_icon__foreground));
       list.add(6,getResources().getDrawable(R.drawable.game_icon__foreground));

        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.a(true);
        commonNavigator.setAdapter(new TabAdapter(this, list,indicator));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, categoryPager);
    }


   /**
    * Shows a rationale dialog if the user has denied the permission before. Otherwise it asks
    * directly with request code 9000, which the result handler has to match.
    */
   final void requestContactsPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
            androidx.appcompat.app.r builder = new androidx.appcompat.app.r(this.getApplicationContext());
            builder.a(true);
            builder.b("Permission necessary");
            builder.a("To show contact here .Read contact permission is necessary");
            builder.a(android.R.string.yes, new ContactsPermissionListener(this));
            builder.a().show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 9000);
    }

    /**
     * Rewrites the saved dock list in the order of the dock's child views. Saved entries with no
     * matching view are dropped, and views with no saved entry add nothing.
     */
    private void restoreDockApps(ViewGroup dockView, Context ctx) {
        SerialDockApps restored1 = LauncherDataStore.readDockApps(ctx);
        List<ItemContainer> updatedDockApps = new ArrayList<>();

        if (restored1 == null) {
            restored1 = new SerialDockApps();
        }

        int childCount = dockView.getChildCount();
        for (int viewIndex = 0; viewIndex < childCount; viewIndex++) {
            View childView = dockView.getChildAt(viewIndex);
            // The scan runs backwards, so when UIDs repeat, the last saved entry wins. UIDs are
            // compared ignoring case.
            for (int serialIndex = restored1.seHomePageApp.size() - 1; serialIndex >= 0; serialIndex--) {
                Object childTag = childView.getTag();
                if (childTag != null && (childTag instanceof ItemContainer) && restored1.seHomePageApp.get(serialIndex).appUID.equalsIgnoreCase(((ItemContainer) childTag).getAppUID())) {
                    ItemContainer updated = new ItemContainer();
                    updated.setDrawable(restored1.seHomePageApp.get(serialIndex).getIcon(ctx));
                    updated.appname = restored1.seHomePageApp.get(serialIndex).getAppname();
                    updated.applable = restored1.seHomePageApp.get(serialIndex).getApplable();
                    updated.packagename = restored1.seHomePageApp.get(serialIndex).getPackagename();
                    // Each saved entry moves right by 7dp and loses 14dp of width, which is 7dp
                    // off each side. Row and y are forced to 0.
                    updated.x = restored1.seHomePageApp.get(serialIndex).x + LayoutUtils.dpToPx(7.0f, ctx);
                    updated.y = 0;
                    updated.width = restored1.seHomePageApp.get(serialIndex).width - LayoutUtils.dpToPx(14.0f, ctx);
                    updated.height = restored1.seHomePageApp.get(serialIndex).height;
                    updated.row = 0;
                    updated.column = restored1.seHomePageApp.get(serialIndex).column;
                    updated.appUID = restored1.seHomePageApp.get(serialIndex).getAppUID();
                    updatedDockApps.add(updated);
                    break;
                }
            }
        }

        if (restored1.seHomePageApp == null) {
            restored1.seHomePageApp = new ArrayList<>();
        } else {
            restored1.seHomePageApp.clear();
        }
        restored1.seHomePageApp.addAll(updatedDockApps);
        LauncherDataStore.writeDockApps(restored1, ctx);
    }

    private boolean hasPermission(String permission, Context ctx) {
        // Below API 23 permissions are granted at install time, so they count as held.
        if (Build.VERSION.SDK_INT < 23 ||
                androidx.core.content.a_2.a(ctx, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Gives the view's bounds in screen coordinates, or null for a null view.
     */
    private Rect getViewRect(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    // Splits the desktop into its row/column grid and returns the first cell that has no child
    // under its anchor point and does not intersect the given rect, or null if every cell is taken.
    private Rect findBlankRect(final ViewGroup desktopView, final Rect desktopRects, final Context ctx, final SharedPreferences sharedPreferences) {
        int numRows = PrefsReader.getDesktopRowCount(ctx, sharedPreferences);
        int numCols = PrefsReader.getDesktopColumnCount(ctx, sharedPreferences);

        Log.e("boom", "calculationBlankRect: enter " + numRows + " col" + numCols+"hei"+desktopView.getHeight());
        // The horizontal span comes from the view's width and the vertical span from its height,
        // despite the variable names.
        int cheight = desktopView.getWidth();
        int cwidth = desktopView.getHeight();

        int[] widthset = new int[numCols];
        int[] heightset = new int[numRows];
        // Worked example: width 1080 with 4 columns gives a step of 271 and column starts of 0,
        // 270, 540 and 810. Each cell is then 272 wide, so neighbouring cells overlap by 2px.
        int admx = ((int) (cheight / (double) numCols)) + 1;
        int admy = ((int) (cwidth / (double) numRows)) + 1;
        Rect[][] rectArray = new Rect[numRows][numCols];
        for (int j = 0; j < numCols; j++) {
            widthset[j] = (int) ((double) j / (double) numCols * (double) cheight);
        }
        for (int j = 0; j < numRows; j++) {
            heightset[j] = (int) ((double) j / (double) numRows * (double) cwidth);
        }
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numCols; j++) {
                if (rectArray[i][j] == null) {
                    rectArray[i][j] = new Rect(widthset[j], heightset[i], widthset[j] + admx + 1, heightset[i] + admy + 1);
                } else {
                    rectArray[i][j].left = widthset[j];
                    rectArray[i][j].top = heightset[i];
                    rectArray[i][j].right = widthset[j] + admx + 1;
                    rectArray[i][j].bottom = heightset[i] + admy + 1;
                }
            }
        }
        // The search is row-major, so the free cell nearest the top-left is returned first.
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numCols; j++) {
                if (ChildViewFinder.findChildAt(desktopView, GridMath.rectOffsetByWidth(rectArray[i][j], 2, rectArray[i][j].left), GridMath.rectOffsetByHeight(rectArray[i][j], 2, rectArray[i][j].top)) == null && !Rect.intersects(desktopRects,rectArray[i][j])) {
                    Log.e("lseeeee", "calculationBlankRect: ");
                    return rectArray[i][j];
                }
            }
        }
        return null;
    }


    /**
     * Only the first product is used, and an empty list throws IndexOutOfBoundsException.
     */
    private void launchBillingFlow(List productDetailsList) {
        com.android.billingclient.api.i flowBuilder = com.android.billingclient.api.j.j();
        flowBuilder.a((com.android.billingclient.api.q) productDetailsList.get(0));
        com.android.billingclient.api.j billingFlowParams = flowBuilder.a();
        billingClient.a(this, billingFlowParams);
    }


}
