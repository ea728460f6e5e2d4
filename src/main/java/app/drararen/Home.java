package app.drararen;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.AdView;
import art.amt.drararen.appcollections.AppManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The launcher's main screen.
 */
public class Home extends AppCompatActivity implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController, HomeActionCallbacks, ShortcutCallback, DragHandler, LayoutListener, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {
    public static boolean introShown;
    public static boolean notificationsEnabled;
    static boolean isLandscape;
    static int screenWidth;
    static int screenHeight;
    static boolean isSearchOpen;
    static int dragX;
    static int dragY;

    static boolean categoriesLoaded = false;

    static Rect sharedRect = new Rect();

    static boolean launchInProgress = false;

    public static boolean animationsEnabled = true;
    static boolean dragging = false;
    static boolean dockEnabled = false;
    static String lastLockedPackage;
    static boolean isPanelExpanded;
    static boolean wallpaperSet;

    public MagicIndicator categoryIndicator;
    private Animation appearAnimation;
    TextView titleText;
    private Animation disappearAnimation;
    int appWidgetId;
    Point screenSize;
    int selectedPage;
    RecyclerView appsRecycler;
    RecyclerView folderRecycler;
    ArrayList folders;
    AppsAdapter appsAdapter;
    Timer refreshTimer;
    LinearLayout bottomLayout;

    //Home page start
    public LinearLayout pageIndicatorContainer;
    TextView loadingText;
    public DockPage dockPage;
    TextView percentText;
    public ViewPager homePager;
    RecyclerView contactRecycler;
    public PageAdapter homeAdapter;
    ContactAdapter contactAdapter;
    public DrawerLayout drawerLayout;
    ContactsLoadTask contactLoader;
    private LinearLayout drawerContainer;
    RecentVideosFragment recentVideos;
    SearchView searchView;
    WallpaperRecentMediaModel mediaModel;
    FrameLayout pageOverlay;
    public RececntMediaPager mediaPager;
    SerialHomePage serialHomePage;
    public MagicIndicator mediaIndicator;
    SerialFolder serialFolder;
    SerialWidget serialWidget;
    public ImageView wallpaperView;
    public LinearLayout lockLayout;
    public DockHelper dockHelper;
    int columnCount;
    FolderHelper folderHelper;
    AppWidgetManager appWidgetManager;
    ViewPager verticalTabsPager;
    // widgets
    LauncherWidgetHost widgetHost;
    JJSearchView jjSearch;
    SharedPreferences prefs;
    private GestureHelper gestureHelper;
    public RelativeLayout rootLayout;
    public RecyclerView favoritesRecycler;
    public RelativeLayout overlayLayout;
    public RecyclerView recentRecycler;
    public LinearLayout headerLayout;
    MagicIndicatorHome pageIndicator2;
    public RecyclerView appDrawerRecycler;
    public SlidingUpPane slidingPanel;
    public RecyclerView searchRecycler;
    WallpaperLoader wallpaperLoader;
    public HomeAnimator homeAnimator;
    public Window window;
    LinearLayout searchLayout;
    public ArrayList pageLayouts;
    WidgetHelper widgetHelper;
    com.android.billingclient.api.e_2 billingClient;
    public LinearLayout loadingLayout;
    LinearLayout bottomBar;
    public ProgressBar progressBar;
    LinearLayout bottomBar2;
    RecyclerView appRecycler;
    FrameLayout head;
    RecyclerView appRecycler2;
    LinearLayout folderLayout;
    CategoryListAdapter appListAdapter;
    LinearLayout folderContainer;
    LinearLayout folderLayout2;
    LinearLayout searchContainer;
    FrameLayout secondaryFrame;
    LinearLayout bookmarkContainer;
    LinearLayout dockLayout;
    VerticalViewPager verticalPager;
    String[] languageNames;
    public RecyclerView recentAppsRecycler;
    List shortcutList;
    d.d.a.a.a.j.j gson;
    PopupWrapper iconWrapper;
    SearchFargmentHome searchFragment;
    public HomePagerAdapter3 iconPackManager;
    FrameLayout overlayFrame;
    public HomePagerAdapter4 categoryAdapter;
    LinearLayout toolbarLayout;
    public ViewPager categoryPager;
    public NewInstalledAdapter newInstalledAdapter;
    SharedPreferences settingsPrefs;
    public AdView adView;
    DragController dragController;
    private PageHelper pageHelper;
    LinearLayout panelLayout;
    public List appList;
    WaveSideBarView sideBar;
    public ImageView homeIcon;
    public ViewPager appsPager;
    RecyclerView tabRecycler;
    public WidgetPagerAdapter appsAdapterHolder;
    public LinearLayout containerLayout;
    TabListAdapter tabListAdapter;
    ItemMarker lockListener = null;
    /**
     * It starts as an empty array rather than null.
     */
    public String[] favoriteNames = new String[0];
    float downX = 0.0F;
    float downY = 0.0F;
    private final String[] tabTitles = {"Photos", "Videos"};
    final Drawable[] tabDrawables = new Drawable[3];
    final Drawable[] drawables = new Drawable[5];
    /**
     * This is a fixed-size view backed by tabTitles, so add or remove throws
     * UnsupportedOperationException.
     */
    final List tabList = Arrays.asList(tabTitles);
    private String[] pageTitles;
    boolean editing;
    private String dragSource;
    com.android.billingclient.api.c_2 billingPurchase;
    private ItemActionHandler cardListener;
    private PageChangeHelper pageChangeHelper;
    Map badgeCache;

