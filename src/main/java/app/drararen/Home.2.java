package app.drararen;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.AudienceNetworkAds;
import com.sothree.slidinguppanel.SlidingUpPanelLayout$PanelState;
import art.amt.drararen.appcollections.AppManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Home extends androidx.appcompat.app.t
        implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController, HomeActionCallbacks, ShortcutCallback, DragHandler, LayoutListener, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {



    static String lastLockedPackage;
    static boolean isPanelExpanded;
    static boolean isSearchOpen;
    public RelativeLayout rootLayout;
    static boolean categoriesLoaded = false;

    VerticalViewPager verticalPager;
    public DrawerLayout drawerLayout;
    public SlidingUpPane slidingPanel;

    public ViewPager homePager;
    public ArrayList pageLayouts;
    public ImageView wallpaperView;

    public List appList;
    public DockPage dockPage;
    RecyclerView recyclerMain,
            favoritesRecycler,
            gridRecycler;

    public RecyclerView dockRecycler;

    ScreenPagerAdapter pagesAdapter;

    RecyclerView appDrawerRecycler;

    public RecyclerView appRecycler;

    AppWidgetManager appWidgetManager;

    boolean editing;

    LauncherWidgetHost widgetHost;

    public LinearLayout bottomLayout3;
    LinearLayout headerLayout, bottomBar2, drawerContainer, lockLayout, containerLayout;
    private LinearLayout manageScreenLayout;

    public RecentAppsAdapter adapterHolder;
    List itemList;
    NewInstalledAdapter appDrawerAdapter;

    Map badgeCache;
    public Window window;
    InstalledItemAdapter favAdapter;

    public RececntMediaPager mediaPager;
    Point screenSize;
    private Animation appearAnimation, disappearAnimation;

    /**
     * Widget ids are allocated against this host id, so changing it leaves widgets already placed
     * bound to a host that no longer listens.
     */
    private static final int APPWIDGET_HOST_ID = 159;
    int appWidgetId;


    SharedPreferences prefs;

    public MagicIndicator categoryIndicator;
    NotificationPrefStore adHolder = null;
    private InstallShortcutReceiver shortcutReceiver;
    private PackageChangeReceiver packageReceiver;
    private ItemMarker lockListener;


    FrameLayout overlayFrame;
    ArrayList pendingItems;
    static int screenWidth;
    static int screenHeight;

    int currentPage;

    Timer refreshTimer;


    public List loadContacts() {
        long start = System.currentTimeMillis();
        List phoneContacts = new LinkedList();
        SparseArray contactMap = new SparseArray();
        String[] projection = {"mimetype", "contact_id", "display_name", "photo_uri", "starred", "account_type", "data1", "data2"};
        String[] mimeTypes = {"vnd.android.cursor.item/email_v2", "vnd.android.cursor.item/phone_v2"};
        // The has_phone_number filter limits results to contacts that have at least one phone
        // number, even for email rows.
        String selection = "mimetype in (?, ?) AND has_phone_number = '1'";
        String sortOrder = "sort_key_alt";
        Uri contentUri;
        // Contactables returns both phone and email rows through one URI on API 18 and above;
        // older devices query the general Data table with the same mimetype filter.
        if (Build.VERSION.SDK_INT >= 18) {
            contentUri = ContactsContract.CommonDataKinds.Contactables.CONTENT_URI;
        } else {
            contentUri = ContactsContract.Data.CONTENT_URI;
        }

        Cursor cursor = this.getContentResolver().query(contentUri, projection, selection, mimeTypes, sortOrder);
        int columnIndex_MimeType = cursor.getColumnIndex("mimetype");
        int columnIndex_ContactId = cursor.getColumnIndex("contact_id");
        int columnIndex_DisplayName = cursor.getColumnIndex("display_name");
        int colIx_Data1 = cursor.getColumnIndex("data1");
        int columnIndex_Photo = cursor.getColumnIndex("photo_uri");
        int columnIndex_EmailType = cursor.getColumnIndex("data2");
        int columnIndex_accountType = cursor.getColumnIndex("account_type");

        while (cursor.moveToNext()) {
            String mimeType;
            int contactId = cursor.getInt(columnIndex_ContactId);
            String thumbnailUriString = cursor.getString(columnIndex_Photo);
            String accountType = cursor.getString(columnIndex_accountType);
            mimeType = cursor.getString(columnIndex_MimeType);
            String contactName = cursor.getString(columnIndex_DisplayName);
            int EmailType = cursor.getInt(columnIndex_EmailType);
            String data = cursor.getString(colIx_Data1);

            ContactInfo contactInfo = (ContactInfo) contactMap.get(contactId);
            // An email row is attached only when a phone row for the same contact_id came earlier
            // in sort_key_alt order, and only the first such email is kept; email rows seen before
            // any phone row are dropped.
            if (mimeType.equals("vnd.android.cursor.item/email_v2")){
                if (contactInfo != null && contactInfo.emails == null) {
                    contactInfo.emails = new SparseArray();
                    contactInfo.emails.put(EmailType, data);
                }
            }else if (contactInfo == null) {
                contactInfo = new ContactInfo( contactId, contactName, getResources(), thumbnailUriString, accountType,"phone number",data);
                contactMap.put(contactId, contactInfo);
                phoneContacts.add(contactInfo);
            }
        }

        cursor.close();

        try {
            // If sorting throws, the exception is logged and the list is returned in cursor order.
            Collections.sort(phoneContacts, new AppNameComparator(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneContacts;
    }

    static boolean launchInProgress = false;

    /**
     * A null from readFavApps leaves the current favourites unchanged.
     */
    public void loadFavorites() {
        SerializeFavApps restoredText = LauncherSetup.readFavApps(getApplicationContext());
        if (restoredText != null) {

            ArrayList appsList = restoredText.sefavApp;
            ArrayList new_app_List = new ArrayList();
            Iterator iterator = appsList.iterator();
            while (iterator.hasNext()) {
                ItemContainer app = (ItemContainer) iterator.next();
                try {
                    new_app_List.add(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is created once and later refilled in place. Search-bar visibility is
            // applied only when it is first created.
            if (favAdapter == null) {
                Drawable addIconsDrawable = getResources().getDrawable(R.drawable.add_white_foreground);
                favAdapter = new InstalledItemAdapter(new_app_List, this, addIconsDrawable);
                favoritesRecycler.a(favAdapter);
                boolean search_visiblity = LauncherPrefs.isSearchBarVisible(getApplicationContext(),prefs);
                setPanelVisible(search_visiblity);
            } else {
                favAdapter.items.clear();
                favAdapter.items.addAll(new_app_List);
                favAdapter.c();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("LOG_TAG", "configureWidget:req " + requestCode + "result" + resultCode);
        // Setting launchInProgress stops the next onResume from jumping the home pager back to the
        // default page; onResume clears it again after that check.
        launchInProgress = true;
        isPanelExpanded = false;

        if (requestCode == 6565) {
            // These request-code checks are independent ifs, not a chain, so one result can reach
            // both a block here and the RESULT_OK dispatch below.
            refreshDock();
        }
        if (requestCode == 1122) {

            if (resultCode == RESULT_OK) {
                ArrayList contacts = data.getParcelableArrayListExtra("extra_result_selection");
                if (contacts != null) {
                    saveContacts((List) contacts);

                    setSelectedContacts((List) contacts);
                }
            } else if (resultCode == RESULT_CANCELED) {
                System.out.println("User closed the picker without selecting items.");
            }
        }

        if (requestCode == 232 && resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                int stat_Value = extras.getInt("permissionStorage");
                if (stat_Value == 0) {
                    setViewMode(0);
                }
            }
        }

        if (requestCode == 9999 && resultCode == RESULT_OK) {
            refreshApps();
        }

        if (requestCode == 2222 && resultCode == RESULT_OK && data != null) {
            Bundle extras1 = data.getBundleExtra("BUNDLE");
            ArrayList new_app_List = new ArrayList();
            ArrayList asl = (ArrayList) extras1.getSerializable("ARRAYLIST");
            // A missing or empty list leaves the favourites as they were instead of clearing them.
            if (asl != null && asl.size() > 0) {
                Iterator iterator = asl.iterator();

                while (iterator.hasNext()) {
                    ItemContainer app = (ItemContainer) iterator.next();
                    try {
                        new_app_List.add(app);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (asl.size() > 0) {
                    if (favAdapter == null) {
                        Drawable addIconsDrawable = getResources().getDrawable(R.drawable.add_white_foreground);
                        favAdapter = new InstalledItemAdapter(new_app_List, this, addIconsDrawable);
                        favoritesRecycler.a(favAdapter);
                    } else {
                        favAdapter.items.clear();
                        favAdapter.items.addAll(new_app_List);
                        favAdapter.c();
                    }
                }
            }
        }
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 19) {
                setupWidget(data);
            } else if (requestCode == 991) {
                createWidget2(data);
            } else if (requestCode == 5) {
                configureWidget(data);
            } else if (requestCode == 900) {
                createWidget(data);
            } else if (requestCode == 7) {
                Log.e("short", "shortcut pick ");
                startActivitySafely(data);
            } else if (requestCode == 700) {
                installShortcut(data);
            } else if (requestCode == 6) {
                // The picked theme's package name is stored under "theme" before the layout helper
                // reapplies it, and every view that shows icons is then rebuilt.
                prefs.edit().putString("theme", data.getComponent().getPackageName()).apply();
                AppManager manager = AppManager.getInstance2();
                IconLayoutHelper helper = manager.getLayoutHelper(getApplicationContext());
                helper.applyTheme();
                refreshApps();
                refreshAll();
                reloadHomeData();
                collectItemContainers();
                loadRecentApps();
                System.gc();
            } else if (requestCode == 77) {
                startIntentForResult(data);
            } else if (requestCode == 770) {
                addShortcut(data);
            }
        } else if (resultCode == RESULT_CANCELED && data != null) {
            // A cancelled widget configuration that still carries a "widgetid" extra is started
            // again with the same intent and request code, so the user goes back into
            // configuration rather than losing the widget.
            if (requestCode == 5 || requestCode == 19) {
                appWidgetId = data.getIntExtra("widgetid", -1);
                if (appWidgetId != -1) {
                    if (requestCode == 5) {
                        startActivityForResult(data, 5);
                    }
                }
                if (appWidgetId != -1) {
                    if (requestCode == 19) {
                        startActivityForResult(data, 19);
                    }
                }
            } else {
                // For any other cancelled request, an "appWidgetId" extra means an id was
                // allocated but never used, so it is released from the host.
                int ceckid = data.getIntExtra("appWidgetId", -1);
                if (ceckid != -1) {
                    widgetHost.deleteAppWidgetId(ceckid);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never finishes the launcher; it closes open
        // UI and always ends on page one.
        if (drawerLayout != null) {
            if (drawerLayout.d(8388611)) {
                drawerLayout.b();
            }
        }
        if (ScreenUtils.activePopup != null) {
            dismissAllPopups();
        }
        goToPageOne();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_home);
        window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.setNavigationBarColor(b.g.b.a_2.b(getResources().getColor(R.color.transparent), 1));
        }
        AudienceNetworkAds.initialize(this);
        AppManager.getInstance2().setLauncher(this);
        AppManager.getInstance2().setCallback(this);
        rootLayout = findViewById(R.id.second_homelayout);
        categoriesLoaded = false;
        editing = false;
        d.d.a.a.a.j.j lockManager = d.d.a.a.a.j.j.c();
        lockManager.a(this, CustomPinActivity.class);
        lockManager.a().f();
        long lockTimeout = 100;
        lockManager.a().a(lockTimeout);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // These static flags are only ever set to true here, never reset to false, so a flag
        // already true from an earlier activity instance stays true even if the preference is now
        // false.
        if (prefs.getBoolean("unlock_home_page", false)) {
            ScreenUtils.homePageUnlocked = prefs.getBoolean("unlock_home_page", false);
        }
        if (prefs.getBoolean("unlock_app_drawer", false)) {
            ScreenUtils.appDrawerUnlocked = prefs.getBoolean("unlock_app_drawer", false);
        }
        if (prefs.getBoolean("unlock_lock", false)) {
            ScreenUtils.lockUnlocked = prefs.getBoolean("unlock_lock", false);
        }
        if (prefs.getBoolean("unlock_dock", false)) {
            ScreenUtils.dockUnlocked = prefs.getBoolean("unlock_dock", false);
        }
        if (prefs.getBoolean("unlock_folder", false)) {
            ScreenUtils.folderUnlocked = prefs.getBoolean("unlock_folder", false);
        }
        if (prefs.getBoolean("unlock_notification", false)) {
            ScreenUtils.notificationUnlocked = prefs.getBoolean("unlock_notification", false);
        }
        if (prefs.getBoolean("unlock_quickview", false)) {
            ScreenUtils.quickViewUnlocked = prefs.getBoolean("unlock_quickview", false);
        }


        // "pro_unlock" turns on every feature flag, overriding the individual preferences read
        // above.
        if (prefs.getBoolean("pro_unlock", false) && prefs.getBoolean("pro_unlock", false)) {
            ScreenUtils.proUnlocked = true;
            ScreenUtils.homePageUnlocked = true;
            ScreenUtils.appDrawerUnlocked = true;
            ScreenUtils.dockUnlocked = true;
            ScreenUtils.folderUnlocked = true;
            ScreenUtils.notificationUnlocked = true;
            ScreenUtils.quickViewUnlocked = true;
            ScreenUtils.lockUnlocked = true;
        }
        disappearAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
        appearAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
        connectBilling();
        currentPage = LauncherPrefs.getCurrentPage(this, prefs);
        if (pendingItems != null) {
            pendingItems.clear();
        }
        pendingItems = new ArrayList();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen size is kept in static fields, so it is shared by everything that reads it and is
        // updated on each onCreate.
        screenWidth = size.x;
        screenHeight = size.y;
        shortcutReceiver = new InstallShortcutReceiver(this);
        packageReceiver = new PackageChangeReceiver(this);
        manageScreenLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.manage_screen_layout, null);
        gridRecycler = manageScreenLayout.findViewById(R.id.recycler_manageScreen);
        gridRecycler.a(new LinearLayoutManager(RecyclerView.HORIZONTAL, false));
        appList = new ArrayList();
        AnimationUtils.loadAnimation(this, R.anim.zoom);
        pageLayouts = new ArrayList();
        appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        widgetHost = new LauncherWidgetHost(getApplicationContext(), APPWIDGET_HOST_ID);
        try {
            // A failure to start listening is logged and startup continues, so the launcher still
            // opens even if widgets get no updates.
            widgetHost.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        registerReceiver(this.shortcutReceiver, intentFilter);
        boolean ads_visibilty = LauncherPrefs.isAdBannerEnabled(this, prefs);
        setAdBannerEnabled(ads_visibilty);
        AppManager.getInstance2().initAppCollections(getApplicationContext());
        IntentFilter intentFilter_Package = new IntentFilter();
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a "package:" data URI, and an IntentFilter without a matching
        // data scheme does not match intents that have data, so this line is required for
        // packageReceiver to receive anything.
        intentFilter_Package.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter_Package);
        // adHolder stays null when badging is disabled, so any code that reads it must handle
        // null.
        if (!LauncherPrefs.isBadgingDisabled(getApplicationContext())) {
            this.adHolder = new NotificationAccessObserver(this, getContentResolver());
            ((NotificationPrefStoreBase) this.adHolder).registerObserver("notification_badging", new String[0]);
        } else {
            this.adHolder = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appDrawerAdapter != null) {
            appDrawerRecycler.f(0);
        }
        if (mediaPager != null) {
            mediaPager.d(0);
        }
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        if (ScreenUtils.settingsChanged) {
            if (ScreenUtils.homeChanged) {
                refreshHome();
                ScreenUtils.homeChanged = false;
            }
            if (ScreenUtils.homeDataChanged) {
                reloadHomeData();
                ScreenUtils.homeDataChanged = false;
            }
            if (ScreenUtils.labelColorChanged) {
                String col = LauncherPrefs.getWorkspaceLabelColor(getApplicationContext(), prefs);
                setWorkspaceLabelColor(col);
                ScreenUtils.labelColorChanged = false;
            }
            if (ScreenUtils.widgetVisibilityChanged) {
                boolean widget_visiblity_status = LauncherPrefs.isWidgetVisible(getApplicationContext(), prefs);
                refreshDockWidgets(widget_visiblity_status);
                ScreenUtils.widgetVisibilityChanged = false;
            }
            if (ScreenUtils.headerVisibilityChanged) {
                boolean headerVisible = LauncherPrefs.isHeaderVisible(getApplicationContext(), prefs);
                setHeaderVisible(headerVisible);
                ScreenUtils.headerVisibilityChanged = false;
            }
            if (ScreenUtils.recentAppsVisibilityChanged) {
                boolean recentVisible = LauncherPrefs.isRecentAppsVisible(getApplicationContext(), prefs);
                setRecentAppsVisible(recentVisible);
                ScreenUtils.recentAppsVisibilityChanged = false;
            }
            if (ScreenUtils.searchBarVisibilityChanged) {
                boolean statusVisible = LauncherPrefs.isSearchBarVisible(getApplicationContext(), prefs);
                setPanelVisible(statusVisible);
                ScreenUtils.searchBarVisibilityChanged = false;
            }
            if (ScreenUtils.drawerVisibilityChanged) {
                boolean hz = LauncherPrefs.isDrawerVisible(getApplicationContext(), prefs);
                setDrawerVisible(hz);
                ScreenUtils.drawerVisibilityChanged = false;
            }
            if (ScreenUtils.dockVisibilityChanged) {
                boolean dockVisible = LauncherPrefs.isDockVisible(getApplicationContext(), prefs);
                setDockVisible(dockVisible);
                ScreenUtils.dockVisibilityChanged = false;
            }
            if (ScreenUtils.adBannerChanged) {
                boolean ads_boolen = LauncherPrefs.isAdBannerEnabled(getApplicationContext(), prefs);
                setAdBannerEnabled(ads_boolen);
                ScreenUtils.adBannerChanged = false;
            }
            if (ScreenUtils.itemsChanged) {
                collectItemContainers();
                ScreenUtils.itemsChanged = false;
            }
            if (ScreenUtils.gridTextSizeChanged) {

                updateGridTextSizes();

                ScreenUtils.gridTextSizeChanged = false;
            }
            if (ScreenUtils.gridTextVisibilityChanged) {
                boolean show_TextTopGrid = LauncherPrefs.isGridTextVisible(getApplicationContext(), prefs);
                setGridTextVisible(show_TextTopGrid);
                ScreenUtils.gridTextVisibilityChanged = false;
            }
            if (ScreenUtils.dockLabelColorChanged) {
                String dockTextColor = LauncherPrefs.getDockLabelColor(getApplicationContext(), prefs);
                setDockLabelColor(dockTextColor);
                ScreenUtils.dockLabelColorChanged = false;
            }
            if (ScreenUtils.folderBackgroundChanged) {
                refreshFolderBackgrounds();
                ScreenUtils.folderBackgroundChanged = false;
            }
            if (ScreenUtils.badgeSettingsChanged) {
                badgeCache.clear();
                if (Build.VERSION.SDK_INT >= 18) {

                    NotificationListener.setListener(this);

                }
                ScreenUtils.badgeSettingsChanged = false;
            }
            if (ScreenUtils.layoutModeChanged) {
                LauncherPrefs.getLayoutMode(getApplicationContext(), prefs);
                int layout_mode = LauncherPrefs.getLayoutMode(getApplicationContext(), prefs);
                int text_visibilty = 8;
                // Layout mode 8 hides the text layouts; every other mode shows them.
                boolean visibilty = layout_mode != text_visibilty;
                setTextLayoutsVisible(visibilty);
                ScreenUtils.layoutModeChanged = false;
            }
            if (ScreenUtils.textShadowChanged) {
                boolean text_shadow = LauncherPrefs.isTextShadowEnabled(getApplicationContext(), prefs);
                setTextShadowEnabled(text_shadow);
                ScreenUtils.textShadowChanged = false;
            }
            if (ScreenUtils.textSizeChanged) {
                updateTextSizes();
                ScreenUtils.textSizeChanged = false;
            }
            if (ScreenUtils.pageTransitionChanged) {
                String transitionSelection1 = LauncherPrefs.getPageTransition(this, prefs);
                // The stored transition preference must be a numeric string; any other value
                // throws NumberFormatException out of onResume.
                int transitionNumber1 = Integer.parseInt(transitionSelection1);
                setPageTransition(transitionNumber1);
                ScreenUtils.pageTransitionChanged = false;
            }
            if (ScreenUtils.pageTransition2Changed) {
                // Same rule as the first transition: the stored value must parse as an int.
                String transitionSelection2 = LauncherPrefs.getPageTransition2(this, prefs);
                int transitionNumber2 = Integer.parseInt(transitionSelection2);
                setPageTransition2(transitionNumber2);
                ScreenUtils.pageTransition2Changed = false;
            }
            if (ScreenUtils.appsChanged) {
                refreshApps();
                ScreenUtils.appsChanged = false;
            }
            ScreenUtils.homeChanged = false;
            ScreenUtils.widgetVisibilityChanged = false;
            ScreenUtils.headerVisibilityChanged = false;
            ScreenUtils.recentAppsVisibilityChanged = false;
            ScreenUtils.searchBarVisibilityChanged = false;
            ScreenUtils.drawerVisibilityChanged = false;
            ScreenUtils.dockVisibilityChanged = false;
            ScreenUtils.adBannerChanged = false;
            ScreenUtils.itemsChanged = false;
            ScreenUtils.gridTextSizeChanged = false;
            ScreenUtils.dockLabelColorChanged = false;
            ScreenUtils.gridTextVisibilityChanged = false;
            ScreenUtils.homeDataChanged = false;
            ScreenUtils.layoutModeChanged = false;
            ScreenUtils.labelColorChanged = false;
            ScreenUtils.textShadowChanged = false;
            ScreenUtils.textSizeChanged = false;
            ScreenUtils.pageTransitionChanged = false;
            ScreenUtils.pageTransition2Changed = false;
            ScreenUtils.appsChanged = false;
            // Every flag in this block is cleared only when settingsChanged is set, so code that
            // raises one of the specific flags must also raise settingsChanged, or the change
            // waits until some later change sets it.
            ScreenUtils.settingsChanged = false;
            ScreenUtils.folderBackgroundChanged = false;
            ScreenUtils.badgeSettingsChanged = false;
        }

        ScreenUtils.settingsChanged = false;

        if (slidingPanel != null) {
            if (slidingPanel.c() == SlidingUpPanelLayout$PanelState.EXPANDED) {
                slidingPanel.a(SlidingUpPanelLayout$PanelState.COLLAPSED);
            }
        }

        if (isPanelExpanded) {
            goToPageOne();
        }

        if (drawerLayout != null) {
            if (drawerLayout.d(8388611) && isPanelExpanded) {
                // Clearing isPanelExpanded makes the next onResume skip goToPageOne and the drawer
                // close, so returning from a picker or configuration screen keeps the user where
                // they were.
                drawerLayout.b();
            }
        }
        if (homePager != null) {
            // Without a pending launch or result, every resume returns the home pager to the saved
            // default page, with 0 when none is stored.
            if (!launchInProgress) {
                int defaultHome = prefs.getInt("default_homePage", 0);
                homePager.d(defaultHome);
            }
        }

        if (launchInProgress) {
            launchInProgress = false;
        }

        try {
            // The dock layout is posted to run after this resume pass. If dockPage is null the
            // exception is caught before the flag is cleared, so the layout stays pending and is
            // retried on the next resume.
            if (ScreenUtils.dockLayoutPending)
            {
                dockPage.post(new HomeLayoutRunnable(this));
                ScreenUtils.dockLayoutPending = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared on every resume, so a locked package recorded earlier does not carry over into
        // the next visit to the launcher.
        lastLockedPackage = "";
        // Setting this at the end means a later ordinary resume goes back to page one unless
        // onActivityResult clears it first.
        isPanelExpanded = true;
        isSearchOpen = false;
    }

    public void refreshPages() {
        ArrayList pageLayouts2 = new ArrayList();
        Iterator iterator = pageLayouts.iterator();
        while (iterator.hasNext()) {
            WidgetPanelView layout = (WidgetPanelView) iterator.next();
            ScreenPage page = ScreenUtils.toScreenPage(layout);
            pageLayouts2.add(page);
        }
        // The adapter is built once with the default home page index as it stood then; later calls
        // only swap in fresh ScreenPage snapshots of the current page layouts.
        if (pagesAdapter == null) {

            pagesAdapter = new ScreenPagerAdapter(pageLayouts2, prefs.getInt("default_homePage", 0));
            pagesAdapter.setListener(lockListener);
            gridRecycler.a(pagesAdapter);
        } else {
            pagesAdapter.items.clear();
            pagesAdapter.items.addAll(pageLayouts2);
            pagesAdapter.c();
            pagesAdapter.c();
        }
        View layout_addpage = manageScreenLayout.findViewById(R.id.add_page);
        layout_addpage.setOnClickListener(new AddPageClickListener(this));
        showPopupWindow(manageScreenLayout, null, null, 0, -1, -1);
    }

    @Override
    public void onUpdate() {

        Log.e("initUI", "initUIHome: ");
        int startColorTransparent = getResources().getColor(R.color.transparent);
        int endColorBlackIndex = getResources().getColor(R.color.transparent_gray_index);
        // This animator and the one below run the same two colours in opposite directions over 150
        // ms each; both go to HomePageChangeListener, which drives the background as pages change.
        ValueAnimator backgroundColorTransparent = ValueAnimator.ofObject(new ArgbEvaluator(), startColorTransparent, endColorBlackIndex);
        backgroundColorTransparent.setDuration(150);
        backgroundColorTransparent.addUpdateListener(new BackgroundColorListener(this));
        int startColorBlackIndex = getResources().getColor(R.color.transparent_gray_index);
        int endColorTransparent = getResources().getColor(R.color.transparent);
        final ValueAnimator backgroundColorBlackIndex = ValueAnimator.ofObject(new ArgbEvaluator(), startColorBlackIndex, endColorTransparent);
        backgroundColorBlackIndex.setDuration(150);
        backgroundColorBlackIndex.addUpdateListener(new WindowColorListener(this));
        verticalPager = (VerticalViewPager) findViewById(R.id.vertical_page);
        // The vertical_page background must be a TransitionDrawable, or this cast throws
        // ClassCastException.
        TransitionDrawable beginningBackground = (TransitionDrawable) verticalPager.getBackground();
        verticalPager.a(this);
        PageCollection pageCollection = AppManager.getInstance2().getAppCategories(this.getApplicationContext());
        ArrayList pages = pageCollection.getPages();
        verticalPager.a(new HomePagerAdapter(this, this, pages));
        verticalPager.f(3);
        verticalPager.a(new HomePageChangeListener(this, backgroundColorTransparent, backgroundColorBlackIndex));
        verticalPager.e(1);
        verticalPager.a(true, new ScalePageTransformer());
    }
}