    static {
        new Rect();
        lastLockedPackage = "";
        isPanelExpanded = true;
        wallpaperSet = false;
    }

    @SuppressLint("InflateParams")
    final void showShortcutPopup(ItemContainer ts, final View view) {

        // App shortcut queries need API 25 or later. On older devices the popup is left unchanged.
        if (Build.VERSION.SDK_INT >= 25) {

            try {
                final ShortcutHelper dataHelper = new ShortcutHelper(getApplicationContext());
                List shortcuts = dataHelper.getShortcuts(ts.getPackagename());

                // If there are no shortcuts, the list view stays in its current state.
                if (shortcuts.isEmpty()) {
                    return;
                }

                // Show the app's shortcuts in the popup's list.
                RecyclerView recyclerView = view.findViewById(app.drararen.R.id.shortcutListpopup);
                if (recyclerView != null) {
                    // Orientation 1 is LinearLayoutManager.VERTICAL, with items in normal order.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

                    ShortcutAdapter adapter = new ShortcutAdapter(shortcuts, dataHelper);
                    recyclerView.a(adapter);

                    recyclerView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Sets up the three-tab vertical pager and its icon indicator.
    static void setupVerticalTabs(Home home) {
        home.tabDrawables[0] = home.getResources().getDrawable(app.drararen.R.drawable.slidelay_img);
        home.tabDrawables[1] = home.getResources().getDrawable(app.drararen.R.drawable.ic_video_white_24dp);
        home.tabDrawables[2] = home.getResources().getDrawable(app.drararen.R.drawable.ic_music_note_white_24dp);
        home.verticalTabsPager = (ViewPager) home.findViewById(app.drararen.R.id.vp_vertical_ntb);
        home.verticalTabsPager.a(new VerticalTabsAdapter(home));
        // The value 3 matches the three tabs, icons and indicator colours set below.
        home.verticalTabsPager.e(3);
        MagicIndicator indicator = (MagicIndicator) home.findViewById(app.drararen.R.id.ntb_vertical);
        TabLineIndicator lineIndicator = new TabLineIndicator(home.getApplicationContext(), ScreenUtils.dpToPx(21.0F, home.getApplicationContext()));
        lineIndicator.c(0);
        lineIndicator.d(0);
        // There is one colour per tab, in the same order as the icons at indices 0 to 2.
        lineIndicator.a(new Integer[]{Integer.valueOf(Color.parseColor("#ff4a42")), Integer.valueOf(Color.parseColor("#fcde64")),
                Integer.valueOf(Color.parseColor("#c683fe"))});
        ArrayList icons = new ArrayList<>();
        icons.add(0, home.getResources().getDrawable(app.drararen.R.drawable.all_icon__foreground));
        icons.add(1, home.getResources().getDrawable(app.drararen.R.drawable.contact_drawable_icon));
        icons.add(2, home.getResources().getDrawable(app.drararen.R.drawable.entertainment_icon__foreground));
        net.lucode.hackware.magicindicator.f.a.b_2 navigator = new net.lucode.hackware.magicindicator.f.a.b_2(home.getApplicationContext());
        navigator.a(true);
        navigator.a(new TabIconsAdapter(home, icons, lineIndicator));
        indicator.a(navigator);
        net.lucode.hackware.magicindicator.d_2.a(indicator, home.verticalTabsPager);
    }

    public void reloadHomeData() {
        // ── 1. Read persisted data ────────────────────────────────────────────
        SerialHomePage     savedHome   = LauncherSetup.readHomePage(this);
        SerialFolder       savedFolder = LauncherSetup.readFolder(this);
        ShortcutSerializableData savedShortcuts =
                LauncherSetup.readShortcutData(this);
        SerialWidget       savedWidget = LauncherSetup.readWidget(this);

        // ── 2. Rebuild the pager from scratch ────────────────────────────────
        if (pageLayouts != null) pageLayouts.clear();
        if (homePager   != null) homePager.removeAllViews();

        // pageLayouts must already be non-null here. The null check above guards only clear(), not
        // add(). A count of 0 leaves the pager with no pages.
        final int pageCount = LauncherPrefs.getDesktopPageCount(getApplicationContext(), prefs);
        for (int i = 0; i < pageCount; i++) {
            WidgetPanelView v = new WidgetPanelView(this, this, this);
            pageLayouts.add(v);
        }

        // ── 3. Attach / refresh the adapter ──────────────────────────────────
        if (homeAdapter == null) {
            homeAdapter = new PageAdapter(this, pageLayouts);
            homePager.a(homeAdapter);
        } else {
            homeAdapter.pages = pageLayouts;
            homeAdapter.c();
        }

        setPageTransition(Integer.parseInt(LauncherPrefs.getDesktopEffect(this, prefs)));
        setupIndicator(homeAdapter.a());
        // Restoring icons, folders and widgets waits until the pager has been laid out. Each
        // reload adds another listener.
        homePager.getViewTreeObserver()
                .addOnGlobalLayoutListener(new HomeLayoutListener(this, pageCount, savedHome, savedShortcuts, savedFolder, savedWidget));

    }

    void handlePurchase(com.android.billingclient.api.n purchase) {

        // Nothing happens unless a() returns 1. Each product id below is compared
        // case-insensitively and checked independently.
        if (purchase.a() == 1) {
            if (purchase.c().equalsIgnoreCase(
                    "unlock_lock")) {
                // The flag in ScreenUtils takes effect for this process right away, and the
                // preference keeps it across restarts. The same pattern repeats for each product.
                ScreenUtils.lockUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_lock", true);
                editor.apply();
            }
            if (purchase.c().equalsIgnoreCase(
                    "unlock_home_page")) {
                ScreenUtils.homePageUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_home_page", true);
                editor.apply();
            }
            if (purchase.c().equalsIgnoreCase(
                    "unlock_app_drawer")) {
                ScreenUtils.appDrawerUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_app_drawer", true);
                editor.apply();
            }
            if (purchase.c().equalsIgnoreCase("unlock_dock")) {
                ScreenUtils.dockUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_dock", true);
                editor.apply();
            }
            if (purchase.c().equalsIgnoreCase("unlock_folder")) {
                ScreenUtils.folderUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_folder", true);
                editor.apply();
            }
            if (purchase.c().equalsIgnoreCase("unlock_notification")) {
                ScreenUtils.notificationUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                editor.putBoolean("unlock_notification", true);
                editor.apply();
            }
            if (purchase.c().equalsIgnoreCase("unlock_quickview")) {
                ScreenUtils.quickviewUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_quickview", true);
                editor.apply();
            }
            // The pro product sets every unlock flag in memory but persists only "pro_unlock", not
            // the individual keys.
            if (purchase.c().equalsIgnoreCase("yeni_launcher_pro")) {
                ScreenUtils.proUnlocked = true;
                ScreenUtils.homePageUnlocked = true;
                ScreenUtils.appDrawerUnlocked = true;
                ScreenUtils.dockUnlocked = true;
                ScreenUtils.folderUnlocked = true;
                ScreenUtils.notificationUnlocked = true;
                ScreenUtils.quickviewUnlocked = true;
                ScreenUtils.lockUnlocked = true;

                // The banner ad, its panel and the search fragment's ad are torn down only if they
                // already exist. Each one may be null.
                if (adView != null) {
                    adView.destroy();
                }
                if (panelLayout != null) {
                    panelLayout.setVisibility(View.GONE);

                }
                if (searchFragment != null) {

                    if (searchFragment.adView != null) {
                        searchFragment.adView.destroy();
                    }
                    if (searchFragment.adContainer != null) {
                        searchFragment.adContainer.setVisibility(View.GONE);

                    }
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("pro_unlock", true);
                editor.apply();
            }
            // The billing request is sent only when d() is false. billingPurchase receives the
            // result.
            if (!purchase.d()) {
                com.android.billingclient.api.a_2 paramsBuilder = com.android.billingclient.api.b_2.b();
                paramsBuilder.a(purchase.b());
                com.android.billingclient.api.b_2 acknowledgePurchaseParams = paramsBuilder.a();

                billingClient.a(acknowledgePurchaseParams, billingPurchase);
            }
        }
    }

    /**
     * The new item always goes to the front. Once the recycler shows 4 children or the list holds
     * 4 items, the last entry is dropped again, so a list of 4 stays at 4.
     */
    public void addItemToFront(ItemContainer it) {
        if (recentAppsRecycler != null) {
            if (recentAppsRecycler.getChildCount() < 4
                    && appList.size() < 4) {
                appList.add(0, it);
                recentAppsRecycler.j().e(0);
                recentAppsRecycler.j().c();
            } else {
                appList.add(0, it);
                recentAppsRecycler.j().e(0);
                recentAppsRecycler.j().c();
                if (recentAppsRecycler != null) {

                    // This runs after the insert, so it removes the item that was pushed to the
                    // end.
                    appList.remove(appList.size() - 1);

                    if (recentAppsRecycler.j() != null) {
                        recentAppsRecycler.j().f(appList.size() - 1);
                        recentAppsRecycler.j().c();
                    }
                }
            }
        }
    }

    public void refreshFolderBackgrounds() {

        // Only dock children tagged with a WidgetDragSource are restyled. Other children are
        // skipped.
        for (int i = 0; i < dockPage.getChildCount(); i++) {

            if (dockPage.getChildAt(i) != null && dockPage.getChildAt(i).getTag() != null && dockPage.getChildAt(i).getTag() instanceof WidgetDragSource) {

                if (dockPage.getChildAt(i).getTag() != null && dockPage.getChildAt(i).getTag() instanceof WidgetDragSource) {

                    WidgetDragSource iconBase = (WidgetDragSource) dockPage.getChildAt(i).getTag();

                    // Color.parseColor throws IllegalArgumentException if the stored folder colour
                    // string is malformed. The popup and the grid use the same colour but
                    // different second colours.
                    iconBase.folderPopupView.findViewById(app.drararen.R.id.folder_popup).setBackground(new RoundedBorder(Color.parseColor(LauncherPrefs.getFolderBackgroundColor(iconBase.getContext(), iconBase.prefs)), ScreenUtils.dpToPx(1.0F, iconBase.getContext()), iconBase.getResources().getColor(app.drararen.R.color.transparent_black_down), ScreenUtils.dpToPx(8.0F, iconBase.getContext())));

                    RoundedBorder paintDrawable = new RoundedBorder(Color.parseColor(LauncherPrefs.getFolderBackgroundColor(iconBase.getContext(), iconBase.prefs)), ScreenUtils.dpToPx(1.0F, iconBase.getContext()), iconBase.getResources().getColor(app.drararen.R.color.transparent_gray), ScreenUtils.dpToPx(8.0F, iconBase.getContext()));
                    iconBase.folderGrid.setBackground(paintDrawable);
                    // The grid row count is forced to 3 on every refresh.
                    iconBase.folderGrid.setRowCount(3);
                }

            }
        }
    }

    public void onCategoriesLoaded(ArrayList list) {

        Log.e("initUI", "initUI:onFinish Cat ");

        // Integer.parseInt throws NumberFormatException if the drawer style preference is not
        // numeric. Values other than 0 or 1 skip both branches below.
        if (Integer.parseInt(LauncherPrefs.getAppDrawerStyle(getApplicationContext(), settingsPrefs)) == 0) {
            if (iconPackManager == null) {
                iconPackManager = new HomePagerAdapter3(list, this, folderLayout2);
                categoryPager.a(iconPackManager);
                categoryPager.e(list.size());
            } else {
                iconPackManager.pages.clear();
                iconPackManager.pages.addAll(list);
                iconPackManager.c();

            }
            setupCategoryIndicator();

            // Each style clears the other style's adapter, so switching styles later builds a
            // fresh adapter instead of updating the old one.
            categoryAdapter = null;

        }

        if (Integer.parseInt(LauncherPrefs.getAppDrawerStyle(getApplicationContext(), settingsPrefs)) == 1) {
            if (categoryAdapter == null) {
                categoryAdapter = new HomePagerAdapter4(list, this, secondaryFrame);
                categoryPager.a(categoryAdapter);
                categoryPager.e(list.size());

                setupCategoryIndicator();

            } else {
                categoryAdapter.pages.clear();
                categoryAdapter.pages.addAll(list);
                // The loop runs over the pager's current child count, not the list size. The page
                // tagged "pageViewN" is filled from list element N-1.
                for (int i = 0; i < categoryPager.getChildCount(); i++) {
                    if (categoryPager.findViewWithTag("pageView" + i) instanceof ContainerRecyclerLayout) {
                        ContainerRecyclerLayout pager = (ContainerRecyclerLayout) categoryPager.findViewWithTag("pageView" + i);

                        // This may throw if N-1 falls outside the list.
                        ArrayList newLIst = (ArrayList) list.get(i - 1);
                        // Each page updates whichever adapter matches its list or grid mode. A
                        // null adapter is left alone.
                        if (!pager.listMode) {
                            if (pager.gridAdapter != null) {
                                pager.gridAdapter.updateItems(newLIst, pager.itemListener);
                            }
                        } else {
                            if (pager.listAdapter != null) {
                                pager.listAdapter.updateItems(newLIst, pager.itemListener);
                            }
                        }
                    }
                }
            }
            iconPackManager = null;

        }

        setPageTransition2(Integer.parseInt(LauncherPrefs.getDrawerScrollEffect(getApplicationContext(), settingsPrefs)));

        ArrayList items = AppManager.getInstance2().init(getApplicationContext()).getAllApps();
        searchFragment.setGridItems(items);
        // The badge cache is emptied before badges are rebuilt. Notification listener services
        // exist only from API 18, so on older devices it stays empty.
        badgeCache.clear();

        if (Build.VERSION.SDK_INT >= 18) {
            NotificationListener.refreshBadges(this);
        }
        // This is set only after the drawer pages, search items and badges are refreshed.
        categoriesLoaded = true;
    }

    public void onAppsLoaded2(ArrayList list) {

        if (appsAdapterHolder == null) {
            appsAdapterHolder = new WidgetPagerAdapter(list, this);
            appsPager.a(appsAdapterHolder);
            // This passes the page count minus one, so a list of 1 gives 0.
            appsPager.e(list.size()-1);
            setPageTransition2(Integer.parseInt(LauncherPrefs.getDrawerScrollEffect(getApplicationContext(), settingsPrefs)));
            setupIndicator2(list.size());
        } else {
            // Any failure while updating is only logged. Because pages is cleared first, the
            // adapter may be left with a partial list.
            try {
                appsAdapterHolder.pages.clear();
                appsAdapterHolder.pages.addAll(list);
                appsAdapterHolder.c();
                setupIndicator2(list.size());
            } catch (Exception e) {
                Log.d("new install",e.toString());
            }

        }
        appListAdapter = null;

    }

    public void createWidget2(Intent data) {

        // With no widget id extra this reads -1, and that id is passed on to getAppWidgetInfo and
        // to the saved record unchanged.
        int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(appWidgetId);

        // This overrides the resize mode on the returned provider info object, whatever the
        // provider declared.
        appWidget.resizeMode = AppWidgetProviderInfo.RESIZE_HORIZONTAL | AppWidgetProviderInfo.RESIZE_VERTICAL;

        Bundle options = new Bundle();
        IconTag host = null;

        Rect rect = new Rect();

        Rect res = getWidgetPadding(this, appWidget.provider, rect);

        float scale = getResources().getDisplayMetrics().density;

        int left = res.left;
        int right = res.right;
        int value = (int) ((res.top + res.bottom) / scale);

        Log.e("wd", "createWidget:  padding " + value);

        int w = appWidget.minWidth + res.left + res.right;
        int h = appWidget.minHeight + res.top + res.bottom;

        Log.e("wd", "createWidget: w " + w + " h " + h);

        // cellH comes from getRowCount and is used below as the height of one cell in pixels.
        int cellW = ScreenUtils.getCellWidth(getCurrentPageView(), this, prefs);
        int cellH = getRowCount(getCurrentPageView(), this, prefs);
        Log.e("wd", "createWidget:  cell w " + cellW + " cell h " + cellH);

        // cell counts from the widget's minimum size, capped at 4 x 5 cells
        long cw = Math.round((w / cellW) + 0.5);
        long ch = Math.round((h / cellH) + 0.5);

        Log.e("wd", "createWidget:  cell w number" + cw + " cell h number " + ch);

        // Same count as int. The span is clamped to at most 4 columns and 5 rows, so with cellW =
        // 140 a wide widget gets at most 560 px.
        int col_ = Math.round((w / cellW) + 0.5f);
        int row_ = Math.round((h / cellH) + 0.5f);
        int outW = 0;
        int outH = 0;

        if (col_ <= 4) {
            outW = col_ * cellW;
        } else {
            outW = 4 * cellW;
        }

        if (row_ <= 5) {
            outH = row_ * cellH;
        } else {
            outH = 5 * cellH;
        }

        Rect pixelRect = new Rect();
        pixelRect.top = 0;
        pixelRect.left = 0;
        pixelRect.right = pixelRect.left + outW;
        pixelRect.bottom = pixelRect.top + outH;

        // 14 dp is taken off each side of the cell span. w2 and h2, in pixels, are the view size
        // and the values saved below.
        int w2 = outW - ScreenUtils.dpToPx(14.0F, this);
        int h2 = outH - ScreenUtils.dpToPx(14.0F, this);

        Log.e("wd", "createWidget: w " + w + " h " + h);
        // Min and max are set to the same dp values, so the provider is told one fixed size rather
        // than a range.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, ScreenUtils.pxToDp(w2));
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, ScreenUtils.pxToDp(h2));
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, ScreenUtils.pxToDp(w2));
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, ScreenUtils.pxToDp(h2));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w2, h2);
        appWidgetManager.updateAppWidgetOptions(appWidgetId, options);

        String id = UUID.randomUUID().toString();
        host = (IconTag) widgetHost.createView(getApplicationContext(), appWidgetId, appWidget);
        host.setAppWidget(appWidgetId, appWidget);

        params.gravity = Gravity.CENTER_HORIZONTAL;
        findViewById(app.drararen.R.id.quick_wid_frame).setVisibility(View.GONE);
        host.widgetUuid = id;
        ((ViewGroup) findViewById(app.drararen.R.id.quick_lay)).addView(host, 1, params);

        // The view is its own tag, and the long-click handler gets the same id and uuid that are
        // persisted below.
        host.setTag(host);
        host.setOnLongClickListener(new WidgetEditorState(this, host, appWidgetId, id));
        widgetHost.startListening();

        // The stored quick-widget record is read, appended to and written back whole. A missing
        // record or an empty list starts a new one.
        SerialWidgetQuick serialHomePage = LauncherSetup.readQuickWidget(this);

        if (serialHomePage == null) {
            serialHomePage = new SerialWidgetQuick();

        }

        if (serialHomePage.widgetSetteds == null || serialHomePage.widgetSetteds.size() <= 0) {
            serialHomePage.widgetSetteds = new ArrayList<WidgetSetted>();
        }

        WidgetSetted wadded = new WidgetSetted();
        wadded.height = h2;
        wadded.width = w2;
        wadded.id = id;
        wadded.widgetHostId = appWidgetId;
        // The saved page number is whatever homePager.c() returns when the widget is added.
        wadded.pageNum = homePager.c();

        serialHomePage.widgetSetteds.add(wadded);

        LauncherSetup.writeQuickWidget(serialHomePage, this);

    }
}
