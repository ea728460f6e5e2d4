/*
 * Runs the launcher's main screen: it builds the desktop pager of HomeScreenPageLayout pages, the
 * dock, the quick panel, the side drawer and the app drawer, and keeps each in step with the
 * records stored through LauncherDataStore. Edits follow one pattern: a view is added, moved or
 * removed on screen, then the matching stored record (home apps, folders, shortcuts, widgets, dock
 * apps, recent apps, categories) is read, changed and written back whole. Loader tasks, AppManager
 * and the notification listener call back into the many interface methods, which fill adapters and
 * badges. Settings changed elsewhere arrive as static ScreenUtils flags that onResume applies and
 * clears, and purchases pass from BillingClient through handlePurchase into unlock flags saved in
 * default shared preferences. Desktop pages are looked up by the tag "View" plus the page number,
 * so every such lookup depends on that tag.
 */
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
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.ToxicBakery.viewpager.transforms.DrawerTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.ScaleInOutTransformer;
import com.ToxicBakery.viewpager.transforms.TabletTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer;
import com.facebook.ads.AdView;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.RxContacts;
import art.amt.drararen.appcollections.AppCategories;
import art.amt.drararen.appcollections.AppManager;
import art.amt.drararen.appcollections.InstalledAppsLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import com.facebook.ads.AudienceNetworkAds;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import androidx.core.app.ActivityCompat;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.HashMap;
import java.util.Set;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import android.os.AsyncTask;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.view.MaterialIntroView;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.pm.LauncherApps;
import android.util.TypedValue;
import android.widget.Toast;
import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;
import android.graphics.drawable.StateListDrawable;
import android.Manifest;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

/**
 * The launcher's main screen.
 */
public class Home extends AppCompatActivity implements ItemDropCallback, com.android.billingclient.api.PurchasesUpdatedListener, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController, HomeActionCallbacks, ShortcutCallback, DragHandler, WidgetLayoutHelper, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {
    public static boolean introShown;
    public static boolean notificationsEnabled;
    static boolean isLandscape;
    /**
     * Display size in pixels, taken from the default display in onCreate. Drag edge detection
     * compares against screenWidth, and the anchored popups compare against half of screenHeight
     * to choose between opening above or below.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * Set true when an app is launched from onItemClicked or onItemSelected; onPause then posts
     * HomeRefreshRunnable after 500 ms, and onResume clears it again.
     */
    static boolean isSearchOpen;
    /**
     * Last drag point, written on ACTION_DRAG_STARTED and on every ACTION_DRAG_LOCATION; the
     * folder-creation branch of the drop reads it to pick the target cell.
     */
    static int dragX;
    static int dragY;

    /**
     * False until onCategoriesLoaded finishes. onStart registers the notification listener only
     * when it is true, so badges are not requested before the category data they apply to exists.
     */
    static boolean categoriesLoaded = false;

    static Rect sharedRect = new Rect();

    /**
     * Set by onActivityResult and openLockActivity so the next onResume keeps the current desktop
     * page instead of moving to default_homePage; onResume clears it after checking.
     */
    static boolean launchInProgress = false;

    public static boolean animationsEnabled = true;
    /**
     * True while a drag is over the overlay (entered or moving), false once it ends, exits or
     * drops.
     */
    static boolean dragging = false;
    static boolean dockEnabled = false;
    /**
     * Package last seen by lockAppIfNeeded; onResume resets it to the empty string, and so does
     * lockAppIfNeeded when a different package comes through.
     */
    static String lastLockedPackage;
    /**
     * When true, onResume and onPause send the vertical pager back to page 1, and onResume also
     * closes the start drawer. Launching an app or receiving an activity result sets it false for
     * one cycle, and onResume sets it true again at its end.
     */
    static boolean isPanelExpanded;
    static boolean wallpaperSet;
    static boolean dragPending;
    static boolean overlayActive;
    static boolean isDragActive;
    static boolean isWidgetResizing;
    static boolean isTouching;
    static boolean widgetDragging;

    /**
     * Tab strip for categoryPager, given its navigator by setupCategoryIndicator.
     */
    public MagicIndicator categoryIndicator;
    /**
     * Scale animations loaded in onCreate; onTouch plays disappearAnimation on press and
     * appearAnimation on release or cancel.
     */
    private Animation appearAnimation;
    TextView titleText;
    private Animation disappearAnimation;
    /**
     * Widget id kept across activity results: the cancelled branch of onActivityResult stores the
     * "widgetid" extra here, and configureWidget and setupWidget fall back to it when given a null
     * intent.
     */
    int appWidgetId;
    Point screenSize;
    int selectedPage;
    /**
     * Recent apps list backed by appList; addItemToFront, addRecentApp and loadRecentApps all
     * change appList and notify or replace this view's adapter.
     */
    RecyclerView appsRecycler;
    RecyclerView folderRecycler;
    ArrayList folders;
    /**
     * Edge hover timer for drags: created when the drag point sits within 60 px of a screen side,
     * cancelled and nulled when the point leaves that zone or the item drops.
     */
    Timer refreshTimer;
    LinearLayout bottomLayout;

    //Home page start
    public LinearLayout pageIndicatorContainer;
    TextView loadingText;
    /**
     * Dock row. Its children are tagged with ItemContainer for apps or FolderView for folders, and
     * the restyling, badge and restore methods walk them by tag type.
     */
    public DockPage dockPage;
    TextView percentText;
    /**
     * Desktop pager; each page is a HomeScreenPageLayout from pageLayouts and is also found by the
     * tag "View" plus its index.
     */
    public ViewPager homePager;
    RecyclerView contactRecycler;
    /**
     * Created on the first reloadHomeData; later calls swap its pages list and notify it rather
     * than build a new adapter.
     */
    public PageAdapter homeAdapter;
    ContactAdapter contactAdapter;
    public DrawerLayout drawerLayout;
    /**
     * Task started by refreshDock; each call puts a new task in this field.
     */
    AppGroupLoadTask appGroupLoader;
    LinearLayout drawerContainer;
    SearchView searchView;
    RecentPhotosFragment mediaModel;
    FrameLayout pageOverlay;
    public RececntMediaPager mediaPager;
    SerialHomePage serialHomePage;
    public MagicIndicator mediaIndicator;
    SerialFolder serialFolder;
    SerialWidget serialWidget;
    public ImageView wallpaperView;
    /**
     * Section shown or hidden by setRecentAppsVisible, together with the adapter on
     * recentRecycler.
     */
    public LinearLayout lockLayout;
    int columnCount;
    AppWidgetManager appWidgetManager;
    ViewPager verticalTabsPager;
    // widgets
    LauncherWidgetHost widgetHost;
    JJSearchView jjSearchView;
    /**
     * Default shared preferences, loaded in onCreate; the PrefsReader calls that take prefs read
     * from it.
     */
    SharedPreferences prefs;
    public RelativeLayout rootLayout;
    public RecyclerView favoritesRecycler;
    public RelativeLayout overlayLayout;
    public RecyclerView recentRecycler;
    public LinearLayout headerLayout;
    public RecyclerView appDrawerRecycler;
    public SlidingUpPane slidingPanel;
    public RecyclerView searchRecycler;
    public Window window;
    LinearLayout searchLayout;
    /**
     * Desktop pages in pager order. Methods that walk it cast every entry to HomeScreenPageLayout,
     * so it must hold nothing else; reloadHomeData clears and refills it.
     */
    public ArrayList pageLayouts;
    /**
     * Replaced by each connectBilling call; purchaseProduct and onBillingCheck reconnect when
     * isReady reports false.
     */
    BillingClient billingClient;
    public LinearLayout loadingLayout;
    LinearLayout bottomBar;
    LinearLayout bottomBar2;
    RecyclerView appRecycler;
    FrameLayout head;
    RecyclerView appRecycler2;
    LinearLayout folderLayout;
    AppListAdapter appListAdapter;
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
    SearchFargmentHome searchFragment;
    public DrawerHorizontalCategoryPagerAdapter iconPackManager;
    FrameLayout overlayFrame;
    public DrawerVerticalCategoryPagerAdapter categoryAdapter;
    LinearLayout toolbarLayout;
    public ViewPager categoryPager;
    SharedPreferences settingsPrefs;
    public AdView adView;
    LinearLayout panelLayout;
    public List appList;
    WaveSideBarView sideBar;
    public ImageView homeIcon;
    public ViewPager appsPager;
    RecyclerView tabRecycler;
    public WidgetPagerAdapter appsAdapterHolder;
    public LinearLayout containerLayout;
    /**
     * HomeScreenListener created in the constructor and handed to the manage-screens adapter in
     * refreshPages.
     */
    ItemMarker lockListener;
    /**
     * Contact ids of the favourite contacts, filled by loadFavoriteContacts and
     * setSelectedContacts; starts as an empty array.
     */
    public String[] favoriteNames = new String[0];
    float downX = 0.0F;
    float downY = 0.0F;
    private final String[] tabTitles = {"Photos", "Videos"};
    /**
     * One icon per vertical tab, filled by setupVerticalTabs.
     */
    final Drawable[] titleIcons = new Drawable[3];
    final Drawable[] slideIcons = new Drawable[5];
    final List titles = Arrays.asList(tabTitles);
    private String[] pageTitles;
    /**
     * Set false in the constructor and in onCreate, and true by enableSearch.
     */
    boolean editing;
    /**
     * Where the current drag began, "homepage" or "dock", set on ACTION_DRAG_STARTED; the drop
     * reads it to decide whether dock records must move to the desktop store.
     */
    private String dragSource;
    /**
     * Receives the acknowledgement result that handlePurchase requests for each unacknowledged
     * purchase.
     */
    AcknowledgePurchaseResponseListener billingPurchase;
    /**
     * Click handler given to every ContactAdapter built here.
     */
    private ItemActionHandler cardListener;
    /**
     * Notification groups per app key. onNotificationPosted, onNotificationRemoved and
     * onNotificationsLoaded keep it current; onCategoriesLoaded and a badge settings change clear
     * it before the listener is registered again.
     */
    Map<NotificationKey, GroupEntry> badgeCache;
    public ImageView customCategoryIcon;
    public LinearLayout horizontalGridPage;
    public NewInstallGridLayoutManager newInstallAdapter;
    public PageLayout pageAdapter;

    static {
        new Rect();
        // Defaults for the first start: no package remembered by the lock check, and
        // isPanelExpanded true so the first onResume returns to the home page.
        lastLockedPackage = "";
        isPanelExpanded = true;
        wallpaperSet = false;
    }

    /**
     * Fills the popup's shortcut list with the app shortcuts ShortcutHelper returns for the item's
     * package, on API 25 and later only. With no shortcuts, or no shortcut list view in the popup,
     * the popup is left unchanged. Any exception is printed and swallowed, so onItemHovered still
     * shows the popup when the shortcut query fails.
     */
    @SuppressLint("InflateParams")
    final void showShortcutPopup(ItemContainer ts, final View view) {

        if (Build.VERSION.SDK_INT >= 25) {

            try {
                final ShortcutHelper dataHelper = new ShortcutHelper(getApplicationContext());
                List shortcuts = dataHelper.getShortcuts(ts.getPackagename());

                if (shortcuts.isEmpty()) {
                    return;
                }

                // Show the app's shortcuts in the popup's list.
                RecyclerView recyclerView = view.findViewById(app.drararen.R.id.shortcutListpopup);
                if (recyclerView != null) {
                    // Vertical list (orientation 1), not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

                    ShortcutAdapter adapter = new ShortcutAdapter(shortcuts, dataHelper);
                    recyclerView.setAdapter(adapter);

                    recyclerView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Sets up the three-tab vertical pager and its icon indicator.
    static void setupVerticalTabs(Home home) {
        home.titleIcons[0] = home.getResources().getDrawable(app.drararen.R.drawable.slidelay_img);
        home.titleIcons[1] = home.getResources().getDrawable(app.drararen.R.drawable.ic_video_white_24dp);
        home.titleIcons[2] = home.getResources().getDrawable(app.drararen.R.drawable.ic_music_note_white_24dp);
        home.verticalTabsPager = (ViewPager) home.findViewById(app.drararen.R.id.vp_vertical_ntb);
        home.verticalTabsPager.setAdapter(new SideDrawerPagerAdapter(home));
        // With three tabs and a limit of three, every tab page stays built while the user swipes
        // between them.
        home.verticalTabsPager.setOffscreenPageLimit(3);
        MagicIndicator indicator = (MagicIndicator) home.findViewById(app.drararen.R.id.ntb_vertical);
        CircleNavigator lineIndicator = new CircleNavigator(home.getApplicationContext(), ScreenUtils.dpToPx(21.0F, home.getApplicationContext()));
        lineIndicator.setHorizontalPadding(0);
        lineIndicator.setVerticalPadding(0);
        // One colour per tab, in tab order.
        lineIndicator.setColors(new Integer[]{Integer.valueOf(Color.parseColor("#ff4a42")), Integer.valueOf(Color.parseColor("#fcde64")),
                Integer.valueOf(Color.parseColor("#c683fe"))});
        ArrayList icons = new ArrayList<>();
        icons.add(0, home.getResources().getDrawable(app.drararen.R.drawable.all_icon__foreground));
        icons.add(1, home.getResources().getDrawable(app.drararen.R.drawable.contact_drawable_icon));
        icons.add(2, home.getResources().getDrawable(app.drararen.R.drawable.entertainment_icon__foreground));
        CommonNavigator navigator = new CommonNavigator(home.getApplicationContext());
        navigator.setAdjustMode(true);
        // TabPagerAdapter gets the indicator icons, the circle navigator and the pager, which ties
        // taps on the strip to page changes.
        navigator.setAdapter(new TabPagerAdapter(home, icons, lineIndicator, home.verticalTabsPager));
        indicator.setNavigator(navigator);
        // bind forwards the pager's scroll and page selection events to the indicator so its
        // position follows swipes.
        ViewPagerHelper.bind(indicator, home.verticalTabsPager);
    }

    /**
     * Rebuilds the desktop from stored data. The saved home page, folder, shortcut and widget
     * records are read first, every page layout is replaced with a fresh empty
     * HomeScreenPageLayout, and placing the saved items is left to a HomeLayoutListener on the
     * pager's global layout, which runs once the new pages have been laid out.
     */
    public void reloadHomeData() {
        // ── 1. Read persisted data ────────────────────────────────────────────
        SerialHomePage     savedHome   = LauncherDataStore.readHomePage(this);
        SerialFolder       savedFolder = LauncherDataStore.readFolder(this);
        ShortcutSerializableData savedShortcuts =
                LauncherDataStore.readShortcutData(this);
        SerialWidget       savedWidget = LauncherDataStore.readWidget(this);

        // ── 2. Rebuild the pager from scratch ────────────────────────────────
        if (pageLayouts != null) pageLayouts.clear();
        if (homePager   != null) homePager.removeAllViews();

        // The page count comes from preferences; 0 leaves the pager with no pages and the
        // indicator with no dots.
        final int pageCount = PrefsReader.getDesktopPageCount(getApplicationContext(), prefs);
        for (int i = 0; i < pageCount; i++) {
            HomeScreenPageLayout v = new HomeScreenPageLayout(this, this, this);
            pageLayouts.add(v);
        }

        // ── 3. Attach / refresh the adapter ──────────────────────────────────
        if (homeAdapter == null) {
            homeAdapter = new PageAdapter(this, pageLayouts);
            homePager.setAdapter(homeAdapter);
        } else {
            homeAdapter.pages = pageLayouts;
            homeAdapter.notifyDataSetChanged();
        }

        // The desktop effect is stored as a numeric string; a value that is not a number makes
        // parseInt throw here, and numbers outside 0 to 16 leave the current transformer in place.
        setPageTransition(Integer.parseInt(PrefsReader.getDesktopEffect(this, prefs)));
        setupIndicator(homeAdapter.getCount());
        // The saved records are handed over now and placed later, so stored items appear only
        // after the pager's next layout pass.
        homePager.getViewTreeObserver()
                .addOnGlobalLayoutListener(new HomeLayoutListener(this, pageCount, savedHome, savedShortcuts, savedFolder, savedWidget));

    }

    /**
     * Turns a purchased state into unlocked features. Each product id compared below sets its
     * ScreenUtils flag for this run and stores the same key as true in default shared preferences,
     * which onCreate reads back on the next start. The pro product sets every flag, releases the
     * banner ads and hides their containers. After the flags, an unacknowledged purchase is
     * acknowledged with its token.
     */
    void handlePurchase(Purchase purchase) {

        // Nothing happens unless getPurchaseState() returns 1. Each product id below is compared
        // case-insensitively and checked independently.
        if (purchase.getPurchaseState() == 1) {
            if (purchase.getSku().equalsIgnoreCase(
                    "unlock_lock")) {
                ScreenUtils.lockUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_lock", true);
                editor.apply();
            }
            if (purchase.getSku().equalsIgnoreCase(
                    "unlock_home_page")) {
                ScreenUtils.homePageUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_home_page", true);
                editor.apply();
            }
            if (purchase.getSku().equalsIgnoreCase(
                    "unlock_app_drawer")) {
                ScreenUtils.appDrawerUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_app_drawer", true);
                editor.apply();
            }
            if (purchase.getSku().equalsIgnoreCase("unlock_dock")) {
                ScreenUtils.dockUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_dock", true);
                editor.apply();
            }
            if (purchase.getSku().equalsIgnoreCase("unlock_folder")) {
                ScreenUtils.folderUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_folder", true);
                editor.apply();
            }
            if (purchase.getSku().equalsIgnoreCase("unlock_notification")) {
                ScreenUtils.notificationUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                editor.putBoolean("unlock_notification", true);
                editor.apply();
            }
            if (purchase.getSku().equalsIgnoreCase("unlock_quickview")) {
                ScreenUtils.quickViewUnlocked = true;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("unlock_quickview", true);
                editor.apply();
            }
            // The pro product stores only the pro_unlock key; onCreate expands that one key into
            // all unlock flags again.
            if (purchase.getSku().equalsIgnoreCase("yeni_launcher_pro")) {
                ScreenUtils.proUnlocked = true;
                ScreenUtils.homePageUnlocked = true;
                ScreenUtils.appDrawerUnlocked = true;
                ScreenUtils.dockUnlocked = true;
                ScreenUtils.folderUnlocked = true;
                ScreenUtils.notificationUnlocked = true;
                ScreenUtils.quickViewUnlocked = true;
                ScreenUtils.lockUnlocked = true;

                // The banner in the quick panel and the one in the search fragment are both
                // destroyed and their containers hidden; null views are skipped.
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
                    if (searchFragment.bannerContainer != null) {
                        searchFragment.bannerContainer.setVisibility(View.GONE);

                    }
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("pro_unlock", true);
                editor.apply();
            }
            // The billing request is sent only when isAcknowledged() is false. billingPurchase receives the
            // result.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams = paramsBuilder.build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingPurchase);
            }
        }
    }

    /**
     * Puts an item at the head of the recent apps list. While both the visible rows and the list
     * hold fewer than four, the list just grows; otherwise the last entry is dropped after the
     * insert, keeping the length. Example: [A, B, C, D] plus X becomes [X, A, B, C, D], then the
     * last is removed, leaving [X, A, B, C].
     */
    public void addItemToFront(ItemContainer it) {
        if (appsRecycler != null) {
            if (appsRecycler.getChildCount() < 4
                    && appList.size() < 4) {
                appList.add(0, it);
                appsRecycler.getAdapter().notifyItemInserted(0);
                appsRecycler.getAdapter().notifyDataSetChanged();
            } else {
                appList.add(0, it);
                appsRecycler.getAdapter().notifyItemInserted(0);
                appsRecycler.getAdapter().notifyDataSetChanged();
                if (appsRecycler != null) {

                    appList.remove(appList.size() - 1);

                    if (appsRecycler.getAdapter() != null) {
                        appsRecycler.getAdapter().notifyItemRemoved(appList.size() - 1);
                        appsRecycler.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Applies the folder background colour preference to each dock folder. The folder popup and
     * its grid each get a new RoundedBorder built from that colour, the popup with
     * transparent_black_down and the grid with transparent_gray as the other colour, and the grid
     * is reset to three rows. onResume calls this when folderBackgroundChanged is set.
     */
    public void refreshFolderBackgrounds() {

        // Only dock children tagged with a FolderView are restyled. Other children are
        // skipped.
        for (int i = 0; i < dockPage.getChildCount(); i++) {

            if (dockPage.getChildAt(i) != null && dockPage.getChildAt(i).getTag() != null && dockPage.getChildAt(i).getTag() instanceof FolderView) {

                if (dockPage.getChildAt(i).getTag() != null && dockPage.getChildAt(i).getTag() instanceof FolderView) {

                    FolderView iconBase = (FolderView) dockPage.getChildAt(i).getTag();

                    iconBase.folderPopup.findViewById(app.drararen.R.id.folder_popup).setBackground(new RoundedBorder(Color.parseColor(PrefsReader.getFolderBackgroundColor(iconBase.getContext(), iconBase.prefs)), ScreenUtils.dpToPx(1.0F, iconBase.getContext()), iconBase.getResources().getColor(app.drararen.R.color.transparent_black_down), ScreenUtils.dpToPx(8.0F, iconBase.getContext())));

                    RoundedBorder paintDrawable = new RoundedBorder(Color.parseColor(PrefsReader.getFolderBackgroundColor(iconBase.getContext(), iconBase.prefs)), ScreenUtils.dpToPx(1.0F, iconBase.getContext()), iconBase.getResources().getColor(app.drararen.R.color.transparent_gray), ScreenUtils.dpToPx(8.0F, iconBase.getContext()));
                    iconBase.folderGrid.setBackground(paintDrawable);
                    iconBase.folderGrid.setRowCount(3);
                }

            }
        }
    }

    /**
     * Receives the app list split into category pages. The drawer style preference picks the pager
     * adapter: style 0 uses DrawerHorizontalCategoryPagerAdapter and drops the vertical one, style
     * 1 uses DrawerVerticalCategoryPagerAdapter and drops the horizontal one. Then the search
     * fragment gets a copy of all apps without icons, cached badges are cleared, the notification
     * listener is registered, and categoriesLoaded is set so onStart may register it again after a
     * stop.
     */
    public void onCategoriesLoaded(ArrayList list) {

        Log.e("initUI", "initUI:onFinish Cat ");

        if (Integer.parseInt(PrefsReader.getAppDrawerStyle(getApplicationContext(), settingsPrefs)) == 0) {
            // The adapter is built once; later calls refill its page list and notify it instead of
            // replacing it.
            if (iconPackManager == null) {
                iconPackManager = new DrawerHorizontalCategoryPagerAdapter(list, this, folderLayout2);
                categoryPager.setAdapter(iconPackManager);
                // The offscreen limit equals the page count, so every category page stays built.
                categoryPager.setOffscreenPageLimit(list.size());
            } else {
                iconPackManager.pages.clear();
                iconPackManager.pages.addAll(list);
                iconPackManager.notifyDataSetChanged();

            }
            setupCategoryIndicator();

            categoryAdapter = null;

        }

        if (Integer.parseInt(PrefsReader.getAppDrawerStyle(getApplicationContext(), settingsPrefs)) == 1) {
            if (categoryAdapter == null) {
                categoryAdapter = new DrawerVerticalCategoryPagerAdapter(list, this, secondaryFrame);
                categoryPager.setAdapter(categoryAdapter);
                categoryPager.setOffscreenPageLimit(list.size());

                setupCategoryIndicator();

            } else {
                categoryAdapter.pages.clear();
                categoryAdapter.pages.addAll(list);
                // Pages already built are found by the tag "pageView" plus their index and
                // refreshed in place through their grid or list adapter, as the page's gridMode
                // says.
                for (int i = 0; i < categoryPager.getChildCount(); i++) {
                    if (categoryPager.findViewWithTag("pageView" + i) instanceof ContainerRecyclerLayout) {
                        ContainerRecyclerLayout pager = (ContainerRecyclerLayout) categoryPager.findViewWithTag("pageView" + i);

                        ArrayList newLIst = (ArrayList) list.get(i - 1);
                        if (pager.gridMode) {
                            if (pager.gridAdapter != null) {
                                pager.gridAdapter.updateItems(newLIst, pager.recyclerView);
                            }
                        } else {
                            if (pager.linearAdapter != null) {
                                pager.linearAdapter.updateItems(newLIst, pager.listener);
                            }
                        }
                    }
                }
            }
            // The horizontal adapter is dropped so a later switch back to style 0 builds it
            // afresh.
            iconPackManager = null;

        }

        setPageTransition2(Integer.parseInt(PrefsReader.getDrawerScrollEffect(getApplicationContext(), settingsPrefs)));

        // The search grid gets its own copy of the app list, without icons.
        ArrayList items = AppManager.getInstance2().getAppCategories(getApplicationContext()).copyWithoutIcons();
        searchFragment.setGridItems(items);
        badgeCache.clear();

        // NotificationListenerService exists from API 18, so older releases get no badges.
        if (Build.VERSION.SDK_INT >= 18) {
            NotificationListener.setListener(this);
        }
        categoriesLoaded = true;
    }

    /**
     * Fills the widget pager with its pages. The first call creates the adapter, applies the
     * drawer scroll effect and builds the page indicator; later calls refill the pages and rebuild
     * the indicator for the new count, logging any failure. appListAdapter is dropped either way,
     * mirroring refreshApps, which drops this adapter when it builds the list-style drawer, so
     * switching styles builds the other adapter afresh.
     */
    public void onAppsLoaded2(ArrayList list) {

        if (appsAdapterHolder == null) {
            appsAdapterHolder = new WidgetPagerAdapter(list, this);
            appsPager.setAdapter(appsAdapterHolder);
            // A limit of one less than the page count keeps every page built; ViewPager raises a
            // limit below 1 to 1, so a single page still works.
            appsPager.setOffscreenPageLimit(list.size()-1);
            setPageTransition2(Integer.parseInt(PrefsReader.getDrawerScrollEffect(getApplicationContext(), settingsPrefs)));
            setupIndicator2(list.size());
        } else {
            try {
                appsAdapterHolder.pages.clear();
                appsAdapterHolder.pages.addAll(list);
                appsAdapterHolder.notifyDataSetChanged();
                setupIndicator2(list.size());
            } catch (Exception e) {
                Log.d("new install",e.toString());
            }

        }
        appListAdapter = null;

    }

    /**
     * Places an app widget in the quick panel's quick_lay container. It sizes the widget to whole
     * desktop cells from the provider's minimum size plus padding, tells the provider that size,
     * adds a LongPressWidgetHostView at child index 1 and appends a WidgetSetted record to the
     * quick widget store. Reached from onActivityResult for request 991 and from setupWidget when
     * the provider has no configure activity.
     */
    public void createWidget2(Intent data) {

        int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(appWidgetId);

        // Both resize directions are enabled on the provider info that the host view is created
        // with below.
        appWidget.resizeMode = AppWidgetProviderInfo.RESIZE_HORIZONTAL | AppWidgetProviderInfo.RESIZE_VERTICAL;

        Bundle options = new Bundle();
        LongPressWidgetHostView host = null;

        Rect rect = new Rect();

        // getWidgetPadding fills rect with the default widget padding only for providers targeting
        // SDK 14 or later; others get zero on every side.
        Rect res = getWidgetPadding(this, appWidget.provider, rect);

        float scale = getResources().getDisplayMetrics().density;

        int left = res.left;
        int right = res.right;
        // value is only logged.
        int value = (int) ((res.top + res.bottom) / scale);

        Log.e("wd", "createWidget:  padding " + value);

        int w = appWidget.minWidth + res.left + res.right;
        int h = appWidget.minHeight + res.top + res.bottom;

        Log.e("wd", "createWidget: w " + w + " h " + h);

        // Cell width comes from LayoutUtils; the cell height is the page height divided by the row
        // count, from getRowCount.
        int cellW = LayoutUtils.getCellWidth(getCurrentPageView(), this, prefs);
        int cellH = getRowCount(getCurrentPageView(), this, prefs);
        Log.e("wd", "createWidget:  cell w " + cellW + " cell h " + cellH);

        // cell counts from the widget's minimum size, capped at 4 x 5 cells
        long cw = Math.round((w / cellW) + 0.5);
        long ch = Math.round((h / cellH) + 0.5);

        Log.e("wd", "createWidget:  cell w number" + cw + " cell h number " + ch);

        // w / cellW is integer division, so adding 0.5 and rounding gives the quotient plus one.
        // Example: w 300 and cellW 120 give 2, and Math.round(2.5f) is 3 columns; h 500 and cellH
        // 200 give 3 rows the same way. The long values cw and ch above are only logged.
        int col_ = Math.round((w / cellW) + 0.5f);
        int row_ = Math.round((h / cellH) + 0.5f);
        int outW = 0;
        int outH = 0;

        // Example of the cap: col_ 6 gives outW = 4 * cellW.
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

        // The host view is 14dp smaller than its cell span; that width and height, converted to
        // dp, are sent as both the minimum and the maximum size options.
        int w2 = outW - ScreenUtils.dpToPx(14.0F, this);
        int h2 = outH - ScreenUtils.dpToPx(14.0F, this);

        Log.e("wd", "createWidget: w " + w + " h " + h);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, ScreenUtils.pxToDp(w2));
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, ScreenUtils.pxToDp(h2));
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, ScreenUtils.pxToDp(w2));
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, ScreenUtils.pxToDp(h2));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w2, h2);
        appWidgetManager.updateAppWidgetOptions(appWidgetId, options);

        String id = UUID.randomUUID().toString();
        host = (LongPressWidgetHostView) widgetHost.createView(getApplicationContext(), appWidgetId, appWidget);
        host.setAppWidget(appWidgetId, appWidget);

        params.gravity = Gravity.CENTER_HORIZONTAL;
        // quick_wid_frame is hidden once a quick widget exists.
        findViewById(app.drararen.R.id.quick_wid_frame).setVisibility(View.GONE);
        host.widgetUuid = id;
        ((ViewGroup) findViewById(app.drararen.R.id.quick_lay)).addView(host, 1, params);

        // Tagging the host view with itself lets saveItemPosition and other tag readers cast the
        // tag back to LongPressWidgetHostView.
        host.setTag(host);
        host.setOnLongClickListener(new NewQuickWidgetLongClickListener(this, host, appWidgetId, id));
        // Listening is started again so the new view receives updates.
        widgetHost.startListening();

        // Existing quick widget records are kept; a missing store or an empty list starts a new
        // list.
        SerialWidgetQuick serialHomePage = LauncherDataStore.readQuickWidget(this);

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
        // The saved page number is whatever homePager.getCurrentItem() returns when the widget is added.
        wadded.pageNum = homePager.getCurrentItem();

        serialHomePage.widgetSetteds.add(wadded);

        LauncherDataStore.writeQuickWidget(serialHomePage, this);

    }

    RecyclerView recyclerMain, gridRecycler;

    /**
     * Holds the favourite contacts when setDrawerVisible shows them.
     */
    public RecyclerView dockRecycler;

    /**
     * Adapter of page snapshots in the manage-screens popup, built once in refreshPages.
     */
    ScreenPagerAdapter pagesAdapter;

    public LinearLayout bottomLayout3;
    private LinearLayout manageScreenLayout;

    /**
     * Quick panel shortcuts, built by addShortcut with a trailing add tile.
     */
    public RecentAppsAdapter adapterHolder;
    List itemList;
    /**
     * Drawer list of new apps, built in loadNewApplications and also attached to recentRecycler by
     * setRecentAppsVisible.
     */
    NewInstalledAdapter appDrawerAdapter;
    /**
     * Favourite apps adapter; loadFavorites, loadNewApplications and the 2222 result share it and
     * attach it to favoritesRecycler and, through setPanelVisible, to folderRecycler2.
     */
    InstalledItemAdapter favAdapter;

    /**
     * Host id given to LauncherWidgetHost in onCreate; widget ids are allocated and deleted
     * through that host.
     */
    private static final int APPWIDGET_HOST_ID = 159;
    /**
     * Watches the notification_badging setting; created in onCreate only when notifications are
     * enabled and unregistered in onDestroy.
     */
    NotificationPrefStore adHolder = null;
    private InstallShortcutReceiver shortcutReceiver;
    private PackageChangeReceiver packageReceiver;
    /**
     * Dock candidates collected by loadDockApps, reset in onCreate.
     */
    ArrayList pendingItems;

    /**
     * Page shown when a drag starts; the drop looks up the page tagged with it to remove a dragged
     * widget from where it began. onCreate seeds it from PrefsReader.getCurrentPage.
     */
    int currentPage;


    /**
     * Returns one ContactInfo per contact with a phone number, sorted with AppNameComparator. Rows
     * arrive ordered by sort_key_alt; a phone row creates the entry the first time its contact id
     * is seen, labelled "phone number" with its data1, and an email row is stored only when an
     * entry for that id already exists and has no emails yet. So an email row that comes before
     * any phone row of its contact is not kept, and each entry holds at most one email.
     */
    public List loadContacts() {
        long start = System.currentTimeMillis();
        List phoneContacts = new LinkedList();
        SparseArray contactMap = new SparseArray();
        String[] projection = {"mimetype", "contact_id", "display_name", "photo_uri", "starred", "account_type", "data1", "data2"};
        String[] mimeTypes = {"vnd.android.cursor.item/email_v2", "vnd.android.cursor.item/phone_v2"};
        // The two placeholders take the two mimeTypes, so only email and phone rows of contacts
        // marked as having a phone number come back.
        String selection = "mimetype in (?, ?) AND has_phone_number = '1'";
        String sortOrder = "sort_key_alt";
        Uri contentUri;
        // Contactables needs API 18; older releases query the Data table with the same projection
        // and selection.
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

        // The cursor is closed before sorting.
        cursor.close();

        // A sort failure is printed and the list is returned in cursor order.
        try {
            Collections.sort(phoneContacts, new AppNameComparator(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneContacts;
    }

    /**
     * Shows the stored favourite apps in favoritesRecycler; nothing changes when none are stored.
     * The first call builds the adapter with the add icon and applies the quick favourites
     * visibility; later calls replace the adapter's items.
     */
    public void loadFavorites() {
        SerializeFavApps restoredText = LauncherDataStore.readFavApps(getApplicationContext());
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
            if (favAdapter == null) {
                Drawable addIconsDrawable = getResources().getDrawable(R.drawable.add_white_foreground);
                favAdapter = new InstalledItemAdapter(new_app_List, this, addIconsDrawable);
                favoritesRecycler.setAdapter(favAdapter);
                boolean search_visiblity = PrefsReader.isQuickFavEnabled(getApplicationContext(),prefs);
                setPanelVisible(search_visiblity);
            } else {
                favAdapter.items.clear();
                favAdapter.items.addAll(new_app_List);
                favAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dispatches results by request code. Codes 6565, 1122, 232, 9999 and 2222 are checked first
     * with their own result tests; then, for RESULT_OK with data, the widget, shortcut and theme
     * codes; a cancelled result with data either reopens the widget flow or deletes the allocated
     * widget id. launchInProgress and isPanelExpanded are set first so the onResume that follows
     * keeps the current pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("LOG_TAG", "configureWidget:req " + requestCode + "result" + resultCode);
        launchInProgress = true;
        isPanelExpanded = false;

        // 6565 reloads the app groups whatever the result.
        if (requestCode == 6565) {
            refreshDock();
        }
        if (requestCode == 1122) {

            if (resultCode == RESULT_OK) {
                // The picker returns ContactResult items under extra_result_selection; they are
                // stored as favourites and their ids kept in favoriteNames.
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
                // getInt returns 0 for a missing key, so a result without permissionStorage also
                // switches to media mode.
                int stat_Value = extras.getInt("permissionStorage");
                if (stat_Value == 0) {
                    setViewMode(0);
                }
            }
        }

        // 9999 comes back from HideAppActivity; the installed apps are reloaded on the thread
        // pool.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            new InstalledAppsLoader(new WeakReference<>(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // 2222 carries the chosen favourite apps in the BUNDLE extra under ARRAYLIST; an empty
        // list changes nothing.
        if (requestCode == 2222 && resultCode == RESULT_OK && data != null) {
            Bundle extras1 = data.getBundleExtra("BUNDLE");
            ArrayList new_app_List = new ArrayList();
            ArrayList asl = (ArrayList) extras1.getSerializable("ARRAYLIST");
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
                        favoritesRecycler.setAdapter(favAdapter);
                        setPanelVisible(PrefsReader.isQuickFavEnabled(getApplicationContext(), prefs));
                    } else {
                        favAdapter.items.clear();
                        favAdapter.items.addAll(new_app_List);
                        favAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Widget flow: 5 leads to configureWidget, which starts the provider's configure activity
        // under 900 or calls createWidget directly, and 900 places the widget on the current
        // desktop page. 19 leads to setupWidget, which uses 991 and createWidget2 for the quick
        // panel.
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
                // Shortcut flow: 7 is the picked shortcut maker, started again under 700 by
                // startActivitySafely, and 700 installs its result on the desktop. 77 and 770 do
                // the same for the quick panel through startIntentForResult and addShortcut.
                startActivitySafely(data);
            } else if (requestCode == 700) {
                installShortcut(data);
            } else if (requestCode == 6) {
                // 6 is the picked theme: its package is stored under "theme", the icon pack
                // reloads and every list and page is rebuilt, the same chain resetWorkspace runs.
                prefs.edit().putString("theme", data.getComponent().getPackageName()).apply();
                AppManager manager = AppManager.getInstance2();
                IconPackManager helper = manager.getLayoutHelper(getApplicationContext());
                helper.reload();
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
            // A cancelled widget flow that returns the "widgetid" extra restarts the same request
            // with the returned intent.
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
                // Other cancelled results with an appWidgetId release that id through the host.
                int ceckid = data.getIntExtra("appWidgetId", -1);
                if (ceckid != -1) {
                    widgetHost.deleteAppWidgetId(ceckid);
                }
            }
        }
    }

    /**
     * Does not call super, so back does not finish the launcher: it closes the start drawer when
     * open, dismisses popups and returns the vertical pager to page 1.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawers();
            }
        }
        if (LayoutUtils.popupWindow != null) {
            dismissAllPopups();
        }
        goToPageOne();
    }

    /**
     * Sets up long-lived state in order: window bar colours, the ads SDK and AppManager callbacks,
     * the vertical tabs, the app lock, purchase flags restored from preferences, the billing
     * connection, the screen size, the receivers for shortcut installs and package changes, the
     * widget host and the badging observer. Pages, drawers and lists are filled later by the
     * callback methods that AppManager and the loader tasks call.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_home);
        window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags are cleared so the explicit status and navigation bar colours
            // below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.setNavigationBarColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.transparent), 1));
        }
        AudienceNetworkAds.initialize(this);
        // Registers this activity with the AppManager singleton, which calls back into the loader
        // interfaces implemented here.
        AppManager.getInstance2().setLauncher(this);
        AppManager.getInstance2().setCallback(this);
        rootLayout = findViewById(R.id.second_homelayout);
        setupVerticalTabs(this);
        // Reset on each create so onStart waits for the categories before registering for
        // notifications.
        categoriesLoaded = false;
        editing = false;
        LockManager lockManager = LockManager.getInstance();
        // The PIN lock uses CustomPinActivity; the last-active time is stamped now and a timeout
        // of 100 is passed to the lock.
        lockManager.enableAppLock(this, CustomPinActivity.class);
        lockManager.getAppLock().setLastActiveMillis();
        long lockTimeout = 100;
        lockManager.getAppLock().setTimeout(lockTimeout);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A stored true is copied into ScreenUtils; a stored false leaves the flag as it is.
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


        // pro_unlock overrides the single keys and turns on every unlock flag.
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
        // Billing connects here so later purchase and restore calls can find a ready client.
        connectBilling();
        currentPage = PrefsReader.getCurrentPage(this, prefs);
        if (pendingItems != null) {
            pendingItems.clear();
        }
        pendingItems = new ArrayList();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        shortcutReceiver = new InstallShortcutReceiver(this);
        packageReceiver = new PackageChangeReceiver(this);
        // The manage-screens layout is inflated once here and reused by every refreshPages call.
        manageScreenLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.manage_screen_layout, null);
        gridRecycler = manageScreenLayout.findViewById(R.id.recycler_manageScreen);
        gridRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        appList = new ArrayList();
        AnimationUtils.loadAnimation(this, R.anim.zoom);
        pageLayouts = new ArrayList();
        appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        widgetHost = new LauncherWidgetHost(getApplicationContext(), APPWIDGET_HOST_ID);
        try {
            // A failure to start listening is printed; onStart and startWidgetHost try again.
            widgetHost.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter intentFilter = new IntentFilter();
        // Other apps broadcast this action to add a shortcut; InstallShortcutReceiver handles it.
        intentFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        registerReceiver(this.shortcutReceiver, intentFilter);
        // The lock fingerprint preference is passed to setAdBannerEnabled, which applies it to the
        // app lock's fingerprint setting.
        boolean ads_visibilty = PrefsReader.isLockFingerprintEnabled(this, prefs);
        setAdBannerEnabled(ads_visibilty);
        AppManager.getInstance2().initAppCollections(getApplicationContext());
        IntentFilter intentFilter_Package = new IntentFilter();
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter_Package.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so the filter must declare that scheme to
        // match them.
        intentFilter_Package.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter_Package);
        // The badging setting is watched only when notifications are enabled; otherwise adHolder
        // stays null and onDestroy skips it.
        if (PrefsReader.isNotificationEnabled(getApplicationContext())) {
            this.adHolder = new NotificationAccessObserver(this, getContentResolver());
            ((NotificationPrefStoreBase) this.adHolder).observe("notification_badging", new String[0]);
        } else {
            this.adHolder = null;
        }
    }

    /**
     * Applies settings changed elsewhere: each ScreenUtils flag that is set is acted on and
     * cleared, then every flag is cleared again, handled or not. Afterwards it collapses the
     * sliding panel, returns to the middle vertical page, moves to the default desktop page unless
     * launchInProgress is set, and re-lays out the dock when dockLayoutPending is set.
     * isPanelExpanded, isSearchOpen and lastLockedPackage end in their resting values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The drawer list goes back to the top on each return.
        if (appDrawerAdapter != null) {
            appDrawerRecycler.scrollToPosition(0);
        }
        if (mediaPager != null) {
            mediaPager.setCurrentItem(0);
        }
        // Unregistered again in onPause.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // The individual flags are read only when settingsChanged is set; otherwise they stay as
        // they are until a resume that has it.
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
                String col = PrefsReader.getDesktopFontColor(getApplicationContext(), prefs);
                setWorkspaceLabelColor(col);
                ScreenUtils.labelColorChanged = false;
            }
            if (ScreenUtils.widgetVisibilityChanged) {
                boolean widget_visiblity_status = PrefsReader.isQuickWidgetEnabled(getApplicationContext(), prefs);
                refreshDockWidgets(widget_visiblity_status);
                ScreenUtils.widgetVisibilityChanged = false;
            }
            if (ScreenUtils.headerVisibilityChanged) {
                boolean headerVisible = PrefsReader.isQuickShortEnabled(getApplicationContext(), prefs);
                setHeaderVisible(headerVisible);
                ScreenUtils.headerVisibilityChanged = false;
            }
            if (ScreenUtils.recentAppsVisibilityChanged) {
                boolean recentVisible = PrefsReader.isQuickLastEnabled(getApplicationContext(), prefs);
                setRecentAppsVisible(recentVisible);
                ScreenUtils.recentAppsVisibilityChanged = false;
            }
            if (ScreenUtils.searchBarVisibilityChanged) {
                boolean statusVisible = PrefsReader.isQuickFavEnabled(getApplicationContext(), prefs);
                setPanelVisible(statusVisible);
                ScreenUtils.searchBarVisibilityChanged = false;
            }
            if (ScreenUtils.drawerVisibilityChanged) {
                boolean hz = PrefsReader.isQuickFavContactEnabled(getApplicationContext(), prefs);
                setDrawerVisible(hz);
                ScreenUtils.drawerVisibilityChanged = false;
            }
            if (ScreenUtils.dockVisibilityChanged) {
                boolean dockVisible = PrefsReader.isQuickRecEnabled(getApplicationContext(), prefs);
                setDockVisible(dockVisible);
                ScreenUtils.dockVisibilityChanged = false;
            }
            if (ScreenUtils.adBannerChanged) {
                boolean ads_boolen = PrefsReader.isLockFingerprintEnabled(getApplicationContext(), prefs);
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
                boolean show_TextTopGrid = PrefsReader.isDockLabelEnabled(getApplicationContext(), prefs);
                setGridTextVisible(show_TextTopGrid);
                ScreenUtils.gridTextVisibilityChanged = false;
            }
            if (ScreenUtils.dockLabelColorChanged) {
                String dockTextColor = PrefsReader.getDockFontColor(getApplicationContext(), prefs);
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
                PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs);
                int layout_mode = PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs);
                // The preference value doubles as a visibility for the label layout (addAppIcon
                // passes it to setVisibility); labels count as shown unless it equals 8, the value
                // of View.GONE.
                int text_visibilty = 8;
                boolean visibilty = layout_mode != text_visibilty;
                setTextLayoutsVisible(visibilty);
                ScreenUtils.layoutModeChanged = false;
            }
            if (ScreenUtils.textShadowChanged) {
                boolean text_shadow = PrefsReader.isDesktopFontShadowEnabled(getApplicationContext(), prefs);
                setTextShadowEnabled(text_shadow);
                ScreenUtils.textShadowChanged = false;
            }
            if (ScreenUtils.textSizeChanged) {
                updateTextSizes();
                ScreenUtils.textSizeChanged = false;
            }
            if (ScreenUtils.pageTransitionChanged) {
                String transitionSelection1 = PrefsReader.getDesktopEffect(this, prefs);
                int transitionNumber1 = Integer.parseInt(transitionSelection1);
                setPageTransition(transitionNumber1);
                ScreenUtils.pageTransitionChanged = false;
            }
            if (ScreenUtils.pageTransition2Changed) {
                String transitionSelection2 = PrefsReader.getDrawerScrollEffect(this, prefs);
                int transitionNumber2 = Integer.parseInt(transitionSelection2);
                setPageTransition2(transitionNumber2);
                ScreenUtils.pageTransition2Changed = false;
            }
            if (ScreenUtils.appsChanged) {
                refreshApps();
                ScreenUtils.appsChanged = false;
            }
            // Every flag is cleared here, including any that no branch above acted on in this
            // pass.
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
            ScreenUtils.settingsChanged = false;
            ScreenUtils.folderBackgroundChanged = false;
            ScreenUtils.badgeSettingsChanged = false;
        }

        ScreenUtils.settingsChanged = false;

        if (slidingPanel != null) {
            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }

        if (isPanelExpanded) {
            goToPageOne();
        }

        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(8388611) && isPanelExpanded) {
                drawerLayout.closeDrawers();
            }
        }
        // A plain return to the launcher shows the default_homePage page, 0 when unset; after an
        // activity result or a lock launch the current page stays.
        if (homePager != null) {
            if (!launchInProgress) {
                int defaultHome = prefs.getInt("default_homePage", 0);
                homePager.setCurrentItem(defaultHome);
            }
        }

        if (launchInProgress) {
            launchInProgress = false;
        }

        try {
            if (ScreenUtils.dockLayoutPending)
            {
                // The dock re-layout is posted so it runs after the work of this resume, and the
                // flag is cleared so it runs once.
                dockPage.post(new HomeLayoutRunnable(this));
                ScreenUtils.dockLayoutPending = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resting values for the next cycle: no remembered lock package, return-to-home on, no
        // pending refresh.
        lastLockedPackage = "";
        isPanelExpanded = true;
        isSearchOpen = false;
    }

    /**
     * Opens the manage-screens popup: each desktop page is captured to a Bitmap and the snapshots
     * are listed in gridRecycler next to the add-page button. The popup has no anchor and
     * direction 0, so showPopupWindow shows it at the top of the window, with -1 (MATCH_PARENT) as
     * both width and height.
     */
    public void refreshPages() {
        ArrayList pageLayouts2 = new ArrayList();
        Iterator iterator = pageLayouts.iterator();
        while (iterator.hasNext()) {
            HomeScreenPageLayout layout = (HomeScreenPageLayout) iterator.next();
            // Snapshots are taken from the live page views, so they show the pages as currently
            // drawn.
            Bitmap page = LayoutUtils.captureView(layout);
            pageLayouts2.add(page);
        }
        // The adapter is built once with the default home page index as it stood then; later calls
        // only swap in fresh Bitmap snapshots of the current page layouts.
        if (pagesAdapter == null) {

            pagesAdapter = new ScreenPagerAdapter(pageLayouts2, prefs.getInt("default_homePage", 0));
            pagesAdapter.setListener(lockListener);
            gridRecycler.setAdapter(pagesAdapter);
        } else {
            pagesAdapter.items.clear();
            pagesAdapter.items.addAll(pageLayouts2);
            pagesAdapter.notifyDataSetChanged();
            pagesAdapter.notifyDataSetChanged();
        }
        View layout_addpage = manageScreenLayout.findViewById(R.id.add_page);
        // The add-page listener is set again on each opening.
        layout_addpage.setOnClickListener(new AddPageClickListener(this));
        showPopupWindow(manageScreenLayout, null, null, 0, -1, -1);
    }

    /**
     * Sets up the three-page vertical pager. Two 150 ms colour animators, transparent to
     * transparent_gray_index and back, are handed to HomePageChangeListener; the adapter gets the
     * app categories without icons; pages scale through ScalePageTransformer with a 3 px margin.
     */
    @Override
    public void onUpdate() {

        Log.e("initUI", "initUIHome: ");
        int startColorTransparent = getResources().getColor(R.color.transparent);
        int endColorBlackIndex = getResources().getColor(R.color.transparent_gray_index);
        ValueAnimator backgroundColorTransparent = ValueAnimator.ofObject(new ArgbEvaluator(), startColorTransparent, endColorBlackIndex);
        backgroundColorTransparent.setDuration(150);
        backgroundColorTransparent.addUpdateListener(new BackgroundColorListener(this));
        int startColorBlackIndex = getResources().getColor(R.color.transparent_gray_index);
        int endColorTransparent = getResources().getColor(R.color.transparent);
        final ValueAnimator backgroundColorBlackIndex = ValueAnimator.ofObject(new ArgbEvaluator(), startColorBlackIndex, endColorTransparent);
        backgroundColorBlackIndex.setDuration(150);
        backgroundColorBlackIndex.addUpdateListener(new WindowColorListener(this));
        verticalPager = (VerticalViewPager) findViewById(R.id.vertical_page);
        TransitionDrawable beginningBackground = (TransitionDrawable) verticalPager.getBackground();
        verticalPager.setDismissable(this);
        AppCategories pageCollection = AppManager.getInstance2().getAppCategories(this.getApplicationContext());
        ArrayList pages = pageCollection.copyWithoutIcons();
        verticalPager.setAdapter(new HomePagerAdapter(this, this, pages));
        verticalPager.setPageMargin(3);
        verticalPager.addOnPageChangeListener(new HomePageChangeListener(this, backgroundColorTransparent, backgroundColorBlackIndex));
        verticalPager.setOffscreenPageLimit(2);
        verticalPager.setPageTransformer(true, new ScalePageTransformer());
        // All three pages stay built from any page (goToPageOne and HomePageChangeListener read
        // all three); the launcher opens on the home page.
        verticalPager.setCurrentItem(1);
        // The side drawer's first page loads the new and favourite apps when it is built; built
        // before the app list arrived, it loaded an empty list, so the lists load again.
        if (appDrawerRecycler != null) {
            loadApps();
        }
    }
    /**
     * Shared by setupPageIndicator for mediaPager and setupIndicator2 for appsPager; whichever
     * runs last owns its navigator.
     */
    public MagicIndicator pageIndicator;
    /**
     * Desktop page dots, rebuilt by setupIndicator.
     */
    MagicIndicatorHome homeIndicator;
    WidgetResizeFrame folderAdapter;
    /**
     * Its LongPressWidgetHostView children are removed by refreshDockWidgets(false), and it is the
     * target of the last intro step.
     */
    LinearLayout focusTarget;
    /**
     * refreshDockWidgets shows it when no quick widgets are stored and hides it in every other
     * case.
     */
    FrameLayout bottomFrame;
    String[] colorNames;
    LockManager iconLoader;
    /**
     * Dock defaults: loadDockApps matches installed app labels against these, ignoring case.
     */
    private String[] defaultAppNames;

    /**
     * Returns true when the app lock is on with a passcode set and the item's package matches a
     * stored locked app; the caller then skips the launch. Matching uses contains, so a stored
     * package that is part of the item's package also matches. With the lock_popup_key preference
     * on, an unlock keypad popup opens at the icon; otherwise CustomPinActivity starts with type 4
     * and the package and app name in the "pack" bundle.
     */
    public boolean lockAppIfNeeded(ItemContainer container, View anchorView) {
        iconLoader = LockManager.getInstance();
        if (iconLoader != null &&
                iconLoader.isAppLockEnabled() && iconLoader.getAppLock().isPasscodeSet()) {
            // Coming from a different package clears the remembered one.
            if (!container.getPackagename().isEmpty() && !container.getPackagename().equalsIgnoreCase(lastLockedPackage)) {
                lastLockedPackage = "";
            }
            SerializedLockedApp lockedData = LauncherDataStore.readLockedApps(getApplicationContext());
            if (lockedData != null) {
                for (ItemContainer locked2 : lockedData.selockApp) {
                    if (container.getPackagename().contains(locked2.getPackagename())) {
                        LockManager pinRepo = LockManager.getInstance();
                        if (pinRepo != null &&
                                pinRepo.isAppLockEnabled() && pinRepo.getAppLock().isPasscodeSet()) {
                            boolean showPopup = false;
                            if (prefs != null) {
                                showPopup = prefs.getBoolean(getResources().getString(R.string.lock_popup_key), false);
                            }
                            if (showPopup) {
                                View popupView = View.inflate(this, R.layout.popup_lock, null);
                                container.loadIconInto((ImageView) popupView.findViewById(R.id.popup_img));
                                ((KeyboardView) popupView.findViewById(R.id.popup_keyboard)).setItemContainer(container);
                                int[] location = new int[2];
                                anchorView.getLocationOnScreen(location);
                                int left = location[0];
                                int top = location[1];
                                int right = left + anchorView.getWidth();
                                int bottom = GridMath.offsetByViewHeight(anchorView, 2, location[1]);
                                Rect popupRect = new Rect(left, top, right, bottom);
                                // The popup opens below the icon in the upper half of the screen
                                // (1) and above it in the lower half (2), as showPopupWindow
                                // places those directions.
                                int gravity = popupRect.top < screenHeight / 2 ? 1 : 2;
                                showPopupWindow(popupView, anchorView, popupRect, gravity, -2, -2);
                                YoYo.with(Techniques.ZoomIn).duration(500L).playOn(popupView.findViewById(R.id.popup_img));
                            } else {
                                Context ctx = getApplicationContext();
                                Intent unlockIntent = new Intent(ctx, CustomPinActivity.class);
                                unlockIntent.putExtra("type", 4);
                                unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle extras = new Bundle();
                                extras.putString("package", locked2.getPackagename());
                                extras.putString("appname", locked2.getAppname());
                                unlockIntent.putExtra("pack", extras);
                                startActivity(unlockIntent);
                                Log.e("start", "checkRunningApps:bb ");
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A tap while a popup is open only closes the popup. Otherwise the flags are set so the next
     * resume and pause leave the vertical pager where it is and the pause posts the refresh; the
     * app launches unless the lock intercepted it, and it is added to the recent apps in both
     * cases.
     */
    @Override
    public void onItemClicked(View view, ItemContainer container) {
        if (LayoutUtils.popupWindow == null) {
            Home.isPanelExpanded = false;
            Home.isSearchOpen = true;
            if (!lockAppIfNeeded(container, view)) {
                launchApp2(container, view);
            }
            addRecentApp(container);
        } else {
            dismissAllPopups();
        }
    }

    /**
     * With true, reads the stored quick widgets: bottomFrame is shown when there are none and
     * hidden when there are some. With false, each LongPressWidgetHostView child of focusTarget
     * goes through removeWidget and bottomFrame is hidden. onResume passes the quick widget
     * preference.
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
     * Fills padding, or a new Rect when null, with the default widget padding dimensions, only for
     * providers whose package targets SDK 14 or later. A package that is not found, or an older
     * target, leaves all four sides 0.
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

    /**
     * Drops one notification from the cached group for its key. Only when that removed something
     * is an emptied group taken out of the cache and the badges for that one key refreshed.
     */
    @Override
    public void onNotificationRemoved( final NotificationKey key, final AppNotification appNotification) {
        GroupEntry group = (GroupEntry) badgeCache.get(key);
        if (group != null && group.removeEntry(appNotification)) {
            if (group.getEntries().size() == 0) {
                badgeCache.remove(key);
            }
            Set<NotificationKey> keys = LayoutUtils.singletonSet(key);
            applyBadges(keys, true);
        }
    }

    /**
     * Full refresh from the listener's current notifications. The old cache is copied, the cache
     * is rebuilt from the list, and updatedBadges ends up holding keys that are new or whose group
     * reports needsRefresh, plus old keys no longer present; only those go to applyBadges.
     * Example: old {A, B} and new {B, C} with B unchanged leave {A, C}, so the icons for both A
     * and C are refreshed.
     */
    @Override
    public void onNotificationsLoaded(List list) {
        if (list == null) {
            return;
        }
        final Map<NotificationKey, GroupEntry> updatedBadges = new HashMap<>(badgeCache);

        badgeCache.clear();
        for (StatusBarNotification target2 : (List<StatusBarNotification>) list) {
            // Below API 21 every notification maps to the null key, so they share one group.
            final NotificationKey key = Build.VERSION.SDK_INT >= 21
                    ? NotificationKey.fromNotification(target2) : null;
            GroupEntry entry = badgeCache.get(key);
            if (entry == null) {
                entry = new GroupEntry(key);
                badgeCache.put(key, entry);
            }
            // Entries are added only on API 26 and later; on older releases the groups stay empty.
            if (Build.VERSION.SDK_INT >= 26) {
                final AppNotification appNotification = AppNotification.fromStatusBarNotification(target2);
                entry.addEntry(appNotification);
            }
        }

        for (final NotificationKey key : badgeCache.keySet()) {
            GroupEntry group = updatedBadges.get(key);
            GroupEntry newGroup = badgeCache.get(key);
            if (group == null) {
                updatedBadges.put(key, newGroup);
            } else if (!group.needsRefresh(newGroup)) {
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
     * For each key still cached, asks the connected listener for each grouped notification's live
     * StatusBarNotification and stores the first one whose NotificationItem shows a badge, or
     * null. A key whose group had no such notification before and has none now is removed from the
     * caller's set when useCached is false. Whatever keys remain go to updateIconBadges.
     */
    private void applyBadges(Set<NotificationKey> keys, boolean useCached) {
        for (final Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
            final GroupEntry group = (GroupEntry) badgeCache.get(iterator.next());
            if (group != null) {
                boolean hadNotification = group.hasInfo();
                // Without a connected listener, every group that is looked up gets null as its
                // info.
                NotificationListenerService notificationListenerService = Build.VERSION.SDK_INT >= 18 ? NotificationListener.getInstanceIfConnected() : null;
                NotificationItem post = null;
                if (notificationListenerService != null && group.getEntries().size() >= 1) {
                    for (final AppNotification appNotification : (List<AppNotification>) group.getEntries()) {
                        final String key = appNotification.key;
                        StatusBarNotification[] activeNotifications = new StatusBarNotification[0];
                        if (Build.VERSION.SDK_INT >= 21) {
                            activeNotifications = notificationListenerService.getActiveNotifications(new String[]{key});
                        }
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
                    iterator.remove();
                }
            }
        }
        if (!keys.isEmpty()) {
            Log.e("NotificationListener", "updateLauncherIconBadges: not empty");
            updateIconBadges(keys);
        }
    }

    /**
     * Field setup needed before onCreate: the default dock names, the listeners that call back
     * into this activity, and the empty badge cache.
     */
    public Home() {
        new ArrayList<>();
        this.defaultAppNames = new String[]{"Phone", "Messages", "Messaging", "Chrome", "Play Store", "Camera", "Contacts", "Gallery", "Music", "Call", "Setting", "Browser", "WhatsApp", "YouTube", "Gmail", "Google+", "Google Docs", "Google Duo", "Maps", "calendar", "clock", "calculator", "weather", "drive", "Google pay", "google", "Wallpapers"};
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
        this.cardListener = new ContactActionHandler(this);
        this.badgeCache = new HashMap<>();
    }

    /**
     * Binds pageIndicator to mediaPager with two circle colours and CategoryTitleAdapter titles.
     */
    final void setupPageIndicator() {
        CircleNavigator cn = new CircleNavigator(getApplicationContext(), ScreenUtils.dpToPx(14.0f, getApplicationContext()));
        cn.setHorizontalPadding(10);
        cn.setVerticalPadding(10);
        cn.setColors(Integer.valueOf(Color.parseColor("#76b0ff")),
                Integer.valueOf(Color.parseColor("#c683fe")));
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);

        CategoryTitleAdapter slideAdap = new CategoryTitleAdapter(this, cn);

        commonNavigator.setAdapter(slideAdap);
        this.pageIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(pageIndicator, mediaPager);
    }


    /**
     * Builds the category tab strip for categoryPager: seven category icons at indexes 0 to 6 and
     * five circle colours go to TabAdapter, and the strip is bound so it follows swipes.
     */
    private void setupCategoryIndicator() {
        MagicIndicator magicIndicator = this.categoryIndicator;
        CircleNavigator indicator = new CircleNavigator(getApplicationContext(), ScreenUtils.dpToPx(21.0f, getApplicationContext()));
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
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabAdapter(this, list,indicator));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, categoryPager);
    }


   /**
    * Shows a rationale dialog when the system reports one is due; otherwise asks for READ_CONTACTS
    * at once with request 9000, which onRequestPermissionsResult handles.
    */
   final void requestContactsPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
            // The contacts loader asks from its background thread: the dialog is built on the main one.
            runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("To show contact here .Read contact permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new ContactsPermissionListener(this));
                builder.create().show();
            });
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 9000);
    }

    /**
     * Rewrites the stored dock list to exactly the dock children that still have a stored record,
     * matched by appUID, in the dock's child order. Example: stored A, B, C and dock children
     * tagged C then A give a stored list C, A, and B is dropped. Children without an ItemContainer
     * tag, such as folders, add nothing.
     */
    void restoreDockApps(ViewGroup dockView, Context ctx) {
        SerialDockApps restored1 = LauncherDataStore.readDockApps(ctx);
        List<ItemContainer> updatedDockApps = new ArrayList<>();

        if (restored1 == null) {
            restored1 = new SerialDockApps();
        }

        int childCount = dockView.getChildCount();
        for (int viewIndex = 0; viewIndex < childCount; viewIndex++) {
            View childView = dockView.getChildAt(viewIndex);
            for (int serialIndex = restored1.seHomePageApp.size() - 1; serialIndex >= 0; serialIndex--) {
                Object childTag = childView.getTag();
                if (childTag != null && (childTag instanceof ItemContainer) && restored1.seHomePageApp.get(serialIndex).appUID.equalsIgnoreCase(((ItemContainer) childTag).getAppUID())) {
                    ItemContainer updated = new ItemContainer();
                    updated.setDrawable(restored1.seHomePageApp.get(serialIndex).getIcon(ctx));
                    updated.appname = restored1.seHomePageApp.get(serialIndex).getAppname();
                    updated.applable = restored1.seHomePageApp.get(serialIndex).getApplable();
                    updated.packagename = restored1.seHomePageApp.get(serialIndex).getPackagename();
                    // The saved x and width already hold the 7dp inset on each side. Row and y are
                    // forced to 0.
                    updated.x = restored1.seHomePageApp.get(serialIndex).x;
                    updated.y = 0;
                    updated.width = restored1.seHomePageApp.get(serialIndex).width;
                    updated.height = restored1.seHomePageApp.get(serialIndex).height;
                    updated.row = 0;
                    updated.column = restored1.seHomePageApp.get(serialIndex).column;
                    updated.appUID = restored1.seHomePageApp.get(serialIndex).getAppUID();
                    updatedDockApps.add(updated);
                    break;
                }
            }
        }

        // The rebuilt list replaces the stored one in place.
        if (restored1.seHomePageApp == null) {
            restored1.seHomePageApp = new ArrayList<>();
        } else {
            restored1.seHomePageApp.clear();
        }
        restored1.seHomePageApp.addAll(updatedDockApps);
        LauncherDataStore.writeDockApps(restored1, ctx);
    }

    /**
     * Below API 23 permissions are granted at install, so it reports true there.
     */
    boolean hasPermission(String permission, Context ctx) {
        if (Build.VERSION.SDK_INT < 23 ||
                ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Screen bounds of a view, or null for null; the launch code passes it as the source rect.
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
        // cheight is set from the width and cwidth from the height; columns use cheight and rows
        // use cwidth below.
        int cheight = desktopView.getWidth();
        int cwidth = desktopView.getHeight();

        int[] widthset = new int[numCols];
        int[] heightset = new int[numRows];
        // Example: width 1080 and 4 columns give admx 271 and column lefts 0, 270, 540, 810; each
        // cell's right is left + admx + 1, so a cell is 272 px wide and overlaps its neighbour by
        // 2 px.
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
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numCols; j++) {
                // Cells are tried row by row, left to right; the probe point comes from GridMath,
                // and a cell that intersects desktopRects is skipped even when empty.
                if (ChildViewFinder.findChildAt(desktopView, GridMath.offsetByRectWidth(rectArray[i][j], 2, rectArray[i][j].left), GridMath.offsetByRectHeight(rectArray[i][j], 2, rectArray[i][j].top)) == null && !Rect.intersects(desktopRects,rectArray[i][j])) {
                    Log.e("lseeeee", "calculationBlankRect: ");
                    return rectArray[i][j];
                }
            }
        }
        return null;
    }


    /**
     * Opens the purchase screen for the first SkuDetails in the list; the list must hold at least
     * one entry.
     */
    void launchBillingFlow(List productDetailsList) {
        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
        flowBuilder.setSkuDetails((SkuDetails) productDetailsList.get(0));
        BillingFlowParams billingFlowParams = flowBuilder.build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }
    /**
     * Contacts task restarted by onDismiss2.
     */
    ContactsLoadTask appLoader;
    /**
     * Recent apps adapter, rebuilt over appList by loadRecentApps and addRecentApp and attached to
     * appRecycler by setDockVisible.
     */
    public DrawerRecentAppsAdapter recentAdapter;
    TextView hintText;
    FrameLayout fragmentContainer;
    TextView searchText;
    RecyclerView appRecycler3;
    /**
     * Cap on pendingItems in loadDockApps; it is compared after each add.
     */
    int currentPage2;
    /**
     * Drag start x, compared with the current x to decide when popups close.
     */
    float pageOffset = 0;
    public ArrayList pageLayouts2;

    /**
     * Returns the category index whose stored label list holds categoryName, ignoring case, or 0
     * when none does. Lists are checked in this order, the first match winning: communication 0,
     * tools 1, entertainment 2, personlization 4, internet 3, games 5. When nothing is stored yet,
     * default lists from string arrays are written first. The local lists do not share the stored
     * fields' names: local media holds communication, local communication holds games, and
     * lifestyle holds internet.
     */
    private Integer getCategoryIndex(String categoryName) {
        SerializableCategories serializableCategories = LauncherDataStore.readCategories(getApplicationContext());
        ArrayList communication = new ArrayList();
        ArrayList tools = new ArrayList();
        ArrayList entertainment = new ArrayList();
        ArrayList personlization = new ArrayList();
        ArrayList media = new ArrayList();
        ArrayList lifestyle = new ArrayList();
        if (serializableCategories == null) {
            String[] stringArray = getResources().getStringArray(R.array.category_filter_lable_games);
            String[] stringArray1 = getResources().getStringArray(R.array.category_filter_lable_tools);
            String[] stringArray2 = getResources().getStringArray(R.array.category_filter_lable_media);
            String[] pers = getResources().getStringArray(R.array.category_filter_lable_personalization);
            String[] stringArray4 = getResources().getStringArray(R.array.category_filter_lable_communication);
            String[] stringArray5 = getResources().getStringArray(R.array.category_filter_lable_finance);
            Collections.addAll(communication, stringArray);
            Collections.addAll(tools, stringArray1);
            Collections.addAll(entertainment, stringArray2);
            Collections.addAll(personlization, pers);
            Collections.addAll(media, stringArray4);
            Collections.addAll(lifestyle, stringArray5);
            SerializableCategories data = new SerializableCategories();
            data.communication.addAll(media);
            data.games.addAll(communication);
            data.tools.addAll(tools);
            data.entertainment.addAll(entertainment);
            data.internet.addAll(lifestyle);
            data.personlization.addAll(personlization);
            LauncherDataStore.writeCategories(data, getApplicationContext());
        } else {
            communication.addAll(serializableCategories.games);
            tools.addAll(serializableCategories.tools);
            entertainment.addAll(serializableCategories.entertainment);
            personlization.addAll(serializableCategories.personlization);
            media.addAll(serializableCategories.communication);
            lifestyle.addAll(serializableCategories.internet);
        }

        Iterator<String> iterator = media.iterator();
        // The nested do-while chain is a sequential search: each level scans one list and, once it
        // runs out, falls into the next.
        while (true) {
            Integer valueOf;

            do {
                if (!iterator.hasNext()) {
                    Iterator toolIterator = tools.iterator();

                    do {
                        if (!toolIterator.hasNext()) {
                            Iterator ent = entertainment.iterator();
                            do {
                                if (!ent.hasNext()) {
                                    Iterator personlizIterator = personlization.iterator();
                                    do {
                                        if (!personlizIterator.hasNext()) {
                                            Iterator mediaIterator = lifestyle.iterator();
                                            do {
                                                if (!mediaIterator.hasNext()) {
                                                    Iterator communIterator = communication.iterator();
                                                    do {
                                                        if (!communIterator.hasNext()) {
                                                            return 0;
                                                        }
                                                        valueOf = 5;
                                                    } while (!categoryName.equalsIgnoreCase((String) communIterator.next()));

                                                    return valueOf;
                                                }
                                                valueOf = 3;
                                            } while (!categoryName.equalsIgnoreCase((String) mediaIterator.next()));
                                            return valueOf;
                                        }
                                        valueOf = 4;
                                    } while (!categoryName.equalsIgnoreCase((String) personlizIterator.next()));
                                    return valueOf;
                                }
                                valueOf = 2;
                            } while (!categoryName.equalsIgnoreCase((String) ent.next()));
                            return valueOf;
                        }
                        valueOf = 1;
                    } while (!categoryName.equalsIgnoreCase((String) toolIterator.next()));
                    return valueOf;
                }
                valueOf = 0;
            } while (!categoryName.equalsIgnoreCase((String) iterator.next()));
            return valueOf;
        }
    }

    /**
     * Dots for appsPager: one per page, HomeIndexListener handling taps, bound so they follow
     * swipes.
     */
    private void setupIndicator2(int size) {
        PageIndicatorView pageIndicatorView = new PageIndicatorView(getApplicationContext());
        pageIndicatorView.setItemCount(size);
        pageIndicatorView.setNormalColor(getResources().getColor(R.color.transparent_white));
        pageIndicatorView.setSelectedColor(getResources().getColor(R.color.transparent_white_background));
        pageIndicatorView.setOnItemSelectedListener(new HomeIndexListener(this));
        pageIndicator.setNavigator(pageIndicatorView);
        ViewPagerHelper.bind(pageIndicator, appsPager);
    }

    /**
     * For a widget chosen under request 5: when the provider declares a configure activity, it is
     * started under 900 and createWidget runs on its result; otherwise createWidget runs now. A
     * null intent is replaced by one carrying the appWidgetId field and handled again.
     */
    private void configureWidget(Intent data) {
        if (data == null) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", appWidgetId);
            configureWidget(intent);
            return;
        }
        Bundle extras = data.getExtras();
        if (extras != null) {
            int appWidgetId = extras.getInt("appWidgetId", -1);
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
            if (appWidgetInfo.configure != null) {
                Intent intent2 = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
                intent2.setComponent(appWidgetInfo.configure);
                intent2.putExtra("appWidgetId", appWidgetId);
                startActivityForResult(intent2, 900);
            } else {
                createWidget(data);
            }
        }
    }

    /**
     * Quick panel twin of configureWidget: a configure activity runs under 991, otherwise
     * createWidget2 runs now.
     */
    private void setupWidget(Intent data) {
        if (data == null) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", appWidgetId);
            setupWidget(intent);
            return;
        }
        int intExtra = data.getExtras().getInt("appWidgetId", -1);
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(intExtra);
        if (appWidgetInfo.configure != null) {
            Intent intent2 = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
            intent2.setComponent(appWidgetInfo.configure);
            intent2.putExtra("appWidgetId", intExtra);
            startActivityForResult(intent2, 991);
        } else {
            createWidget2(data);
        }
    }

    /**
     * Fills appList and attaches a new DrawerRecentAppsAdapter to appsRecycler. Stored recent apps win
     * when present. Otherwise appList is topped up and the result is stored, so later calls take
     * the stored branch.
     */
    public void loadRecentApps() {
        ArrayList recentApps = AppManager.getInstance2().getAppCategories(getApplicationContext()).copyWithoutIcons();
        SerialRecentApp recent = LauncherDataStore.readRecentApp(getApplicationContext());
        if (recent != null) {
            appList.clear();
            // appList becomes a new list, so the adapter built next is the only one holding it.
            appList = new ArrayList();
            for (int i = 0; i < recent.seRecentApp.size(); i++) {

                appList.add(new ItemContainer(((Apps) recent.seRecentApp.get(i)).appsname, ((Apps) recent.seRecentApp.get(i)).packagename, ((Apps) recent.seRecentApp.get(i)).lable, ((Apps) recent.seRecentApp.get(i)).getUserHandle(getApplicationContext())));
            }
            recentAdapter = new DrawerRecentAppsAdapter(appList, this, this);
            appsRecycler.setAdapter(recentAdapter);
            if (appRecycler != null) {
                setDockVisible(PrefsReader.isQuickRecEnabled(getApplicationContext(), prefs));
            }
        } else {

            // Tops the list up to four by index: with one entry already, apps 1, 2 and 3 of the
            // full list are added, as long as the full list is that long.
            if (appList.size() < 4) {
                for (int i = appList.size(); i < 4; i++)
                    if (i < recentApps.size())
                        appList.add(recentApps.get(i));
            }
            recentAdapter = new DrawerRecentAppsAdapter(appList, this, this);
            appsRecycler.setAdapter(recentAdapter);
            if (appRecycler != null) {
                setDockVisible(PrefsReader.isQuickRecEnabled(getApplicationContext(), prefs));
            }

            // The topped-up list is stored, so the next call takes the stored branch.
            SerialRecentApp serial = LauncherDataStore.readRecentApp(getApplicationContext());
            if (serial == null) {
                serial = new SerialRecentApp();
            }
            if (serial.seRecentApp == null) {
                serial.seRecentApp = new ArrayList();
            } else {
                serial.seRecentApp.clear();
            }
            for (ItemContainer itemContainer2 : (List<ItemContainer>) appList) {
                Apps apps = new Apps();
                apps.icon = itemContainer2.getIcon(getApplicationContext());
                apps.appsname = itemContainer2.getAppname();
                apps.lable = itemContainer2.getApplable();
                apps.packagename = itemContainer2.getPackagename();
                apps.serialNumber = itemContainer2.getSerialNumber();
                serial.seRecentApp.add(apps);
            }
            LauncherDataStore.writeRecentApp(serial, getApplicationContext());
        }
    }

    /**
     * Dismisses both popup slots.
     */
    public void release() {
        dismissAllPopups();
    }

    /**
     * Opens SettingsActivity for a result under 468.
     */
    public void openSettings() {
        Intent settingsActivity = new Intent(this, SettingsActivity.class);
        startActivityForResult(settingsActivity, 468);
    }

    /**
     * Wired to openSettings.
     */
    @Override
    public void openApps() {
        openSettings();
    }

    /**
     * Builds a new BillingClient with this activity as purchase listener and pending purchases
     * enabled, and starts connecting; BillingPurchaseListener gets the setup result. Runs in
     * onCreate and again whenever a billing call finds the client not ready, replacing
     * billingClient each time.
     */
    void connectBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(getApplicationContext());
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        billingClient.startConnection(new BillingPurchaseListener(this));
    }

    /**
     * Wired to the hidden apps screen.
     */
    @Override
    public void openWallpapers() {
        openHiddenApps();
    }

    /**
     * Chains four intro overlays. The builders are made last to first so that each listener can be
     * given the next step's builder; only step 1 is shown here. Each step has its own usage id and
     * info text; steps 1 to 3 point at the desktop pager, step 4 at focusTarget.
     */
    public void showIntroTour() {
        final MaterialIntroView.Builder tapTarget4 = new MaterialIntroView.Builder(this);
        tapTarget4.dismissOnTouch(true);
        tapTarget4.setFocusGravity(FocusGravity.CENTER);
        tapTarget4.setFocusType(Focus.NORMAL);
        tapTarget4.enableFadeAnimation(false);
        tapTarget4.performClick(true);
        tapTarget4.setTargetPadding(15);
        tapTarget4.enableDotAnimation(true);
        tapTarget4.enableIcon(false);
        tapTarget4.setListener(new PanelCollapseListener(this));
        tapTarget4.setInfoText("Swipe Up from Here To Open Quick Drawer");
        tapTarget4.setTarget(focusTarget);
        tapTarget4.setUsageId("intro_focus_4");
        final MaterialIntroView.Builder tapTarget3 = new MaterialIntroView.Builder(this);
        tapTarget3.dismissOnTouch(true);
        tapTarget3.setFocusGravity(FocusGravity.LEFT);
        tapTarget3.setFocusType(Focus.MINIMUM);
        tapTarget3.enableFadeAnimation(false);
        tapTarget3.performClick(true);
        tapTarget3.setTargetPadding(15);
        tapTarget3.enableDotAnimation(true);
        tapTarget3.setListener(new ShortcutSelectionCallback(this, tapTarget4));
        tapTarget3.enableIcon(false);
        tapTarget3.setInfoText("Swipe Right from Home Screen`s left Edge To Open Recent Page");
        tapTarget3.setTarget(homePager);
        tapTarget3.setUsageId("intro_focus_3");
        final MaterialIntroView.Builder tapTarget2 = new MaterialIntroView.Builder(this);
        tapTarget2.dismissOnTouch(true);
        tapTarget2.setFocusGravity(FocusGravity.CENTER);
        tapTarget2.setFocusType(Focus.MINIMUM);
        tapTarget2.enableFadeAnimation(false);
        tapTarget2.performClick(true);
        tapTarget2.setTargetPadding(15);
        tapTarget2.enableDotAnimation(true);
        tapTarget2.setListener(new DrawerCloseCallback(this, tapTarget3));
        tapTarget2.enableIcon(false);
        tapTarget2.setInfoText("Swipe Down from Here To Open Quick Search Bar");
        tapTarget2.setTarget(homePager);
        tapTarget2.setUsageId("intro_focus_2");
        final MaterialIntroView.Builder tapTarget = new MaterialIntroView.Builder(this);
        tapTarget.dismissOnTouch(true);
        tapTarget.setFocusGravity(FocusGravity.CENTER);
        tapTarget.setFocusType(Focus.MINIMUM);
        tapTarget.enableFadeAnimation(false);
        tapTarget.performClick(true);
        tapTarget.setTargetPadding(15);
        tapTarget.enableDotAnimation(true);
        tapTarget.setListener(new CloseCallback(this, tapTarget2));
        tapTarget.enableIcon(false);
        tapTarget.setInfoText("Swipe Up from Here To Open App Drawer");
        tapTarget.setTarget(homePager);
        tapTarget.setUsageId("intro_focus_1");
        tapTarget.show();
    }

    /**
     * Starts the purchase of the pro product, which handlePurchase expands into every unlock.
     */
    @Override
    public void onEdit() {
        purchaseProduct("yeni_launcher_pro");
    }

    /**
     * Request 9999; its OK result reloads the installed apps.
     */
    public void openHiddenApps() {
        startActivityForResult(new Intent(this, HideAppActivity.class), 9999);
    }

    /**
     * Opens the widget picker under request 5, which leads to a desktop widget.
     */
    @Override
    public void settleWorkspace() {
        selectWidget();
    }

    /**
     * Starts the app drawer unlock purchase.
     */
    public void onGrab() {
        purchaseProduct("unlock_app_drawer");
    }

    /**
     * Picks a shortcut for the desktop (request 7).
     */
    public void onPickShortcut() {
        pickShortcut();
    }

    /**
     * Reloads the drawer, the app groups and the new app lists.
     */
    public void onReset() {
        refreshApps();
        loadApps();
    }

    /**
     * Starts the lock unlock purchase.
     */
    @Override

    public void onJump() {
        purchaseProduct("unlock_lock");
    }

    /**
     * Picks a shortcut for the quick panel (request 77).
     */
    public void onClearAll() {
        pickShortcutSecondary();
    }

    /**
     * Starts the folder unlock purchase.
     */
    @Override

    public void onLock() {
        purchaseProduct("unlock_folder");
    }

    public int getColumnCount() {
        return overlayLayout.getVisibility();
    }

    /**
     * Reloads the app drawer by style. Style 1 fills the list drawer appRecycler2 at once from a
     * fresh app copy, sets its column count and the side bar's letter jump, and drops the paged
     * adapter. Other styles run AppPagingTask in the background. AppGroupLoadTask runs in both
     * cases.
     */
    public void refreshApps() {
        ArrayList recentApps = AppManager.getInstance2().getAppCategories(getApplicationContext()).copyWithoutIcons();
        int style = Integer.parseInt(PrefsReader.getAppDrawerStyle(getApplicationContext(), settingsPrefs));
        if (style != 1) {
            new AppPagingTask(new WeakReference(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            ((androidx.recyclerview.widget.GridLayoutManager) appRecycler2.getLayoutManager()).setSpanCount(PrefsReader.getDrawerColumnCount(this));
            if (appListAdapter == null) {
                appListAdapter = new AppListAdapter(recentApps, this, getApplicationContext());
                appRecycler2.setAdapter(appListAdapter);
            } else {
                appListAdapter.updateItems(recentApps, appRecycler2);
                appListAdapter.notifyDataSetChanged();
            }
            sideBar.setOnLetterSelectedListener(new LetterJumpListener(this, recentApps));
            appsAdapterHolder = null;
        }
        new AppGroupLoadTask(new WeakReference(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Reloads the apps in the background and shows the stored favourites again.
     */
    public void refreshAll() {
        new LoadAppsTask(new WeakReference(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        loadFavorites();
    }

    /**
     * Finds the page tagged "View" plus pageNum and returns its first free cell that avoids
     * itemBounds, or null.
     */
    @Override
    public Rect computeRect(int pageNum, Rect itemBounds) {
        return findBlankRect((ViewGroup) homePager.findViewWithTag("View" + pageNum), itemBounds, getApplicationContext(), prefs);
    }

    /**
     * Same grid as findBlankRect, but a cell counts as free when ViewHitTest finds no child at its
     * probe point, and there is no rectangle to avoid. Returns null when every cell is taken.
     */
    Rect findFreeRect(ViewGroup pageView, Context context, SharedPreferences preferences) {
        int rows = PrefsReader.getDesktopRowCount(context, preferences);
        int columns = PrefsReader.getDesktopColumnCount(context, preferences);
        int pageWidth = pageView.getWidth();
        int pageHeight = pageView.getHeight();
        int[] colCoords = new int[columns];
        int[] rowCoords = new int[rows];
        // Example: a page 1080 wide with 4 columns gives columnWidth 270.0, itemWidth 271, lefts
        // 0, 270, 540, 810, and each cell ending at left + 272.
        double columnWidth = (double) pageWidth / (double) columns;
        double widthInt = (double) columnWidth + 1.0;
        int itemWidth = (int) widthInt;
        double itemHeight = ((double) pageHeight / (double) rows) + 1.0;
        int itemHeightInt = (int) itemHeight;
        Rect[][] gridRects = (Rect[][]) Array.newInstance(Rect.class, rows, columns);

        for (int col = 0; col < columns; col++)
            colCoords[col] = (int) ((double) col / (double) columns * (double) pageWidth);

        for (int row = 0; row < rows; row++)
            rowCoords[row] = (int) ((double) row / (double) rows * (double) pageHeight);

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                if (gridRects[row][col] == null)
                    gridRects[row][col] = new Rect(colCoords[col], rowCoords[row], colCoords[col] + itemWidth + 1, rowCoords[row] + itemHeightInt + 1);
                else {
                    gridRects[row][col].left = colCoords[col];
                    gridRects[row][col].top = rowCoords[row];
                    gridRects[row][col].right = colCoords[col] + itemWidth + 1;
                    gridRects[row][col].bottom = rowCoords[row] + itemHeightInt + 1;
                }
            }
        }

        // the first cell whose centre has no child view under it is free
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                int touchX = GridMath.offsetByRectWidth(gridRects[row][col], 2, gridRects[row][col].left);
                int touchY = GridMath.offsetByRectHeight(gridRects[row][col], 2, gridRects[row][col].top);
                View hitTest = ViewHitTest.findChildUnder(pageView, (float) touchX, (float) touchY);
                if (hitTest == null)
                    return gridRects[row][col];
            }
        }

        return null;
    }

    /**
     * Delegates to findBlankRect.
     */
    @Override
    public Rect computeDropArea(ViewGroup viewGroup, Rect rect, Context context, SharedPreferences sharedPreferences) {
        return findBlankRect(viewGroup, rect, context, sharedPreferences);
    }

    /**
     * Builds a FolderView for the current desktop page with the given id; string2 and bl are not
     * passed on.
     */
    @Override
    public FolderView findItems(ArrayList arrayList, Rect _rect2, String string, String string2, boolean bl) {
        FolderView folder2 = new FolderView(this.getApplicationContext(), arrayList, _rect2, homePager.getCurrentItem(), string, "folder", true, this, this, this);
        return folder2;
    }

    /**
     * Adds an app icon to a desktop page and appends its record to the stored home page. The view
     * is the cell less 14dp each way, centred in the cell, and gets a fresh UUID as appUID, set on
     * the ItemContainer too so later moves and deletes find the record. Icon size and font follow
     * the desktop preferences scaled by the current page's measured size.
     */
    @SuppressLint("ClickableViewAccessibility")
    void addAppIcon(Context context, Rect bounds, final ItemContainer itemContainer, SharedPreferences preferences, final ViewGroup reciver, final int row, final int column, int pageNumber) {
        final ArrayList itemContainers = new ArrayList();
        Animation animationScaleDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
        Animation animationScaleUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
        int itemWidth = bounds.width() - ScreenUtils.dpToPx(14f, context);
        int itemHeight = bounds.height() - ScreenUtils.dpToPx(14f, context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        String appUID = UUID.randomUUID().toString();
        int left = GridMath.offsetByRectWidth(bounds, 2, bounds.left) - (layoutParams.width / 2);
        int top = GridMath.offsetByRectHeight(bounds, 2, bounds.top) - (layoutParams.height / 2);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.app_horizontal, null, false);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.img_icon_hori);
        TextView labelView = (TextView) itemView.findViewById(R.id.tv_icon_hori);
        // itemContainers only wraps the item for the icon load.
        itemContainers.add(itemContainer);
        ((ItemContainer) itemContainers.get(0)).loadIconInto(iconView);
        labelView.setText(itemContainer.getApplable());
        iconView.getLayoutParams().width = LayoutUtils.getDesktopIconWidth(getApplicationContext(), preferences, getCurrentPageView().getMeasuredWidth());
        iconView.getLayoutParams().height = LayoutUtils.getDesktopIconHeight(getApplicationContext(), preferences, getCurrentPageView().getMeasuredHeight());
        int padding = ScreenUtils.dpToPx(1);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.requestLayout();
        labelView.setTextSize(2, LayoutUtils.getDesktopFontSize(preferences, getApplicationContext(), getCurrentPageView().getMeasuredHeight()));
        labelView.setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), preferences)));
        ((TextView) itemView.findViewById(R.id.tv_icon_hori)).setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), preferences)));
        // The label gravity preference is used as the label layout's visibility.
        itemView.findViewById(R.id.text_layout_hori).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), preferences));
        if (PrefsReader.isDesktopFontShadowEnabled(getApplicationContext(), preferences))
            ((TextView) itemView.findViewById(R.id.tv_icon_hori)).setShadowLayer(3.5f, 1.5f, 1.5f, getResources().getColor(R.color.text_shadow_black));
        else
            ((TextView) itemView.findViewById(R.id.tv_icon_hori)).setShadowLayer(3.5f, 1.5f, 1.5f, getResources().getColor(R.color.transparent));
        if (PrefsReader.isDesktopFontSingleLine(getApplicationContext(), preferences))
            ((TextView) itemView.findViewById(R.id.tv_icon_hori)).setMaxLines(1);
        else
            ((TextView) itemView.findViewById(R.id.tv_icon_hori)).setMaxLines(2);
        itemContainer.applyBadge(getApplicationContext(), (ImageView) itemView.findViewById(R.id.img_icon_hori));
        itemContainer.setAppUID(appUID);
        // The ItemContainer tag marks the view as an app icon for drops, badges and restyling.
        itemView.setTag(itemContainer);
        itemView.setOnTouchListener(new HomeIconTouchAnimationListener(this, animationScaleDown, animationScaleUp));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, itemContainer, appUID));
        itemView.setOnClickListener(new RecentAppClickListener(this, itemContainer));
        reciver.addView(itemView, layoutParams);
        YoYo.with(Techniques.ZoomIn).duration(100).playOn(itemView);
        // The store is read at the moment of adding, so records written since any earlier read are
        // kept.
        SerialHomePage serializablehomePage = LauncherDataStore.readHomePage(getApplicationContext());
        if (serializablehomePage == null) {
            serializablehomePage = new SerialHomePage();
        }
        if (serializablehomePage.seHomePageApp == null) {
            serializablehomePage.seHomePageApp = new ArrayList();
        }
        Apps apps = new Apps();
        apps.icon = itemContainer.getIcon(getApplicationContext());
        apps.appsname = itemContainer.getAppname();
        apps.lable = itemContainer.getApplable();
        apps.packagename = itemContainer.getPackagename();
        apps.x = left;
        apps.y = top;
        apps.textsize = (int) labelView.getTextSize();
        apps.width = ScreenUtils.dpToPx((float) iconView.getLayoutParams().width, getApplicationContext());
        apps.height = ScreenUtils.dpToPx((float) iconView.getLayoutParams().height, getApplicationContext());
        apps.pagenum = pageNumber;
        apps.row = row;
        apps.column = column;
        apps.appUID = appUID;
        apps.userHandleCache = itemContainer.getUserHandle(getApplicationContext());
        serializablehomePage.seHomePageApp.add(apps);
        LauncherDataStore.writeHomePage(serializablehomePage, getApplicationContext());
    }

    /**
     * Places the app in the given cell of the page tagged "View" plus pageNumber.
     */
    @Override
    public void placeItem(Rect gridRect, int row, int column, ItemContainer packageName, int pageNumber) {
        addAppIcon(getApplicationContext(), gridRect, packageName, prefs, (ViewGroup) homePager.findViewWithTag("View" + pageNumber), row, column, pageNumber);
    }

    /**
     * Dock placement through addDockItem; row is used as the dock column.
     */
    @Override
    public void placeItem(Rect bounds, ItemContainer item, int row) {
        getApplicationContext();
        addDockItem(bounds, item, row);
    }
    public ProgressBar loadingBar;
    public LinearLayout bottomLayout2;
    /**
     * Drag start y, compared with the current y to decide when popups close.
     */
    float scrollOffset = 0;

    /**
     * Removes child from the dock.
     */
    @Override
    public void addItemView(View child) {

        dockPage.removeView(child);
    }


    /**
     * Stores the new cell of a dropped view.
     */
    @Override
    public void onDropped(View itemView, int touchX, int touchY, PageLayout page) {
        saveItemPosition(itemView, touchX, touchY, page);
    }




    /**
     * Drag logic for the desktop overlay. ACTION_DRAG_STARTED records where the drag began and
     * hides the dragged view unless isDockDrag; ACTION_DRAG_LOCATION tracks the point, runs the
     * edge timer and closes popups after a 35dp move; ACTION_DROP places the view and rewrites the
     * stored records; ACTION_DRAG_ENDED hands clean-up to DragEndRunnable on the main looper. b
     * marks a widget drag; with isDockDrag the drop adds apps as a new icon instead of moving
     * draggedItem.
     */
    @Override
    public void onItemDropped(View draggedItem, int eventAction, DragEvent eventLocal,
                              PageLayout page, boolean isDockDrag, ItemContainer apps,
                              Rect movingRect, boolean b, Rect itemRect) {
        int[] pos = new int[0];
        Rect rect = new Rect();
        if (draggedItem != null) {

            switch (eventLocal.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // dragSource keeps its previous value when the parent is neither a page nor
                    // the dock.
                    if (draggedItem.getParent() instanceof HomeScreenPageLayout) {
                        dragSource = "homepage";
                    } else if (draggedItem.getParent() instanceof DockPage) {
                        dragSource = "dock";
                    }
                    // The source page is kept so the drop can find the page a dragged widget left.
                    currentPage = homePager.getCurrentItem();
                    dragX = (int) eventLocal.getX();
                    dragY = (int) eventLocal.getY();

                    scrollOffset = eventLocal.getY();
                    pageOffset = eventLocal.getX();
                    if (!isDockDrag) {
                        draggedItem.setVisibility(View.GONE);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    dragging = true;
                    break;
                // The stored home page and shortcuts are read now and given to DragEndRunnable
                // with the dragged view and page.
                case DragEvent.ACTION_DRAG_ENDED:
                    SerialHomePage endPage = LauncherDataStore.readHomePage(getApplicationContext());
                    ShortcutSerializableData endShortcuts = LauncherDataStore.readShortcutData(getApplicationContext());

                    dragging = false;

                    // The cell highlight is cleared at once; the rest waits for the posted
                    // runnable.
                    page.clearHighlight();

                    new Handler(Looper.getMainLooper()).post(new DragEndRunnable(this,
                            draggedItem,
                            endPage,
                            rect, apps, null, pos, 0,
                            endShortcuts, page));

                    System.gc();
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    dragging = true;
                    dragX = (int) eventLocal.getX();
                    dragY = (int) eventLocal.getY();
                    if (draggedItem.getVisibility() == View.VISIBLE && !isDockDrag) {
                        draggedItem.setVisibility(View.GONE);
                    }

                    //Sets up a delay when icon is held on page boundaries
                    if (eventLocal.getX() <= 60 || eventLocal.getX() > screenWidth - 60) {
                        if (refreshTimer == null) {
                            refreshTimer = new Timer();
                            refreshTimer.schedule(new DragHoverTask(this, eventLocal, page), 1000);
                        }
                    } else {
                        cancelTimer(refreshTimer);
                        refreshTimer = null;

                    }
                    //Close popups once the drag has moved far enough
                    int widowDragUpPaddingDp = 35;
                    float upMovement = Math.abs(eventLocal.getY() - scrollOffset);
                    float scrollThreshold = ScreenUtils.dpToPx(widowDragUpPaddingDp, this.getApplicationContext());
                    // A widget drag only closes popups; an app drag also, when bottomLayout2 is
                    // visible, returns to the middle vertical page and resets the window bar
                    // colours.
                    if (b) {
                        if (upMovement > scrollThreshold || Math.abs(eventLocal.getX() - pageOffset) > ScreenUtils.dpToPx(widowDragUpPaddingDp, getApplicationContext())) {
                            dismissAllPopups();
                        }
                    } else if (upMovement > scrollThreshold || Math.abs(eventLocal.getX() - pageOffset) > ScreenUtils.dpToPx(widowDragUpPaddingDp, getApplicationContext())) {

                        dismissAllPopups();
                        if (bottomLayout2 != null) if (bottomLayout2.getVisibility() == View.VISIBLE) {

                            goToPageOne();
                            rootLayout.setBackground(null);

                            final Window window = getWindow();

                            if (Build.VERSION.SDK_INT >= 21) {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.setStatusBarColor(getApplicationContext().getResources().getColor(R.color.transparent));
                                window.setNavigationBarColor((ColorUtils.setAlphaComponent(getResources().getColor(R.color.transparent), 1)));
                            }
                        }
                    }

                    Log.e("hdrag", "onDrag:loc");
                    break;
                // The highlight and edge timer are cleared first so no page switch fires after the
                // drop.
                case DragEvent.ACTION_DROP:

                    Log.e("hdrag", "onDrag:drop");

                    page.clearHighlight();


                    cancelTimer(refreshTimer);
                    refreshTimer = null;

                    homePager.getCurrentItem();
                    int tagg = homePager.getCurrentItem();
                    ViewPager pager = homePager;

                    // pg2 is the page now shown and receives the view; lastCloneParent is the page
                    // the drag started on.
                    RelativeLayout pg2 = (RelativeLayout) pager.findViewWithTag("View" + homePager.getCurrentItem());
                    RelativeLayout lastCloneParent;
                    lastCloneParent = (RelativeLayout) homePager.findViewWithTag("View" + currentPage);



                    // Every store is read once here; each branch writes back only what it changed.
                    SerialFolder fl = LauncherDataStore.readFolder(getApplicationContext());

                    LauncherDataStore.readDockApps(getApplicationContext());
                    SerialHomePage se = LauncherDataStore.readHomePage(getApplicationContext());
                    ShortcutSerializableData shse = LauncherDataStore.readShortcutData(getApplicationContext());

                    SerialFolderDock dfl = LauncherDataStore.readDockFolder(getApplicationContext());

                /*-----------------------widgets drop---------*/
                    if (b) {


                        // Example: iconRect left 100 and width 300 with a widget 200 wide give x =
                        // 150 + 100 - 100 = 150, centring the widget over the cell area.
                        int wwd = draggedItem.getWidth();
                        int wht = draggedItem.getHeight();
                        Rect m = page.iconRect;
                        int x = (m.width() / 2 + m.left - wwd / 2);

                        int y = (m.height() / 2 + m.top - wht / 2);
                        draggedItem.post(new ShowViewRunnable(this, draggedItem));

                        draggedItem.clearAnimation();
                        // The widget leaves its start page and any other parent before joining the
                        // current page.
                        lastCloneParent.removeView(draggedItem);

                        RelativeLayout.LayoutParams etp = new RelativeLayout.LayoutParams(draggedItem.getWidth(), draggedItem.getHeight());
                        etp.setMargins(x, y, 0, 0);
                        draggedItem.setLayoutParams(etp);
                        draggedItem.clearAnimation();
                        if (draggedItem.getParent() != null) {
                            ((ViewGroup) draggedItem.getParent()).removeView(draggedItem);
                        }
                        pg2.addView(draggedItem, etp);
                        pg2.requestLayout();
                        YoYo.with(Techniques.ZoomIn).duration(100).playOn(draggedItem);

                        // The new position is stored through saveItemPosition.
                        saveItemPosition(draggedItem, x, y, page);

                    }


                    /*------------------------apps drop------------*/
                    else {
                        // App drops act only while the vertical pager is on page 1; on other pages
                        // only the highlight and drag flag are reset.
                        if (verticalPager.getCurrentItem() == 1) {
                            // highlighting means the drop is onto another item: app on app makes a
                            // folder, app on folder adds to it.
                            if (page.highlighting) {
                                if (page.highlightedIcon != null && (page.highlightedIcon.getTag() instanceof ItemContainer)
                                        && !(draggedItem instanceof FolderView) && (draggedItem.getTag() instanceof ItemContainer)) {
                                    Rect iconRect = page.cellRectAt((int) eventLocal.getX(), (int) eventLocal.getY());

                                    // The cell index comes from the last drag point, not the drop
                                    // point used for iconRect.
                                    int[] cellCoordinates = page.cellIndexAt(dragX, dragY);

                                    int wd = iconRect.width() - ScreenUtils.dpToPx(14, getApplicationContext());
                                    int ht = iconRect.height() - ScreenUtils.dpToPx(14, getApplicationContext());
                                    // Centres the wd by ht view in the cell, about (cell width -
                                    // wd) / 2 from the cell's left.
                                    int x = (iconRect.width() / 2 + iconRect.left - wd / 2);
                                    int y = (iconRect.height() / 2 + iconRect.top - ht / 2);

                                    ArrayList<ItemContainer> al = new ArrayList<>();
                                    ItemContainer icd = (ItemContainer) (draggedItem.getTag());

                                    ItemContainer icd2 = (ItemContainer) (page.highlightedIcon.getTag());

                                    al.add(icd);
                                    al.add(icd2);

                                    // New folders are named "folder" and get a new UUID as id.
                                    String fname = "folder";
                                    String fid = UUID.randomUUID().toString();
                                    FolderView mFolder = new FolderView(getApplicationContext(), al, iconRect, homePager.getCurrentItem(), fid, fname,false,this,this,this);

                                    draggedItem.clearAnimation();
                                    ViewGroup parent = (ViewGroup) draggedItem.getParent();
                                    if (parent != null) {
                                        parent.removeView(draggedItem);
                                    }
                                    // Both the highlighted icon and the dragged view leave the
                                    // page, and the folder takes their place.
                                    pg2.removeView(page.highlightedIcon);
                                    pg2.addView(mFolder);
                                    pg2.requestLayout();
                                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(mFolder);

                                    //Serialize new icon and write
                                    SerialFolder folder = fl;
                                    if (folder == null) {
                                        folder = new SerialFolder();
                                    }

                                    if (folder.seHomePagefolder == null) {
                                        folder.seHomePagefolder = new ArrayList<>();
                                    }

                                    FolderSerData hspd = new FolderSerData();
                                    if (hspd.foldarData == null) {
                                        hspd.foldarData = new ArrayList<>();
                                    }

                                    // Each app's home record, matched by package and appUID, is
                                    // deleted with its icon, and the store is written after each
                                    // app.
                                    for (ItemContainer vi : al) {
                                        Apps app = new Apps();
                                        app.icon = vi.getIcon(getApplicationContext());
                                        app.appsname = vi.getAppname();
                                        app.lable = vi.getApplable();
                                        app.packagename = vi.getPackagename();
                                        app.serialNumber = vi.getSerialNumber();
                                        hspd.foldarData.add(app);

                                        if (se != null) {
                                            for (int i = se.seHomePageApp.size() - 1; i >= 0; i--) {
                                                if (se.seHomePageApp.get(i).packagename.equalsIgnoreCase(vi.getPackagename()) && se.seHomePageApp.get(i).appUID.equalsIgnoreCase(vi.getAppUID())) {
                                                    se.seHomePageApp.get(i).deleteIcon();
                                                    se.seHomePageApp.remove(i);
                                                }
                                            }
                                            LauncherDataStore.writeHomePage(se, getApplicationContext());
                                        }
                                    }
                                    hspd.id = fid;
                                    hspd.left = x;
                                    hspd.top = y;
                                    hspd.row = cellCoordinates[0];
                                    hspd.column = cellCoordinates[1];
                                    hspd.folderName = fname;
                                    hspd.folderNameScreen = "";
                                    hspd.pageNum = homePager.getCurrentItem();

                                    folder.seHomePagefolder.add(hspd);
                                    LauncherDataStore.writeFolder(folder, getApplicationContext());
                                } else if (page.highlightedIcon != null && (page.highlightedIcon.getTag() instanceof FolderView) && (draggedItem.getTag() instanceof ItemContainer)) {
                                    FolderView mFolder = (FolderView) page.highlightedIcon.getTag();
                                    ItemContainer icd = (ItemContainer) (draggedItem.getTag());
                                    mFolder.addItem(icd);
                                    if (se != null) {
                                        for (int i = se.seHomePageApp.size() - 1; i >= 0; i--) {
                                            if (se.seHomePageApp.get(i).packagename.equalsIgnoreCase(icd.getPackagename()) && se.seHomePageApp.get(i).appUID.equalsIgnoreCase(icd.getAppUID())) {
                                                se.seHomePageApp.get(i).deleteIcon();
                                                se.seHomePageApp.remove(i);
                                            }
                                        }
                                        LauncherDataStore.writeHomePage(se, getApplicationContext());
                                    }

                                    SerialFolder folder = fl;
                                    if (folder != null) {
                                        for (int i = 0; i < folder.seHomePagefolder.size(); i++) {
                                            if (folder.seHomePagefolder.get(i).id.equalsIgnoreCase(((FolderView) page.highlightedIcon.getTag()).folderId)) {
                                                Apps app = new Apps();
                                                app.icon = icd.getIcon(getApplicationContext());
                                                app.appsname = icd.getAppname();
                                                app.lable = icd.getApplable();
                                                app.packagename = icd.getPackagename();
                                                app.serialNumber = icd.getSerialNumber();
                                                folder.seHomePagefolder.get(i).foldarData.add(app);

                                            }
                                        }
                                        LauncherDataStore.writeFolder(folder, getApplicationContext());
                                    }
                                    draggedItem.clearAnimation();
                                    getCurrentPageView().removeView(draggedItem);
                                }

                            } else {

                                // The target cell is the one 10 px inside page.dropRect's corner;
                                // when that corner is at 0 or less, itemRect is used instead.
                                Rect dropRect = page.cellRectAt(page.dropRect.left + 10, page.dropRect.top + 10);
                                if (page.dropRect.left <= 0 || page.dropRect.top <= 0) {
                                    dropRect = itemRect;
                                }
                                int[] cellCoordinates = page.cellIndexAt(dropRect.centerX(), dropRect.centerY());
                                int wd = dropRect.width() - ScreenUtils.dpToPx(14, getApplicationContext());
                                int ht = dropRect.height() - ScreenUtils.dpToPx(14, getApplicationContext());
                                int x = (dropRect.width() / 2 + dropRect.left - wd / 2);
                                int y = (dropRect.height() / 2 + dropRect.top - ht / 2);
                                // With isDockDrag the dropped app becomes a new desktop icon with
                                // its own record, and draggedItem is shown again.
                                if (isDockDrag) {
                                    draggedItem.setVisibility(View.VISIBLE);
                                    addAppIcon(getApplicationContext(), dropRect, apps, prefs, pg2, cellCoordinates[0], cellCoordinates[1], tagg);

                                } else {
                                    draggedItem.clearAnimation();

                                    ViewGroup h = (ViewGroup) draggedItem.getParent();
                                    if (h != null) {
                                        h.removeView(draggedItem);
                                    }


                                    RelativeLayout.LayoutParams etp = new RelativeLayout.LayoutParams(wd, ht);

                                    // App views are restyled to the desktop label, icon and font
                                    // settings; icon width and height both use the pager's height.
                                    if (draggedItem.getTag() != null && (draggedItem.getTag() instanceof ItemContainer)) {
                                        draggedItem.findViewById(R.id.text_layout_hori).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));

                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).getLayoutParams().width = LayoutUtils.getDesktopIconWidth(getApplicationContext(), prefs, homePager.getHeight());
                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).getLayoutParams().height = LayoutUtils.getDesktopIconHeight(getApplicationContext(), prefs, homePager.getHeight());

                                        int pad = ScreenUtils.dpToPx(1);
                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).setPadding(pad, pad, pad, pad);
                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).requestLayout();


                                        ((TextView) draggedItem.findViewById(R.id.tv_icon_hori)).setTextSize(2, LayoutUtils.getDesktopFontSize(prefs, getApplicationContext(), getCurrentPageView().getMeasuredHeight()));
                                        ((TextView) draggedItem.findViewById(R.id.tv_icon_hori)).setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), prefs)));
                                        ((ItemContainer) draggedItem.getTag()).applyBadge(getApplicationContext(), (ImageView) draggedItem.findViewById(R.id.img_icon_hori));


                                    }

                                    // Folder views rebuild their grid and take the cell size and
                                    // desktop label settings.
                                    if (draggedItem.getTag() != null && (draggedItem.getTag() instanceof FolderView)) {

                                        ((FolderView) draggedItem.getTag()).rebuildGrid(false);
                                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(wd, ht);
                                        draggedItem.findViewById(R.id.screen_folder).setLayoutParams(rp);

                                        draggedItem.findViewById(R.id.text_layout_folder).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));
                                        float ws = LayoutUtils.getDesktopFontSize(prefs, getApplicationContext(), homePager.getHeight());
                                        TextView ref = draggedItem.findViewById(R.id.name_folder);
                                        ref.setTextSize(2, ws);
                                        ref.setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), prefs)));
                                        draggedItem.findViewById(R.id.text_layout_folder).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));
                                        ref.setShadowLayer(3.5f, 1.5f, 1.5f, PrefsReader.isDesktopFontShadowEnabled(getApplicationContext(), prefs) ? getResources().getColor(R.color.text_shadow_black) : getResources().getColor(R.color.transparent));
                                        ref.setMaxLines(PrefsReader.isDesktopFontSingleLine(getApplicationContext(), prefs) ? 1 : 2);
                                    }
                                    etp.setMargins(x, y, 0, 0);
                                    pg2.addView(draggedItem, etp);

                                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(draggedItem);

                                    // dragSource keeps the value set at the last
                                    // ACTION_DRAG_STARTED whose parent was a HomeScreenPageLayout or
                                    // DockPage.
                                    if (dragSource.equalsIgnoreCase("dock")) {
                                        SerialFolderDock dfls = dfl;
                                        if (draggedItem.getTag() instanceof ItemContainer) {

                                            // The view has already left the dock above, so
                                            // restoreDockApps prunes the dock store to the
                                            // remaining children; then a new home record is added
                                            // that keeps the app's appUID.
                                            restoreDockApps(dockPage, getApplicationContext());
                                            SerialHomePage hse;
                                            hse = LauncherDataStore.readHomePage(getApplicationContext());

                                            if (hse == null) {
                                                hse = new SerialHomePage();
                                            }

                                            if (hse.seHomePageApp == null) {
                                                hse.seHomePageApp = new ArrayList<>();
                                            }

                                            Apps ac = new Apps();
                                            ac.icon = ((ItemContainer) draggedItem.getTag()).getIcon(getApplicationContext());
                                            ac.appsname = ((ItemContainer) draggedItem.getTag()).getAppname();
                                            ac.lable = ((ItemContainer) draggedItem.getTag()).getApplable();
                                            ac.packagename = ((ItemContainer) draggedItem.getTag()).getPackagename();
                                            ac.x = x;
                                            ac.y = y;
                                            ac.width = wd;
                                            ac.height = ht;
                                            ac.pagenum = homePager.getCurrentItem();
                                            ac.row = cellCoordinates[0];
                                            ac.column = cellCoordinates[1];
                                            ac.serialNumber = ((ItemContainer) draggedItem.getTag()).getSerialNumber();
                                            ac.appUID = ((ItemContainer) draggedItem.getTag()).getAppUID();


                                            hse.seHomePageApp.add(ac);
                                            LauncherDataStore.writeHomePage(hse, getApplicationContext());

                                        } else if (draggedItem.getTag() instanceof FolderView) {
                                            // A dock folder is removed from the dock folder store
                                            // by id and added to the home folder store under the
                                            // same id, its apps copied in.
                                            if (dfls != null) {

                                                for (int i = dfls.seHomePagefolder.size() - 1; i >= 0; i--) {
                                                    if (dfls.seHomePagefolder.get(i).id.equalsIgnoreCase(((FolderView) draggedItem.getTag()).folderId)) {

                                                        dfls.seHomePagefolder.remove(i);
                                                    }
                                                }
                                                LauncherDataStore.writeDockFolder(dfls, getApplicationContext());
                                            }

                                            //Serialize new icon and write
                                            SerialFolder folder = fl;
                                            if (folder == null) {
                                                folder = new SerialFolder();
                                            }
                                            if (folder.seHomePagefolder == null) {
                                                folder.seHomePagefolder = new ArrayList<>();
                                            }

                                            FolderSerData hspd = new FolderSerData();
                                            if (hspd.foldarData == null) {
                                                hspd.foldarData = new ArrayList<>();
                                            }

                                            for (ItemContainer vi : (ArrayList<ItemContainer>) ((FolderView) draggedItem.getTag()).items) {
                                                Apps app = new Apps();
                                                app.icon =  vi.getIcon(getApplicationContext());
                                                app.appsname = vi.getAppname();
                                                app.lable = vi.getApplable();
                                                app.packagename = vi.getPackagename();
                                                hspd.foldarData.add(app);
                                                if (se != null) {
                                                    for (int i = se.seHomePageApp.size() - 1; i >= 0; i--) {
                                                        if (se.seHomePageApp.get(i).packagename.equalsIgnoreCase(vi.getPackagename()) && se.seHomePageApp.get(i).appUID.equalsIgnoreCase(vi.getAppUID())) {
                                                            se.seHomePageApp.get(i).deleteIcon();
                                                            se.seHomePageApp.remove(i);
                                                        }
                                                    }
                                                    LauncherDataStore.writeHomePage(se, getApplicationContext());
                                                }
                                            }
                                            hspd.id = ((FolderView) draggedItem.getTag()).folderId;
                                            hspd.left = x;
                                            hspd.top = y;
                                            hspd.row = cellCoordinates[0];
                                            hspd.column = cellCoordinates[1];
                                            hspd.folderName = ((FolderView) draggedItem.getTag()).folderName;
                                            hspd.pageNum = homePager.getCurrentItem();

                                            folder.seHomePagefolder.add(hspd);
                                            LauncherDataStore.writeFolder(folder, getApplicationContext());
                                        }
                                    } else {


                                        // A move within the desktop only updates row, column and
                                        // page of the matching home record by appUID, or of the
                                        // shortcut record when the tag is a ShortcutPac.
                                        if (se != null) {
                                            for (int i = 0; i < se.seHomePageApp.size(); i++) {
                                                if (draggedItem.getTag() instanceof ItemContainer)
                                                    if (se.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) draggedItem.getTag()).getAppUID())) {
                                                        se.seHomePageApp.get(i).row = cellCoordinates[0];
                                                        se.seHomePageApp.get(i).column = cellCoordinates[1];
                                                        se.seHomePageApp.get(i).pagenum = homePager.getCurrentItem();
                                                    }
                                            }
                                            LauncherDataStore.writeHomePage(se, getApplicationContext());
                                        }

                                        if (shse != null) {
                                            for (int i = 0; i < shse.apps.size(); i++) {
                                                if (draggedItem.getTag() instanceof ShortcutPac)  {
                                                    if (shse.apps.get(i).appUID.equalsIgnoreCase(((ShortcutPac) draggedItem.getTag()).appUID)) {
                                                        shse.apps.get(i).row = cellCoordinates[0];
                                                        shse.apps.get(i).column = cellCoordinates[1];
                                                        shse.apps.get(i).pageNum = homePager.getCurrentItem();
                                                    }
                                                }
                                            }
                                            LauncherDataStore.writeShortcutData(shse, getApplicationContext());
                                        }

                                    }


                                    // Folder records matching the dragged folder's id get the new
                                    // cell and page whatever the source; the folder store is
                                    // written even without a match.
                                    if (fl != null) {

                                        for (int i = 0; i < fl.seHomePagefolder.size(); i++) {
                                            if (draggedItem.getTag() instanceof FolderView) {
                                                if (fl.seHomePagefolder.get(i).id.equalsIgnoreCase(((FolderView) draggedItem.getTag()).folderId)) {
                                                    fl.seHomePagefolder.get(i).row = cellCoordinates[0];
                                                    fl.seHomePagefolder.get(i).column = cellCoordinates[1];
                                                    fl.seHomePagefolder.get(i).pageNum = homePager.getCurrentItem();
                                                }
                                            }
                                        }


                                        LauncherDataStore.writeFolder(fl, getApplicationContext());
                                    }
                                }
                            }
                        }


                    }
                    // Redraws the page so no highlight stays; the drag flag ends here.
                    page.invalidate();
                    dragging = false;
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    dragging = false;
                    break;
            }
        }
    }
   /**
    * Pending DragOverlayTimerTask timer, replaced by each addToGroup call.
    */
   Timer dragEndTimer;

   /**
    * Shows a popup in the secondary slot, leaving the main popup open.
    */
   @Override
   public void show2(View view, View anchor, Rect rect, int position, int width, int height) {
      showPopupAbove(view, anchor, rect, position, width, height);
   }

   /**
    * Main popup slot with the ad view handed to its dismiss listener.
    */
   @Override
   public void showWithAd(View view, View anchor, Rect rect, int position, int width, int height, AdView adView) {
      showPopup(view, anchor, rect, position, width, height, adView);
   }

   /**
    * With cancelOnly, only cancels; otherwise DragOverlayTimerTask runs for group and view 2.5 s
    * later unless cancelled first.
    */
   @Override
   public void addToGroup(View view, ViewGroup group, boolean cancelOnly) {
      // Both branches cancel and drop any pending timer, so at most one DragOverlayTimerTask is ever
      // pending.
      if (cancelOnly) {
         Timer timer = dragEndTimer;
         if (timer != null) {
            timer.cancel();
            dragEndTimer.purge();
            dragEndTimer = null;
         }
      } else {
         Timer timer = dragEndTimer;
         if (timer != null) {
            timer.cancel();
            dragEndTimer.purge();
            dragEndTimer = null;
         }
         dragEndTimer = new Timer();
         dragEndTimer.schedule(new DragOverlayTimerTask(this, group, view), 2500L);
      }
   }

   /**
    * Long press on a folder: a remove-folder popup opens beside it and a system drag starts with
    * the view itself as local state. When the drag starts and the sliding panel is not expanded, a
    * PageLayout overlay the pager's size is added to rootLayout to receive the drop, and the dock
    * gets its own drag listener; both get the folder's screen rect.
    */
   @Override
   public void bindItemView(View view, ItemContainer container, ViewGroup group, String folderId) {
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int x = location[0];
      int right = view.getWidth() + x;
      // The rect covers only the upper half of the view: its bottom is the top plus half the
      // height.
      int bottom = view.getHeight() / 2 + location[1];
      Rect rect = new Rect(left, top, right, bottom);
      View removeView = View.inflate(getApplicationContext(), R.layout.remove_folder, null);
      removeView.setOnClickListener(new FolderRemoveClickListener(this, folderId, group));
      // the remove popup goes below the item in the upper half of the screen, above it otherwise
      showPopupWindow(removeView, view, rect, rect.top < screenHeight / 2 ? 1 : 2, -2, -2);
      ClipData data;
      // The ClipData label tells drop listeners where the drag began: "homepage" when the parent
      // is a HomeScreenPageLayout, "dock" otherwise. The dragged view itself is passed as the local
      // state.
      if (view.getParent() instanceof HomeScreenPageLayout) {
         ClipData.Item item = new ClipData.Item("homepage");
         String[] mimeTypes = {"text/plain"};
         data = new ClipData("homepage", mimeTypes, item);
      } else {
         ClipData.Item item = new ClipData.Item("dock");
         String[] mimeTypes = {"text/plain"};
         data = new ClipData("dock", mimeTypes, item);
      }
      Point point = screenSize;
      if (view.startDrag(data, new ItemDragShadowBuilder(view, point), view, 0)) {
         SlidingUpPane panel = this.slidingPanel;
         if (panel != null && panel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            Context applicationContext = getApplicationContext();
            int viewLeft = rect.left;
            int viewTop = rect.top;
            int width = view.getWidth();
            int height = view.getHeight();
            ViewPager pager = homePager;
            ViewGroup currentPage = (ViewGroup) pager.findViewWithTag("View" + homePager.getCurrentItem());
            PageLayout overlay = new PageLayout(applicationContext, null, viewLeft, viewTop, false, width, height, currentPage, false, this);
            RelativeLayout layout = rootLayout;
            int pagerWidth = homePager.getWidth();
            int pagerHeight = homePager.getHeight();
            layout.addView(overlay, new RelativeLayout.LayoutParams(pagerWidth, pagerHeight));
            overlay.setOnDragListener(new ItemDragListener(overlay, false, container, rect, false, rect, this));
            RelativeLayout dockLayout = dockPage;
            int rectLeft = rect.left;
            int rectTop = rect.top;
            int rectWidth = rect.width();
            int rectHeight = rect.height();
            DockPage page = dockPage;
            dockLayout.setOnDragListener(new HomeDragListener(this, rectLeft, rectTop, false, rectWidth, rectHeight, page, false, false, rect));
         }
      }
   }

   /**
    * First-run layout, stored as page 0. Cells come from the given width and the screen height, or
    * height when LayoutUtils reports 0 or less. Cells are visited from bottom-right leftwards,
    * then upwards; the first takes the default folder and later ones take apps.get(index) while
    * index is below apps.size(), until 2 * columns cells have been visited. firstTimeApp is stored
    * at the end so onFoldersLoaded does not run this again.
    */
   void populateGrid(ViewGroup group, int width, int height, Context context, SharedPreferences preferences, ArrayList apps, ArrayList folderApps) {
      int rows = PrefsReader.getDesktopRowCount(context, preferences);
      int columns = PrefsReader.getDesktopColumnCount(context, preferences);
      int gridHeight = LayoutUtils.screenHeight() > 0 ? LayoutUtils.screenHeight() : height;
      int[] columnLefts = new int[columns];
      int[] rowTops = new int[rows];
      double totalWidth = width;
      double columnCount = columns;
      int cellWidth = (int) (totalWidth / columnCount) + 1;
      double totalHeight = gridHeight;
      double rowCount = rows;
      int cellHeight = (int) (totalHeight / rowCount) + 1;
      Rect[][] cells = new Rect[rows][columns];
      for (int column = 0; column < columns; column++) {
         double position = column;
         columnLefts[column] = (int) (position / columnCount * totalWidth);
      }
      for (int row = 0; row < rows; row++) {
         double position = row;
         rowTops[row] = (int) (position / rowCount * totalHeight);
      }
      for (int row = 0; row < rows; row++) {
         for (int column = 0; column < columns; column++) {
            if (cells[row][column] == null) {
               cells[row][column] = new Rect(columnLefts[column], rowTops[row], columnLefts[column] + cellWidth + 1, rowTops[row] + cellHeight + 1);
            } else {
               cells[row][column].left = columnLefts[column];
               cells[row][column].top = rowTops[row];
               cells[row][column].right = columnLefts[column] + cellWidth + 1;
               cells[row][column].bottom = rowTops[row] + cellHeight + 1;
            }
         }
      }
      // fill the two bottom rows from the bottom-right cell: the first cell gets the default folder
      int index = 0;
      for (int row = rows - 1; row >= 0; row--) {
         for (int column = columns - 1; column >= 0; column--) {
            // index counts every visited cell, so with 4 columns indexes 0 to 7 cover the two
            // bottom rows and the remaining rows get nothing.
            if (index < columns * 2) {
               if (index == 0) {
                  String folderId = UUID.randomUUID().toString();
                  group.addView(new FolderView(getApplicationContext(), folderApps, cells[row][column], 0, folderId, "folder", false,
                          this, this, this));
                  SerialFolder folder = LauncherDataStore.readFolder(getApplicationContext());
                  if (folder == null) {
                     folder = new SerialFolder();
                  }
                  if (folder.seHomePagefolder == null) {
                     folder.seHomePagefolder = new ArrayList<>();
                  }
                  FolderSerData data = new FolderSerData();
                  if (data.foldarData == null) {
                     data.foldarData = new ArrayList<>();
                  }
                  for (ItemContainer container : (ArrayList<ItemContainer>) folderApps) {
                     Apps app = new Apps();
                     app.icon = container.getIcon(getApplicationContext());
                     app.appsname = container.getAppname();
                     app.lable = container.getApplable();
                     app.packagename = container.getPackagename();
                     app.serialNumber = container.getSerialNumber();
                     data.foldarData.add(app);
                  }
                  data.id = folderId;
                  data.left = cells[row][column].left;
                  data.top = cells[row][column].top;
                  data.row = row;
                  data.column = column;
                  data.folderName = "folder";
                  data.folderNameScreen = "";
                  // The default folder's record is stored for page 0 with the cell's left and top.
                  data.pageNum = 0;
                  folder.seHomePagefolder.add(data);
                  LauncherDataStore.writeFolder(folder, context);
               } else if (index < apps.size()) {
                  addAppIcon(context, cells[row][column], (ItemContainer) apps.get(index), preferences, group, row, column, 0);
                  Log.e("rrr", "r first " + cells[row][column]);
               }
            }
            index++;
         }
      }
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putBoolean("firstTimeApp", true);
      editor.apply();
    }

   /**
    * Rebuilds a stored folder: its Apps become ItemContainers and the FolderView goes into the
    * cell at row and column; nothing is added when computeRect returns null.
    */
   @Override
   public void setupLayout(RelativeLayout layout, int height, int width, int folderIndex, SharedPreferences preferences, PageLayoutCallback pageCallback, IconLayoutHost iconHost, PopupController popupController, ArrayList folderApps, String folderId, int pageNumber, int row, int column, String folderName, String folderNameScreen) {
      Rect rect = LayoutUtils.computeRect(row, column, layout, preferences, width, height);
      if (rect != null) {
         ArrayList containers = new ArrayList<>();
         for (Apps app : (ArrayList<Apps>) folderApps) {
            containers.add(new ItemContainer(app.appsname, app.packagename, app.lable,
                    app.getUserHandle(getApplicationContext())));
         }
         // The folder goes onto the page tagged "View" plus pageNumber, while FolderView is given
         // homePager.getCurrentItem() as its page value.
         FolderView folderView = new FolderView(getApplicationContext(), containers, rect, homePager.getCurrentItem(), folderId, folderName, false, iconHost, pageCallback, popupController);
         ((ViewGroup) homePager.findViewWithTag("View" + pageNumber)).addView(folderView);
      }
   }

   /**
    * Rebuilds one stored desktop app in layout at its row and column, reusing itemId as appUID so
    * later moves find its record; it does not write to the store. Example: a cell 270 wide
    * starting at 0 with a 228 px view gives leftMargin 135 + 0 - 114 = 21, centring the view.
    */
   @Override
   public void addApp(RelativeLayout layout, SerialHomePage page, String appName, String packageName, int index, Drawable icon,
           String label, int height, int width, int pageNumber, int row, int column, String extra, String itemId, String screenName, Apps app) {
      int padding = ScreenUtils.dpToPx(1);
      Rect rect = LayoutUtils.computeRect(row, column, layout, prefs, width, height);
      Animation scaleDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
      Animation scaleUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
      if (rect != null) {
         Log.e("rrr", "r apps " + rect);
         int viewWidth = rect.width() - ScreenUtils.dpToPx(14.0F, getApplicationContext());
         int viewHeight = rect.height() - ScreenUtils.dpToPx(14.0F, getApplicationContext());
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
         int leftMargin = rect.width() / 2 + rect.left - viewWidth / 2;
         int topMargin = rect.height() / 2 + rect.top - viewHeight / 2;
         params.leftMargin = leftMargin;
         params.topMargin = topMargin;
         RelativeLayout appLayout = (RelativeLayout) ((LayoutInflater) getSystemService("layout_inflater"))
                 .inflate(R.layout.app_horizontal, null);
         ItemContainer container = new ItemContainer(appName, packageName, label, app.getUserHandle(getApplicationContext()));
         ImageView iconView = (ImageView) appLayout.findViewById(R.id.img_icon_hori);
         container.loadIconInto(iconView);
         iconView.getLayoutParams().height = LayoutUtils.getDesktopIconHeight(getApplicationContext(), prefs, height);
         iconView.getLayoutParams().width = LayoutUtils.getDesktopIconWidth(getApplicationContext(), prefs, width);
         iconView.setPadding(padding, padding, padding, padding);
         ((TextView) appLayout.findViewById(R.id.tv_icon_hori)).setText(label);
         int textSize = LayoutUtils.getDesktopFontSize(prefs, getApplicationContext(), height);
         ((TextView) appLayout.findViewById(R.id.tv_icon_hori)).setTextSize(2, textSize);
         ((TextView) appLayout.findViewById(R.id.tv_icon_hori))
                 .setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), prefs)));
         appLayout.findViewById(R.id.text_layout_hori)
                 .setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));
         TextView labelView;
         Resources resources;
         int shadowColor;
         if (PrefsReader.isDesktopFontShadowEnabled(getApplicationContext(), prefs)) {
            labelView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.text_shadow_black;
         } else {
            labelView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.transparent;
         }
         labelView.setShadowLayer(3.5F, 1.5F, 1.5F, resources.getColor(shadowColor));
         TextView linesView;
         int maxLines;
         if (PrefsReader.isDesktopFontSingleLine(getApplicationContext(), prefs)) {
            linesView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            maxLines = 1;
         } else {
            linesView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            maxLines = 2;
         }
         linesView.setMaxLines(maxLines);
         container.loadIconInto((ImageView) appLayout.findViewById(R.id.img_icon_hori));
         container.setAppUID(itemId);
         appLayout.setOnTouchListener(new ButtonTouchAnimator(this, scaleDown, scaleUp));
         // The icon pack icon is fetched for the long-press listener.
         Drawable packIcon = AppManager.getInstance2().getLayoutHelper(getApplicationContext())
                 .getIcon(new ComponentName(container.getPackagename(), container.getAppname()), app.getUserHandle(getApplicationContext()));
         appLayout.setOnLongClickListener(new SavedHomeAppLongClickListener(this, packIcon, container, packageName));
         appLayout.setOnClickListener(new AppClickListener(this, container));
         layout.addView(appLayout, params);
         layout.invalidate();
         appLayout.setTag(container);
         YoYo.with(Techniques.ZoomIn).duration(100L).playOn(appLayout);
      }
   }

   /**
    * Rebuilds a stored shortcut. The cell is rect when given, else the one at row and column. The
    * icon is bitmap when given, otherwise decoded from iconPath when that file exists, else null.
    * The ShortcutPac tag marks the view as a shortcut for drops and restyling, and a click hands
    * shortcutId to IntentUriClickListener.
    */
   @Override
   public void placeShortcut(RelativeLayout layout, ShortcutSerializableData data, int index, Rect rect, Bitmap bitmap, String shortcutId,
           String label, int height, int width, int pageNumber, int row, int column, String iconPath, String packageName, String screenName, ShortcutPac pac) {
      Rect cellRect;
      if (rect == null) {
         cellRect = LayoutUtils.computeRect(row, column, layout, prefs, layout.getWidth(), layout.getHeight());
      } else {
         cellRect = rect;
      }
      if (cellRect != null) {
         int viewWidth = cellRect.width() - ScreenUtils.dpToPx(14.0F, getApplicationContext());
         int viewHeight = cellRect.height() - ScreenUtils.dpToPx(14.0F, getApplicationContext());
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
         int leftMargin = cellRect.width() / 2 + cellRect.left - viewWidth / 2;
         int topMargin = cellRect.height() / 2 + cellRect.top - viewHeight / 2;
         params.leftMargin = leftMargin;
         params.topMargin = topMargin;
         RelativeLayout shortcutLayout = (RelativeLayout) ((LayoutInflater) getApplicationContext()
                 .getSystemService("layout_inflater")).inflate(R.layout.app_horizontal, null);
         Bitmap icon;
         if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inDither = true;
            if (iconPath != null) {
               File file = new File(iconPath);
               if (file.exists()) {
                  icon = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
               } else {
                  icon = bitmap;
               }
            } else {
               icon = bitmap;
            }
         } else {
            icon = bitmap;
         }
         ((ImageView) shortcutLayout.findViewById(R.id.img_icon_hori)).setImageBitmap(icon);
         ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setText(label);
         ((ImageView) shortcutLayout.findViewById(R.id.img_icon_hori)).getLayoutParams().height = LayoutUtils.getDesktopIconHeight(getApplicationContext(),
                 prefs, layout.getHeight());
         ((ImageView) shortcutLayout.findViewById(R.id.img_icon_hori)).getLayoutParams().width = LayoutUtils.getDesktopIconWidth(getApplicationContext(),
                 prefs, layout.getWidth());
         int textSize = LayoutUtils.getDesktopFontSize(prefs, getApplicationContext(), layout.getHeight());
         ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setTextSize(2, textSize);
         ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori))
                 .setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), prefs)));
         shortcutLayout.findViewById(R.id.text_layout_hori)
                 .setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));
         TextView labelView;
         Resources resources;
         int shadowColor;
         if (PrefsReader.isDesktopFontShadowEnabled(getApplicationContext(), prefs)) {
            labelView = (TextView) shortcutLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.text_shadow_black;
         } else {
            labelView = (TextView) shortcutLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.transparent;
         }
         labelView.setShadowLayer(3.5F, 1.5F, 1.5F, resources.getColor(shadowColor));
         if (PrefsReader.isDesktopFontSingleLine(getApplicationContext(), prefs)) {
            ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setMaxLines(1);
         } else {
            ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setMaxLines(2);
         }
         shortcutLayout.setOnLongClickListener(new ViewDragLongClickListener(this, icon, packageName));
         shortcutLayout.setOnClickListener(new IntentUriClickListener(getApplicationContext(), shortcutId));
         shortcutLayout.setTag(pac);
         layout.addView(shortcutLayout, params);
         YoYo.with(Techniques.ZoomIn).duration(400L).playOn(shortcutLayout);
      }
   }

   /**
    * Records a launched app in the recent list and rewrites the stored recent apps from appList.
    * Any exception is printed and swallowed, so callers carry on.
    */
   public void addRecentApp(ItemContainer container) {
      try {
         // When getAdapter() returns null, the app is added without the duplicate check, and a new
         // DrawerRecentAppsAdapter over appList is passed to setAdapter().
         if (appsRecycler.getAdapter() == null) {
            appList.add(container);
            recentAdapter = new DrawerRecentAppsAdapter(appList, this, this);
            appsRecycler.setAdapter(recentAdapter);
         } else {
            // add the app only when no recent entry has the same package
            int index = 0;
            Iterator iterator = appList.iterator();
            // The body runs only for entries whose package differs from the new one. Reaching
            // index size - 1 means every entry was checked without a match, so only then does the
            // app go to the front, and the scan stops there as the list has changed. With an empty
            // list the body never runs and nothing is added on this path.
            while (iterator.hasNext() && !((ItemContainer) iterator.next()).getPackagename().equalsIgnoreCase(container.getPackagename())) {
               if (index == appList.size() - 1) {
                  addItemToFront(container);
                  break;
               }
               index++;
            }
         }
         SerialRecentApp recent = LauncherDataStore.readRecentApp(getApplicationContext());
         if (recent == null) {
            recent = new SerialRecentApp();
         }
         // The stored list is rewritten whole: icons of the old entries are deleted, the list is
         // cleared, then it is rebuilt from appList in current order.
         if (recent.seRecentApp == null) {
            recent.seRecentApp = new ArrayList<>();
         } else {
            for (Apps app : (ArrayList<Apps>) recent.seRecentApp) {
               app.deleteIcon();
            }
            recent.seRecentApp.clear();
         }
         for (ItemContainer item : (List<ItemContainer>) appList) {
            Apps app = new Apps();
            app.icon = item.getIcon(getApplicationContext());
            app.appsname = item.getAppname();
            app.lable = item.getApplable();
            app.packagename = item.getPackagename();
            app.serialNumber = item.getSerialNumber();
            recent.seRecentApp.add(app);
         }
         LauncherDataStore.writeRecentApp(recent, getApplicationContext());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
	LinearLayout linear3;

	/**
	 * Category ids 0 to 5 map to communication, tools, entertainment, internet, personlization and
	 * games, in that order. Entries are matched by getApplable(). getCategoryIndex first stores the
	 * default lists when none are stored yet.
	 */
	void moveToCategory(ItemContainer extraApp, int categoryId){
		// This first call stores the default lists when none exist, so the read below finds them.
		getCategoryIndex(extraApp.getApplable());

		SerializableCategories sc= LauncherDataStore.readCategories(getApplicationContext());
		if(sc!=null) {
			if (getCategoryIndex(extraApp.getApplable()) != null) {
				int currentIndex = getCategoryIndex(extraApp.getApplable());
				// When the app is already in the target category, nothing is written and only the
				// popups close.
				if (currentIndex != categoryId) {
					// take the app out of the category it is in now
					switch (currentIndex) {
						case 0:
							// Entries are removed by label, walking backwards so removals do not
							// shift entries not yet visited. Because 0 is also the not-found
							// result, an app in no list goes through case 0, where nothing
							// matches.
							for (int t = sc.communication.size() - 1; t >= 0; t--) {

								if (((String) sc.communication.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.communication.remove(t);
								}
							}
							break;
						case 1:
							for (int t = sc.tools.size() - 1; t >= 0; t--) {

								if (((String) sc.tools.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.tools.remove(t);
								}
							}
							break;
						case 2:
							for (int t = sc.entertainment.size() - 1; t >= 0; t--) {

								if (((String) sc.entertainment.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.entertainment.remove(t);
								}
							}
							break;
						case 3:
							for (int t = sc.internet.size() - 1; t >= 0; t--) {

								if (((String) sc.internet.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.internet.remove(t);
								}
							}
							break;
						case 4:
							for (int t = sc.personlization.size() - 1; t >= 0; t--) {

								if (((String) sc.personlization.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.personlization.remove(t);
								}
							}
							break;
						case 5:
							for (int t = sc.games.size() - 1; t >= 0; t--) {

								if (((String) sc.games.get(t)).equalsIgnoreCase(extraApp.getApplable())) {

									sc.games.remove(t);
								}
							}
							break;
					}


					// Each target id appends the label, shows a toast, writes the lists and runs
					// refreshDock so the app groups reload.
					switch (categoryId) {


						case 0:

							sc.communication.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Communication", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 1:
							sc.tools.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Tools", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 2:
							sc.entertainment.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Entertainment", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 3:
							sc.internet.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Internet", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 4:
							sc.personlization.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Personalization", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;


						case 5:
							sc.games.add(extraApp.getApplable());
							Toast.makeText(getApplicationContext(), "Added to Games", Toast.LENGTH_SHORT).show();
							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;



						// Other ids still write the lists, with only the removal done.
						default:

							LauncherDataStore.writeCategories(sc, getApplicationContext());
							refreshDock();
							break;
					}
				}

			}
			else {


				switch (categoryId) {


					case 0:

						sc.communication.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Communication", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 1:
						sc.tools.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Tools", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 2:
						sc.entertainment.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Entertainment", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 3:
						sc.internet.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Internet", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 4:
						sc.personlization.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Personalization", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					case 5:
						sc.games.add(extraApp.getApplable());
						Toast.makeText(getApplicationContext(), "Added to Games", Toast.LENGTH_SHORT).show();
						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;


					default:

						LauncherDataStore.writeCategories(sc, getApplicationContext());
						refreshDock();
						break;
				}
			}
		}

		dismissAllPopups();
	}


	/**
	 * Launch path for drawer items: the same lock check as onItemClicked, then LauncherApps on API
	 * 21 and later (with a clip reveal from the icon on 23 and later) or a MAIN/LAUNCHER intent
	 * before that. Launch failures of the three caught kinds are ignored. removeItem then records
	 * the app as recent, locked or not.
	 */
	@Override
	public void onItemSelected(ItemContainer e, View v) {
		isPanelExpanded = false;
		isSearchOpen = true;

		if (!lockAppIfNeeded(e, v)) {
			ComponentName componentName = new ComponentName(e.getPackagename(), e.getAppname());

			try {
				if (android.os.Build.VERSION.SDK_INT >= 21) {
					LauncherApps l = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
					Bundle opt = null;
					Rect source = null;
					if (android.os.Build.VERSION.SDK_INT >= 23) {
						View sourceView = v.findViewById(R.id.img_icon_hori);
						if (sourceView != null) {
							source = getViewRect(sourceView);
							opt = ActivityOptions.makeClipRevealAnimation(sourceView, 0, 0, sourceView.getMeasuredWidth(), sourceView.getMeasuredHeight()).toBundle();
						}
					}
					l.startMainActivity(componentName, e.getUserHandle(getApplicationContext()).getUser(), source, opt);
				} else {

					Intent li = new Intent(Intent.ACTION_MAIN);

					li.addCategory(Intent.CATEGORY_LAUNCHER);

					li.setComponent(componentName);
					li.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

					if (android.os.Build.VERSION.SDK_INT >= 18) {
						li.setSourceBounds(getViewRect(v));
					}
					startActivity(li);
				}
			} catch (ActivityNotFoundException ex) {
			} catch (NullPointerException exe) {
			} catch (SecurityException exec) {
			}
		}

		removeItem(e);
	}

	/**
	 * Options popup for a favourite app: remove (at pos), app info and uninstall are wired, hide
	 * and edit category are hidden, and the popup opens below the item through showPopupWindow
	 * direction 1. Nothing happens when the package name is null.
	 */
	@Override
	public void onItemDropped(ItemContainer e, final View et, final int pos, final View anchorView) {


		if( e.getPackagename() !=null){

			int[] location = new int[2];
			et.getLocationOnScreen(location);
			int startposx = location[0];
			int startposy = location[1];
			int endx = (location[0]) + et.getWidth();
			int endy = (location[1]) + et.getHeight();
			Rect rect = new Rect(startposx, startposy, endx, endy);


			View popupView = View.inflate(getApplicationContext(), R.layout.popup_w_l_widget, null);

			e.loadIconInto((ImageView) popupView.findViewById(R.id.icon_pp));
			ImageView rem=(ImageView) popupView.findViewById(R.id.remove);
			rem.setVisibility(View.VISIBLE);
			rem.setOnClickListener(new RemoveFavoriteClickListener(this,e,pos));

			popupView.findViewById(R.id.hide_application).setVisibility(View.GONE);
			popupView.findViewById(R.id.edit_cat).setVisibility(View.GONE);
			popupView.findViewById(R.id.information).setOnClickListener(new HomePopupAppDetailsClickListener(this, e));

			popupView.findViewById(R.id.uninstall).setOnClickListener(new DeleteAppClickListener(this,e));

			LayoutUtils.bindItemToPopup( e,popupView);


			hide(popupView,anchorView, rect, 1, -2, -2);



		}


	}

	/**
	 * Releases the widget id with the host, removes the view, and deletes the record with id
	 * widgetId from both the desktop and the quick widget stores, writing a store after each
	 * match.
	 */
	public void removeWidget(LongPressWidgetHostView widgetView, ViewGroup parent, int appWidgetId, String widgetId) {
		widgetHost.deleteAppWidgetId(appWidgetId);
		parent.removeView(widgetView);
		SerialWidget widget = LauncherDataStore.readWidget(this);
		int q = 0;
		if (widget != null) {
			for (int t = 0; t < widget.widgetSetteds.size(); t++) {
				if (((WidgetSetted) widget.widgetSetteds.get(t)).id.equalsIgnoreCase(widgetId)) {
					ArrayList widgetSetteds = widget.widgetSetteds;
					widgetSetteds.remove(widgetSetteds.get(t));
					LauncherDataStore.writeWidget(widget, this);
				}
			}
		}
		SerialWidgetQuick quick = LauncherDataStore.readQuickWidget(this);
		if (quick != null) {
			for (; q < quick.widgetSetteds.size(); q++) {
				if (((WidgetSetted) quick.widgetSetteds.get(q)).id.equalsIgnoreCase(widgetId)) {
					ArrayList widgetSetteds = quick.widgetSetteds;
					widgetSetteds.remove(widgetSetteds.get(q));
					LauncherDataStore.writeQuickWidget(quick, getApplicationContext());
				}
			}
		}
	}

	/**
	 * Adds, or when filteredOut removes, one notification in the key's cached group. A new key
	 * gets a group only for an unfiltered notification, and an emptied group is dropped.
	 * applyBadges then runs for that key, with refreshBadge saying whether the cache changed.
	 */
	@Override
	public void onNotificationPosted(NotificationKey key, AppNotification notificationKey, boolean filteredOut) {
		GroupEntry badgeInfo = (GroupEntry) badgeCache.get(key);
		boolean refreshBadge;
		if (badgeInfo == null) {
			if (!filteredOut) {
				GroupEntry newBadgeInfo = new GroupEntry(key);
				newBadgeInfo.addEntry(notificationKey);
				badgeCache.put(key, newBadgeInfo);
				refreshBadge = true;
			} else {
				refreshBadge = false;
			}
		} else {
			refreshBadge = filteredOut ? badgeInfo.removeEntry(notificationKey) : badgeInfo.addEntry(notificationKey);
			if (badgeInfo.getEntries().size() == 0) {
				badgeCache.remove(key);
			}
		}
		applyBadges(LayoutUtils.singletonSet(key), refreshBadge);
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// response codes: 0 ok, 1 cancelled, 7 already owned
		if (billingResult.getResponseCode() == 0 && purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		} else {
			String message;
			// Code 1 shows a toast with the code.
			if (billingResult.getResponseCode() == 1) {
				message = "Purchase failed " + billingResult.getResponseCode();
			} else {
				// Every other code returns without a toast, and so does code 0 when the purchase
				// list is null.
				if (billingResult.getResponseCode() != 7) {
					return;
				}
				// When isReady() is false, connectBilling() runs and this callback returns with no
				// toast, so the restore is not done on this call.
				if (!billingClient.isReady()) {
					connectBilling();
					return;
				}
				Purchase.PurchasesResult owned = billingClient.queryPurchases("inapp");
				if (owned.getPurchasesList() == null) {
					return;
				}
				// Every purchase from owned.getPurchasesList() goes through handlePurchase before the restore
				// toast.
				for (Purchase purchase : owned.getPurchasesList()) {
					handlePurchase(purchase);
				}
				message = "successfully Restored";
			}
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Restores one dock app from stored data when posx or pos is at most the dock column count;
	 * otherwise nothing is added. It keeps stUid as appUID, uses the dock icon size, font and
	 * label settings, and after adding posts HeightUpdateTask on the dock. The view is the slot
	 * width less 14dp, shifted 7dp right, which centres it in the slot.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void addDockApp(String pack, final String activity, final int posx, final Rect rect, final Drawable icon, final String name, final int appa, final int appb, int appx, int appy, final int pos, String iconString, String stUid, final String uid, final ItemContainer itemContainer) {

		if(posx <=PrefsReader.getDockColumnCount(getApplicationContext(),prefs) || pos<=PrefsReader.getDockColumnCount(getApplicationContext(),prefs)){

			Animation animationShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
			Animation animationHide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width() - ScreenUtils.dpToPx(14.0F, getApplicationContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
			final String uno = UUID.randomUUID().toString();
			params.leftMargin = rect.left + ScreenUtils.dpToPx(7.0F, getApplicationContext());
			params.topMargin = 0;

			final RelativeLayout tv = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_horizontal, null);

			ImageView im = tv.findViewById(R.id.img_icon_hori);
			TextView txt = tv.findViewById(R.id.tv_icon_hori);

			Log.e("refresh_dock", "AdddockHome: " + stUid);

			itemContainer.setAppUID(stUid);
			itemContainer.loadIconInto(im);

			txt.setText(itemContainer.getApplable());



			if(PrefsReader.isDockLabelEnabled(getApplicationContext(), prefs)){
				tv.findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
			}
			else{
				tv.findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
			}

			im.getLayoutParams().width = LayoutUtils.getDockIconWidth(getApplicationContext(), prefs);
			im.getLayoutParams().height = LayoutUtils.getDockIconHeight(getApplicationContext(), prefs);
			int padding_in_dp = ScreenUtils.dpToPx(1);

			im.setPadding(padding_in_dp, padding_in_dp, padding_in_dp, padding_in_dp);


			im.requestLayout();

			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,LayoutUtils.getDockFontSize(getApplicationContext(),prefs));
			txt.setTextColor(Color.parseColor(PrefsReader.getDockFontColor(getApplicationContext(),prefs)));

			itemContainer.applyBadge(getApplicationContext(),im);

			// Category 0 is set on every dock item added here.
			itemContainer.setCat(0);


			tv.setTag(itemContainer);
			tv.setOnTouchListener(new DockTouchAnimationListener(this, animationShow, animationHide));

			tv.setOnLongClickListener(new AppDragLongClickListener(this, itemContainer, uno));

			tv.setOnClickListener(new DockAppLaunchClickListener(this, itemContainer));

			dockPage.addView(tv, params);


			dockPage.post(new HeightUpdateTask(this));
			YoYo.with(com.daimajia.androidanimations.library.Techniques.ZoomIn).duration(100L).playOn(tv);
		}
	}

	/**
	 * Rebuilds the dock: one row of columnCount slots across dockWidth. With a stored dock list,
	 * each stored app whose column is inside the slot range is placed through serializeTo at that
	 * column, at most columnCount of them, and restoreDockApps then prunes the store to what was
	 * placed. Without one, the given apps fill slots 0, 1 and so on through addDockItem, which
	 * stores them. Stored dock folders are added last.
	 */
	public void layoutPages(ArrayList dockApp, int dockWidth) {
		SerialDockApps get = LauncherDataStore.readDockApps(getApplicationContext());
		SerialFolderDock dockFolder= LauncherDataStore.readDockFolder(this);
		int columnWidth;
		dockPage.removeAllViews();

		int columnCount= PrefsReader.getDockColumnCount(this,prefs);
		int rowCount=1;
		// Example: dockWidth 1080 and 5 columns give slots 216 wide starting at 0, 216, 432, 648
		// and 864; top and bottom stay 0, and dock items take their height from wrap-content
		// layout params.
		columnWidth = dockWidth / columnCount;
		int[] columnpo = new int[columnCount];


		Rect[][] ro = new Rect[rowCount][columnCount];

		for (int t = 0; t < columnCount; t++) {
			columnpo[t] = (int) (((double) dockWidth * (double) t) / (double) columnCount);

		}

		for (int f = 0; f < rowCount; f++) {
			for (int r = 0; r < columnCount; r++) {
				if (ro[f][r] == null) {
					ro[f][r] = new Rect();
					ro[f][r].left = columnpo[r];
					ro[f][r].top = 0;
					ro[f][r].right = columnpo[r] + columnWidth;
				} else {
					ro[f][r].left = columnpo[r];
					ro[f][r].top = 0;
					ro[f][r].right = columnpo[r] + columnWidth;
				}

			}
		}
		if (get != null) {
			int t = 0;
			for (int r = 0; r < get.seHomePageApp.size(); r++) {
				if (t < columnCount) {
					if (((ItemContainer) get.seHomePageApp.get(r)).column < columnCount) {
						((ItemContainer) get.seHomePageApp.get(r)).serializeTo(((ItemContainer) get.seHomePageApp.get(r)).column, ro[0][((ItemContainer) get.seHomePageApp.get(r)).column], this);
						t++;
					}
				}

			}
			restoreDockApps(dockPage, getApplicationContext());
		}
		else{
			for (int h = 0; h < columnCount; h++) {
				if(h<dockApp.size())
					addDockItem(ro[0][h], (ItemContainer) dockApp.get(h), h);
			}
		}

		if (dockFolder!= null){

			for (int r = 0; r < dockFolder.seHomePagefolder.size(); r++) {
				((FolderSerDock) dockFolder.seHomePagefolder.get(r)).addDockFolder(this, dockPage, dockWidth, r, prefs);
			}
		}

	}

	/**
	 * Walks every desktop page's children and re-applies badges to app icons whose key is in keys;
	 * nothing happens when pageLayouts is null.
	 */
	public void applyBadges(Map badgeMap, Set keys, Context context) {
		ArrayList layouts = pageLayouts;
		if (layouts != null) {
			int size = layouts.size();
			for (int p = 0; p < size; p++) {
				for (int c = 0; c < ((HomeScreenPageLayout) pageLayouts.get(p)).getChildCount(); c++) {
					View child = ((HomeScreenPageLayout) pageLayouts.get(p)).getChildAt(c);
					// Only children tagged with an ItemContainer take badges. The key built from
					// the tag is checked against keys, while the badge itself is looked up with
					// NotificationKey.fromItem using the passed context.
					if (child != null && child.getTag() != null && child.getTag() instanceof ItemContainer) {
						ItemContainer tag = (ItemContainer) child.getTag();
						NotificationKey key = new NotificationKey(null, null);
						key.refresh(tag, getApplicationContext());
						if (keys.contains(key)) {
							tag.setBadgeInfo((GroupEntry) badgeMap.get(NotificationKey.fromContainer(tag, context)));
							tag.applyBadge(getApplicationContext(), child.findViewById(R.id.img_icon_hori));
						}
					}
				}
			}
		}
	}

	/**
	 * Runs PageRefreshRunnable at once on the calling thread rather than posting it.
	 */
	public void updateIconBadges(Set keys) {
		Log.e("NotificationListener", "updateIconBadges: ");
		new PageRefreshRunnable(this, keys).run();
	}

	/**
	 * Cancels only; callers null the field themselves.
	 */
	public void cancelTimer(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Only logs.
	 */
	@Override
	public void setDragEnabled(boolean sliding) {
		Log.e("ssllss", "sliding: " + sliding);
	}

	// returns {row, column} of the desktop cell that contains the point
	public int[] computeCellPosition(int pointX, int pointY, SharedPreferences prefs, int viewHeight, int viewWidth) {
		int[] coords = new int[2];

		int rowCount = PrefsReader.getDesktopRowCount(getApplicationContext(), prefs);
		int columnCount = PrefsReader.getDesktopColumnCount(getApplicationContext(), prefs);
		int[] positionX = new int[columnCount];
		int[] positionY = new int[rowCount];

		// Example: viewWidth 1080 and 4 columns give columnWidth 271, lefts 0, 270, 540, 810, and
		// cells 272 wide; x 275 falls in column 1 only, while x 271 falls in both 0 and 1.
		int columnWidth = (viewWidth / columnCount) + 1;
		int rowHeight = (viewHeight / rowCount) + 1;
		Rect[][] ro = new Rect[rowCount][columnCount];

		for (int l = 0; l < columnCount; l++) {
			positionX[l] = (int) (((double) l / (double) columnCount) * viewWidth);
		}

		for (int kl = 0; kl < rowCount; kl++) {
			positionY[kl] = (int) (((double) kl / (double) rowCount) * viewHeight);
		}

		for (int f = 0; f < rowCount; f++) {
			for (int r = 0; r < columnCount; r++) {
				if (ro[f][r] == null) {

					ro[f][r] = new Rect(positionX[r], positionY[f], positionX[r] + columnWidth + 1, positionY[f] + rowHeight + 1);
				} else {


					ro[f][r].left = positionX[r];
					ro[f][r].top = positionY[f];
					ro[f][r].right = positionX[r] + columnWidth + 1;
					ro[f][r].bottom = positionY[f] + rowHeight + 1;

				}

			}
		}

		// The break leaves only the column loop, so where cells overlap the first matching column
		// wins but a later matching row overwrites an earlier one. A point outside every cell
		// returns {0, 0}.
		for (int f = 0; f < rowCount; f++) {
			for (int r = 0; r < columnCount; r++) {
				if (ro[f][r].contains(pointX, pointY)) {
					coords[0] = f;
					coords[1] = r;
					break;

				}

			}
		}

		return coords;
	}


	@Override
	public int[] cellCoordinates(Rect destHitRect, int page) {
		// look up the cell under the centre of the hit rect
		int[] coords = computeCellPosition(destHitRect.width() / 2 + destHitRect.left, destHitRect.height() / 2 + destHitRect.top, prefs, ((ViewGroup) homePager.findViewWithTag("View" + page)).getMeasuredHeight(), ((ViewGroup) homePager.findViewWithTag("View" + page)).getMeasuredWidth());
		return coords;
	}

    /**
     * Favourite apps list, given favAdapter by setPanelVisible.
     */
    public RecyclerView folderRecycler2;

    /**
     * Loads the installed apps on the thread pool; the results return through the loader
     * callbacks.
     */
    public void loadApps() {
        LoadAppsTask loadAppsTask = new LoadAppsTask(new WeakReference(this.getApplicationContext()));
        loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // Returns the measured page height divided by the configured row count.
    int getRowCount(ViewGroup view, Context context, SharedPreferences sp) {
        int freeRow;
        int rowCount = PrefsReader.getDesktopRowCount(context, sp);
        Display disp = getWindowManager().getDefaultDisplay();
        view.measure(disp.getWidth(), disp.getHeight());
        // getHeight is the size from the last layout, so a page not yet laid out gives 0.
        int h = view.getHeight();
        freeRow = (int) ((double) h / (double) rowCount);
        return freeRow;
    }

    /**
     * First free cell of the page tagged "View" plus page1, or null.
     */
    @Override
    public Rect getPageRect(int page1) {

        return findFreeRect ((ViewGroup) homePager.findViewWithTag("View" + page1),  getApplicationContext(), prefs);
    }

    /**
     * Adds an app to the dock in slot i and appends it to the stored dock list with a new UUID as
     * appUID; unlike addDockApp it writes to the store. The label size uses the desktop font
     * scaled by the current page, while its colour and visibility use the dock settings.
     * DockRestoreRunnable is posted after the view is added.
     */
    @SuppressLint("ClickableViewAccessibility")
    void addDockItem(Rect freeRect, ItemContainer item, int i) {

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(freeRect.width() - ScreenUtils.dpToPx(14.0F, this), RelativeLayout.LayoutParams.WRAP_CONTENT);
        String u = UUID.randomUUID().toString();
        final Animation scaleDown = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_down);
        final Animation scaleUp = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_up);
        layoutParams1.leftMargin = freeRect.left + ScreenUtils.dpToPx(7.0F, this);
        layoutParams1.topMargin = 0;
        LayoutInflater wm = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout linear = (RelativeLayout) wm.inflate(R.layout.app_horizontal, null);
        ImageView img_app_icon = linear.findViewById(R.id.img_icon_hori);
        TextView textView_label = linear.findViewById(R.id.tv_icon_hori);

        item.loadIconInto(img_app_icon);
        textView_label.setText(item.getApplable());

        if (PrefsReader.isDockLabelEnabled(this, prefs)) {

            linear.findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
        } else {
            linear.findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
        }

        img_app_icon.getLayoutParams().width = LayoutUtils.getDockIconWidth(this, prefs);
        img_app_icon.getLayoutParams().height = LayoutUtils.getDockIconHeight(this, prefs);

        Log.e("dc", "addDock: " + img_app_icon.getLayoutParams().height);
        int p = ScreenUtils.dpToPx(1);
        img_app_icon.setPadding(p, p, p, p);
        img_app_icon.requestLayout();

        textView_label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
            LayoutUtils.getDesktopFontSize(
                prefs,
                getApplicationContext(),
                getCurrentPageView().getMeasuredHeight()
            ));
        textView_label.setTextColor(Color.parseColor(PrefsReader.getDockFontColor(getApplicationContext(), prefs)));

        item.applyBadge(getApplicationContext(), img_app_icon);

        SerialDockApps serialDockApps;
        serialDockApps = LauncherDataStore.readDockApps(getApplicationContext());
        if (serialDockApps == null) {
            serialDockApps = new SerialDockApps();
        }
        if (serialDockApps.seHomePageApp == null) {
            serialDockApps.seHomePageApp = new ArrayList<>();
        }

        // The stored x and y are the slot's corner.
        item.x = freeRect.left;
        item.y = freeRect.top;
        item.textsize = (int) (textView_label.getTextSize());
        item.width = ScreenUtils.dpToPx((float) img_app_icon.getLayoutParams().width, getApplicationContext());
        item.height = ScreenUtils.dpToPx((float) img_app_icon.getLayoutParams().height, getApplicationContext());
        item.row = 0;
        item.column = i;
        item.setAppUID(u);
        item.serialNumber = item.getSerialNumber();
        linear.setTag(item);
        Log.e("refresh_dock", "Adddock name :" + item.getApplable() + "app id " + item.appUID);
        Log.e("refresh_dock", "Adddock: id " + u);
        serialDockApps.seHomePageApp.add(item);


        LauncherDataStore.writeDockApps(serialDockApps, getApplicationContext());
        linear.setOnTouchListener(new TouchAnimationListener(this, scaleDown, scaleUp));
        linear.setOnLongClickListener(new DockItemLongClickListener(this, item, u));
        linear.setOnClickListener(new LaunchItemClickListener(this, item));
        dockPage.addView(linear, layoutParams1);

        dockPage.post(new DockRestoreRunnable(this));

        YoYo.with(Techniques.ZoomIn)
            .duration(400)
            .playOn(linear);

    }

    void saveItemPosition(View view, int x, int y, PageLayout pageLayout) {

        view.clearAnimation();

        SerialHomePage serialHomePages;
        serialHomePages = LauncherDataStore.readHomePage(getApplicationContext());

        ShortcutSerializableData serShortcut;
        serShortcut = LauncherDataStore.readShortcutData(this);


        SerialFolder serFolder;
        serFolder = LauncherDataStore.readFolder(this);

        SerialWidget serWidgetHosts;
        serWidgetHosts = LauncherDataStore.readWidget(this);

        if (serialHomePages != null) {

            if (view.getTag() instanceof ItemContainer) {
                for (int i = 0; i < serialHomePages.seHomePageApp.size(); i++) {
                    if (serialHomePages.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) view.getTag()).getAppUID())) {


                        int r, c;

                        int[] i2 = pageLayout.cellIndexAt(pageLayout.cellWidth / 2 + x, pageLayout.cellHeight / 2 + y);
                        r = i2[0];
                        c = i2[1];


                        serialHomePages.seHomePageApp.get(i).row = r;
                        serialHomePages.seHomePageApp.get(i).column = c;

                        Log.e("host", "refreshing " + serialHomePages.seHomePageApp.get(i).row);
                        Log.e("host", "refreshing c " + serialHomePages.seHomePageApp.get(i).column);
                        Log.e("host", "refreshing t " + serialHomePages.seHomePageApp.get(i).lable);

                    }
                }
                LauncherDataStore.writeHomePage(serialHomePages, getApplicationContext());
            }

            if (view.getTag() instanceof ItemContainer) {
                for (int i = 0; i < serialHomePages.seHomePageApp.size(); i++) {
                    if (serialHomePages.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) view.getTag()).getAppUID())) {


                        int r, c;
                        int[] i2 = pageLayout.cellIndexAt(pageLayout.cellWidth / 2 + x, pageLayout.cellHeight / 2 + y);
                        r = i2[0];
                        c = i2[1];

                        serialHomePages.seHomePageApp.get(i).row = r;
                        serialHomePages.seHomePageApp.get(i).column = c;

                        Log.e("host", "refreshing 1" + serialHomePages.seHomePageApp.get(i).row);
                        Log.e("host", "refreshing c1 " + serialHomePages.seHomePageApp.get(i).column);
                        Log.e("host", "refreshing t1 " + serialHomePages.seHomePageApp.get(i).lable);
                    }


                }
                LauncherDataStore.writeHomePage(serialHomePages, getApplicationContext());
            }
        }


        if (serShortcut != null) {

            if (view.getTag() instanceof ShortcutPac) {
                for (int i = 0; i < serShortcut.apps.size(); i++) {
                    if (serShortcut.apps.get(i).appUID.equalsIgnoreCase(((ShortcutPac) view.getTag()).appUID)) {


                        int r, c;
                        int[] i2 = pageLayout.cellIndexAt(pageLayout.cellWidth / 2 + x, pageLayout.cellHeight / 2 + y);
                        r = i2[0];
                        c = i2[1];

                        serShortcut.apps.get(i).row = r;
                        serShortcut.apps.get(i).column = c;

                    }


                }
                LauncherDataStore.writeShortcutData(serShortcut, this);
            }
        }

        if (serFolder != null) {

            if (view instanceof FolderView) {
                Log.e("fold", "refreshSerialization: yes");
                for (int i = 0; i < serFolder.seHomePagefolder.size(); i++) {
                    if (serFolder.seHomePagefolder.get(i).id.equalsIgnoreCase(((FolderView) view.getTag()).folderId)) {


                        int r, c;
                        int[] i2 = pageLayout.cellIndexAt(pageLayout.cellWidth / 2 + x, pageLayout.cellHeight / 2 + y);
                        r = i2[0];
                        c = i2[1];
                        serFolder.seHomePagefolder.get(i).row = r;
                        serFolder.seHomePagefolder.get(i).column = c;

                    } else {
                        Log.e("fold", "refreshSerialization: id not match");
                    }


                }
                LauncherDataStore.writeFolder(serFolder, this);
            }
        }
        if (serWidgetHosts != null) {
            Log.e("host", "refreshSerialization: not null");
            if (view instanceof LongPressWidgetHostView) {
                Log.e("host", "refreshSerialization: yes");
                for (int i = 0; i < serWidgetHosts.widgetSetteds.size(); i++) {


                    if (serWidgetHosts.widgetSetteds.get(i).widgetHostId == ((LongPressWidgetHostView) view.getTag()).pageNum) {


                        serWidgetHosts.widgetSetteds.get(i).left = x;
                        serWidgetHosts.widgetSetteds.get(i).top = y;
                    } else {
                        Log.e("host", "refreshSerialization: id not match");

                    }
                }

                LauncherDataStore.writeWidget(serWidgetHosts, this);
            }
        }


    }

    @Override
    public void hide(View v, View anchorView, Rect anchorRect,
                     int dir, int width, int height) {
        showPopupWindow(v, anchorView, anchorRect, dir, width, height);
    }

    void showPopup(View v, View anchorView, Rect anchorRect,
                   int dir, int width, int height, AdView adView) {
        if (anchorView == null) {
            LayoutUtils.popupWindow = new PopupWindow(v, width, height, false);

            if (dir == 2) {
                LayoutUtils.setOverlayActive(true);
            }

            v.setPadding(10, 10, 10, 10);
            LayoutUtils.popupWindow.setAnimationStyle(R.style.PopupAnimation_updown);
            LayoutUtils.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LayoutUtils.popupWindow.setElevation(20);
            }
            LayoutUtils.popupWindow.setOnDismissListener(new WidgetResizeDismissListener(this,adView,dir));
            LayoutUtils.popupWindow.setOutsideTouchable(true);

            switch (dir) {

                case 0: {
                    LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
                    break;
                }

                case 1: {
                    LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                }
                case 2: {
                    LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    break;
                }


            }
        } else {

                v.setPadding(10, 10, 10, 10);
                LayoutUtils.popupWindow = new PopupWindow(v, width, height, false);
                LayoutUtils.popupWindow.setAnimationStyle(R.style.PopupAnimation);
                LayoutUtils.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LayoutUtils.popupWindow.setElevation(20);
                }
                LayoutUtils.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                LayoutUtils.popupWindow.setOutsideTouchable(true);
                LayoutUtils.popupWindow.setOnDismissListener(new PopupDismissListener(this, adView, anchorView, v));
                Display disp = getWindowManager().getDefaultDisplay();
                int wCount = disp.getWidth();
                int hCount = disp.getHeight();
                v.measure(wCount, hCount);

                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();

                switch (dir) {

                    case 1: {
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4,
                                ScreenUtils.dpToPx(20.0F, getApplicationContext()) + (anchorView.getHeight() / 2 + anchorRect.bottom));
                        break;
                    }
                    case 2: {
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4, anchorRect.top - h - ScreenUtils.dpToPx(20.0F, getApplicationContext()));

                        break;
                    }
                    case 3: {
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4, anchorRect.top - h / 2);
                        break;
                    }

                    case 4: {
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 10, anchorRect.top - h - ScreenUtils.dpToPx(20.0F, getApplicationContext()));
                        break;
                    }
                    case 5: {
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, bottomLayout2.getHeight());
                        break;
                    }
                    default:
                        break;
                }

            try {
                if (v.findViewById(R.id.option_pop) != null) {
                    YoYo.with(Techniques.ZoomIn)
                            .duration(300)
                            .playOn(v.findViewById(R.id.option_pop));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

            rootLayout.post(new HomeDimRunnable(this));

        }

    @Override
    public void bindItemView(View view, ItemContainer itemContainer) {
        // The lock check runs first. The app launches only when lockAppIfNeeded returns false.
        // As in onItemClicked, the app is recorded as recent either way.
        if (!lockAppIfNeeded(itemContainer, view)) {
            launchApp2(itemContainer, view);
        }
        addRecentApp(itemContainer);
    }

    @Override
    public void onFoldersLoaded(ArrayList folders) {
        boolean b = prefs.getBoolean("firstTimeApp", false);


        if (!b) {


            populateGrid(getCurrentPageView(),
                    homePager.getMeasuredWidth(), homePager.getMeasuredHeight(), getApplicationContext(),
                    prefs, (ArrayList) folders.get(0), (ArrayList) folders.get(1));

        }


    }

    void saveContacts(List selectedResults) {
        ArrayList<ContactContainer> contactContainers = new ArrayList<>();


        for (int i = 0; i < selectedResults.size(); i++) {

            contactContainers.add(new ContactContainer(((ContactResult) selectedResults.get(i)).getDisplayName(),
                ((ContactResult) selectedResults.get(i)).getPhoto(),
                ((ContactResult) selectedResults.get(i)).getThumbnail(),
                ((ContactResult) selectedResults.get(i)).isStarred(),
                ((ContactResult) selectedResults.get(i)).getEmails(),
                ((RxContacts.PhoneNumber) ((ContactResult) selectedResults.get(i)).getPhoneNumbers().get(0)).getNumber(),
                ((ContactResult) selectedResults.get(i)).getContactID()));

        }

        SerializedFavContact serializedFavContact = LauncherDataStore.readFavContact(getApplicationContext());
        if (serializedFavContact == null)
            serializedFavContact = new SerializedFavContact();

        if (serializedFavContact.sefavcontact == null)
            serializedFavContact.sefavcontact = new ArrayList<>();


        else {
            ((ArrayList) serializedFavContact.sefavcontact).clear();
        }
        ((ArrayList) serializedFavContact.sefavcontact).addAll(contactContainers);


        LauncherDataStore.writeFavContact(serializedFavContact, getApplicationContext());
        contactContainers.add(new ContactContainer("+", null, null, false, null, null, null));
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(contactContainers);
            contactAdapter.setParentView(cardListener);
            contactRecycler.setAdapter(contactAdapter);

        } else {
            contactAdapter.setItems(contactContainers);
             contactAdapter.notifyDataSetChanged();
        }


    }

    public void refreshDockIcons(Map notified, Set appNotifCounts, Context context) {

        if (dockPage != null) {
            int childCount = dockPage.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = dockPage.getChildAt(i);
                if (child == null || child.getTag() == null)
                    continue;

                if (child.getTag() instanceof ItemContainer) {
                    ItemContainer tracker = (ItemContainer) child.getTag();
                    NotificationKey key = new NotificationKey(null, null);
                    key.refresh(tracker, getApplicationContext());

                    if (appNotifCounts.contains(key)) {
                        tracker.setBadgeInfo((GroupEntry) notified.get(NotificationKey.fromContainer(tracker, context)));
                        tracker.applyBadge(getApplicationContext(), child.findViewById(R.id.img_icon_hori));
                    }

                }
            }
        }

    }

    public void enableSearch(boolean setEnable) {
        editing = true;

        if (setEnable) {
            searchView.clearFocus();

        }

        searchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(this));

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    public void loadDockApps() {
        Log.e("ddock", "dataDock:ent 0 ");
        long time = System.currentTimeMillis();
        SerialDockApps serialDockApps = LauncherDataStore.readDockApps(getApplicationContext());
        if (serialDockApps == null) {
            if (pendingItems != null) {
                pendingItems.clear();
            } else {
                pendingItems = new ArrayList();
            }
            Log.e("ddock", "dataDock:ent ");
            boolean b = false;
            // Picks follow the installed-app order, not the order of defaultAppNames. Each name is
            // listed once, so an app is added once.
            for (ItemContainer tracker : (ArrayList<ItemContainer>) AppManager.getInstance2().getAppCategories(getApplicationContext()).copyWithoutIcons()) {
                Log.e("ddock", tracker.getUserHandle(getApplicationContext()) == null ?
                    "dataDock: user null " : "dataDock: user not null ");
                for (String defaultAppName : defaultAppNames) {
                    if (tracker.getApplable().equalsIgnoreCase(defaultAppName)) {

                        pendingItems.add(new ItemContainer(tracker.appname, tracker.packagename, tracker.getApplable(),
                                tracker.getUserHandle(getApplicationContext())));
                        if (pendingItems.size() == currentPage2) {
                            b = true;
                            break;
                        }
                    }
                }
                if (b)
                    break;

            }
        } else {
            Log.e("ddock", "dataDock:ent 1 ");

            for (ItemContainer t : serialDockApps.seHomePageApp) {
                if (pendingItems == null) {
                    pendingItems = new ArrayList();
                }
                pendingItems.add(new ItemContainer(t.appname, t.packagename, t.getApplable(),
                        t.getUserHandle(getApplicationContext())));
            }
        }

        long endTime = System.currentTimeMillis();
        Log.e("timeshow", "dock takes " + (endTime - time) + "ms");
    }

    void startActivitySafely(Intent i) {
        if (i != null) {
            try {
                startActivityForResult(i, 700);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void showPopupAbove(View v, View anchorView, Rect anchorRect, int dir, int width, int height) {

        v.setPadding(10, 10, 10, 10);
        LayoutUtils.secondaryPopupWindow = new PopupWindow(v, width, height, false);
        LayoutUtils.secondaryPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        LayoutUtils.secondaryPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LayoutUtils.secondaryPopupWindow.setElevation(20);
        }
        LayoutUtils.secondaryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        LayoutUtils.secondaryPopupWindow.setOutsideTouchable(true);
        LayoutUtils.secondaryPopupWindow.setOnDismissListener(new FolderDismissListener(this, anchorView, v));
        Display disp = getWindowManager().getDefaultDisplay();
        int wCount = disp.getWidth();
        int hCount = disp.getHeight();
        v.measure(wCount, hCount);

        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();

        switch (dir) {

            case 1: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4,
                        ScreenUtils.dpToPx(20.0F, getApplicationContext()) + (anchorView.getHeight() / 2 + anchorRect.bottom));
                break;
            }
            case 2: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4,
                        anchorRect.top - h - ScreenUtils.dpToPx(20.0F, getApplicationContext()));

                break;
            }
            case 3: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4, anchorRect.top - h / 2);
                break;
            }

            case 4: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 10,
                        anchorRect.top - h - ScreenUtils.dpToPx(20.0F, getApplicationContext()));
                break;
            }
            case 5: {

                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, bottomLayout2.getHeight());
                break;
            }
            default:
                break;
        }

        try {
            if (v.findViewById(R.id.option_pop) != null) {
                YoYo.with(Techniques.ZoomIn)
                        .duration(300)
                        .playOn(v.findViewById(R.id.option_pop));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean sharedStateFlag;
    static boolean resetFlag = false;
    static boolean updateFlag;
    static boolean refreshFlag;
    public RecentMediaPagerAdapter mediaPagerAdapter;
    public RecyclerView recyclerView;
    public ViewPager secondaryPager;
    public LinearLayout mainLayout;

    @Override
    public void onItemHovered(final View view, final ItemContainer product) {
        final int[] array = new int[2];
        view.getLocationOnScreen(array);
        final Rect rect = new Rect(array[0], array[1], array[0] + view.getWidth(), GridMath.offsetByViewHeight(view, 2, array[1]));
        if (view.startDrag(null, new WidgetDragShadowBuilder(view), view, 0)) {
            final SlidingUpPanelLayout slidingPanel = this.slidingPanel;
            if (slidingPanel != null && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                final Bitmap iconBitmap = LayoutUtils.drawableToBitmap(product.getIcon(this.getApplicationContext()));
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, ScreenUtils.dpToPx(50.0f, this.getApplicationContext()), ScreenUtils.dpToPx(50.0f, this.getApplicationContext()), false);
                final Context applicationContext = this.getApplicationContext();
                final Bitmap dragBitmap = IconEffects.blur(scaledBitmap, this.getApplicationContext());
                final int left = rect.left;
                final int top = rect.top;
                final ViewPager pager = this.homePager;
                final PageLayout pageLayout = new PageLayout(applicationContext, dragBitmap, left, top, false, view.getWidth(), view.getHeight(), (ViewGroup) GridMath.findPageView(this.homePager, GridMath.newBuilder("View"), pager), false, this);
                final RelativeLayout relativeLayout = this.rootLayout;
                relativeLayout.addView(pageLayout, new RelativeLayout.LayoutParams(this.homePager.getMeasuredWidth(), this.homePager.getMeasuredHeight()));
                pageLayout.setOnDragListener(new ItemDragListener(pageLayout, true, product, rect, false, rect, this));
                final RelativeLayout dockPage = this.dockPage;
                final Rect rect2 = rect;
                final int left2 = rect2.left;
                final int top2 = rect2.top;
                final int width = rect2.width();
                final int height = rect2.height();
                dockPage.setOnDragListener(new HomeDragListener(this, left2, top2, false, width, height, this.dockPage, false, true, rect));
            }
        }
        final View widgetLayout = View.inflate(this, app.drararen.R.layout.popup_w_l_widget, null);
        this.showShortcutPopup(product, widgetLayout);
        product.loadIconInto((ImageView) widgetLayout.findViewById(app.drararen.R.id.icon_pp));
        widgetLayout.findViewById(app.drararen.R.id.hide_application).setOnClickListener(new HideAppClickListener(this, product));
        widgetLayout.findViewById(app.drararen.R.id.information).setOnClickListener(new HomePopupAppDetailsClickListener(this, product));
        widgetLayout.findViewById(app.drararen.R.id.edit_cat).setVisibility(View.VISIBLE);
        widgetLayout.findViewById(app.drararen.R.id.edit_cat).setOnClickListener(new EditCategoryClickListener(this, product, rect));
        widgetLayout.findViewById(app.drararen.R.id.uninstall).setOnClickListener(new DeleteAppClickListener(this, product));
        final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        // Show below the item in the upper half of the screen, above it otherwise
        final int position = (rect.top < point.y / 2) ? 1 : 2;
        this.showPopupWindow(widgetLayout, view, rect, position, -2, -2);
    }

    public void removeItem(final ItemContainer item) {
        this.addRecentApp(item);
    }

    public void launchApp2(final ItemContainer container, final View view) {
        final ComponentName targetComponent = new ComponentName(container.getPackagename(), container.getAppname());
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                final LauncherApps launcherApps = (LauncherApps) this.getSystemService("launcherapps");
                Rect rect = null;
                Bundle bundle;
                if (Build.VERSION.SDK_INT >= 23) {
                    final View viewById = view.findViewById(app.drararen.R.id.img_icon_hori);
                    if (viewById != null) {
                        rect = this.getViewRect(viewById);
                        bundle = ActivityOptions.makeClipRevealAnimation(viewById, 0, 0, viewById.getMeasuredWidth(), viewById.getMeasuredHeight()).toBundle();
                    }
                    else {
                        bundle = null;
                    }
                }
                else {
                    bundle = null;
                }
                launcherApps.startMainActivity(targetComponent, container.getUserHandle(this.getApplicationContext()).getUser(), rect, bundle);
            }
            else {
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setComponent(targetComponent);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (Build.VERSION.SDK_INT >= 18) {
                    intent.setSourceBounds(this.getViewRect(view));
                }
                this.startActivity(intent);
            }
        }
        catch (SecurityException ex) {}
        catch (ActivityNotFoundException ex2) {}
        catch (NullPointerException ex3) {}
    }

    /**
     * hexCode goes to Color.parseColor for every matching child, so a malformed code throws
     * IllegalArgumentException on the first label. Every entry in pageLayouts must be a
     * HomeScreenPageLayout.
     */
    public void setWorkspaceLabelColor(final String hexCode) {
        for (int size = this.pageLayouts.size(), i = 0; i < size; ++i) {
            for (int j = 0; j < ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildCount(); ++j) {
                if (((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j) != null && ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() != null && (((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ItemContainer || ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof FolderView || ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ShortcutPac)) {
                    if (((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ShortcutPac) {
                        ((TextView) ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).findViewById(app.drararen.R.id.tv_icon_hori)).setTextColor(Color.parseColor(hexCode));
                    }
                    if (((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ItemContainer) {
                        ((TextView) ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).findViewById(app.drararen.R.id.tv_icon_hori)).setTextColor(Color.parseColor(hexCode));
                    }
                    if (((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof FolderView) {
                        ((TextView) ((HomeScreenPageLayout) this.pageLayouts.get(i)).getChildAt(j).findViewById(app.drararen.R.id.name_folder)).setTextColor(Color.parseColor(hexCode));
                    }
                }
            }
        }
    }

    @Override
    public void onWidgetsLoaded(ArrayList list) {
        onAppsLoaded2(list);
    }

    void setSelectedContacts(final List list) {
        if (this.favoriteNames != null) {
            this.favoriteNames = new String[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                this.favoriteNames[i] = ((ContactResult) list.get(i)).getContactID();
            }
        }
    }

    public void setPanelVisible(boolean visible) {
        if (visible) {
            final LinearLayout folderLayout = this.folderLayout;
            if (folderLayout != null) {
                folderLayout.setVisibility(View.VISIBLE);
            }
            final InstalledItemAdapter adapter = this.favAdapter;
            if (adapter != null) {
                final RecyclerView folderRecycler2 = this.folderRecycler2;
                if (folderRecycler2 != null) {
                    folderRecycler2.setAdapter(adapter);
                }
            }
        }
        else {
            final LinearLayout folderLayout2 = this.folderLayout;
            if (folderLayout2 != null) {
                folderLayout2.setVisibility(View.GONE);
            }
            final RecyclerView folderRecycler3 = this.folderRecycler2;
            if (folderRecycler3 != null) {
                folderRecycler3.setAdapter((RecyclerView.Adapter) null);
            }
        }
    }

    public void dismissSecondaryPopup() {
        if (LayoutUtils.secondaryPopupWindow != null) {
            LayoutUtils.secondaryPopupWindow.dismiss();
            LayoutUtils.secondaryPopupWindow = null;
        }
    }

    public void setViewMode(final int mode) {
        if (mode == 0) {
            if (this.mediaPager.getAdapter() == null || this.mediaPagerAdapter == null) {
                this.bottomBar.setVisibility(View.GONE);
                this.mediaPager.setVisibility(View.VISIBLE);
                this.mediaModel = new RecentPhotosFragment();
                this.gridAdapter = new RecentVideosFragment();
                this.mediaPagerAdapter = new RecentMediaPagerAdapter(this, this.getSupportFragmentManager());
                this.mediaPager.setAdapter(this.mediaPagerAdapter);
                this.mediaPager.setOffscreenPageLimit(2);
            }
        }
        else {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.mediaPager.setVisibility(View.GONE);
        }
    }

    void startIntentForResult(final Intent intent) {
        if (intent != null) {
            try {
                this.startActivityForResult(intent, 770);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    void showPopupWindow(final View contentView, final View anchorView, final Rect rect, final int y, final int width, final int height) {
        if (anchorView == null) {
            LayoutUtils.popupWindow = new PopupWindow(contentView, width, height, false);
            if (y == 2) {
                LayoutUtils.setOverlayActive(true);
            }
            contentView.setPadding(10, 10, 10, 10);
            LayoutUtils.popupWindow.setAnimationStyle(app.drararen.R.style.PopupAnimation_updown);
            LayoutUtils.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (Build.VERSION.SDK_INT >= 21) {
                LayoutUtils.popupWindow.setElevation(20.0f);
            }
            LayoutUtils.popupWindow.setOnDismissListener(new UnanchoredPopupDismissListener(this, y));
            LayoutUtils.popupWindow.setOutsideTouchable(true);
            switch (y) {
                case 0: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 48, 0, 0);
                    break;
                }
                case 1: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 17, 0, 0);
                    break;
                }
                case 2: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 80, 0, 0);
                    break;
                }
            }
        }
        else {
            contentView.setPadding(10, 10, 10, 10);
            LayoutUtils.popupWindow = new PopupWindow(contentView, width, height, false);
            LayoutUtils.popupWindow.setAnimationStyle(app.drararen.R.style.PopupAnimation);
            LayoutUtils.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (Build.VERSION.SDK_INT >= 21) {
                LayoutUtils.popupWindow.setElevation(20.0f);
            }
            LayoutUtils.popupWindow.setSoftInputMode(4);
            LayoutUtils.popupWindow.setOutsideTouchable(true);
            LayoutUtils.popupWindow.setOnDismissListener(new FolderDismissListener(this, anchorView, contentView));
            final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
            contentView.measure(defaultDisplay.getWidth(), defaultDisplay.getHeight());
            switch (y) {
                case 1: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, rect.left - contentView.getMeasuredWidth() / 4, GridMath.offsetByViewHeight(anchorView, 2, rect.bottom) + ScreenUtils.dpToPx(20.0f, this.getApplicationContext()));
                    break;
                }
                case 2: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, rect.left - contentView.getMeasuredWidth() / 4, rect.top - contentView.getMeasuredHeight() - ScreenUtils.dpToPx(20.0f, this.getApplicationContext()));
                    break;
                }
                case 3: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, rect.left - contentView.getMeasuredWidth() / 4, rect.top - contentView.getMeasuredHeight() / 2);
                    break;
                }
                case 4: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, 10, rect.top - contentView.getMeasuredHeight() - ScreenUtils.dpToPx(20.0f, this.getApplicationContext()));
                    break;
                }
                case 5: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, 0, this.bottomLayout2.getHeight());
                    break;
                }
            }
            try {
                if (contentView.findViewById(app.drararen.R.id.option_pop) != null) {
                    YoYo.with(Techniques.ZoomIn).duration(300L).playOn(contentView.findViewById(app.drararen.R.id.option_pop));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.rootLayout.post(new HomeFadeRunnable(this));
    }

    public void setDockLabelColor(final String hexCode) {
        for (int childCount = this.dockPage.getChildCount(), i = 0; i < childCount; ++i) {
            if (this.dockPage.getChildAt(i) != null && this.dockPage.getChildAt(i).getTag() != null && this.dockPage.getChildAt(i).getTag() instanceof ItemContainer) {
                ((TextView) this.dockPage.getChildAt(i).findViewById(app.drararen.R.id.tv_icon_hori)).setTextColor(Color.parseColor(hexCode));
            }
        }
    }

    @Override
    public void onAppsLoaded(final ArrayList list) {
        this.getApplicationContext();
        this.loadNewApplications(list);
    }

    public void setDrawerVisible(final boolean b) {
        // The side drawer's contacts page can come before the quick drawer's page; that page
        // applies the setting again when it is built.
        if (this.drawerContainer == null) {
            return;
        }
        if (b) {
            this.drawerContainer.setVisibility(View.VISIBLE);
            final ContactAdapter contactAdapter = this.contactAdapter;
            if (contactAdapter != null) {
                this.dockRecycler.setAdapter(contactAdapter);
            }
        }
        else {
            this.drawerContainer.setVisibility(View.GONE);
            this.dockRecycler.setAdapter((RecyclerView.Adapter) null);
        }
    }

    public void dismissAllPopups() {
        if (LayoutUtils.popupWindow != null) {
            LayoutUtils.popupWindow.dismiss();
            LayoutUtils.popupWindow = null;
        }
        if (LayoutUtils.secondaryPopupWindow != null) {
            LayoutUtils.secondaryPopupWindow.dismiss();
            LayoutUtils.secondaryPopupWindow = null;
        }
        LayoutUtils.setOverlayActive(false);
    }

    @Override
    public int getItemCount() {
        if (this.overlayLayout != null) {
            return this.overlayLayout.getVisibility();
        }
        return 8;
    }

    /**
     * 0 clears the transformer and what the last one left on the pages. 1 to 16 each install a
     * different transformer. Any other value returns early and keeps the current one.
     */
    public void setPageTransition(final int n) {
        ViewPager viewPager = null;
        switch (n) {
            default: {
                return;
            }
            case 0: {
                for (Object page : this.pageLayouts) {
                    new DefaultTransformer().transformPage((View) page, 0);
                    ((View) page).setEnabled(true);
                }
                viewPager = this.homePager;
                break;
            }
            case 1: {
                this.homePager.setPageTransformer(true, new DefaultTransformer()::transformPage);
                return;
            }
            case 2: {
                this.homePager.setPageTransformer(true, new AccordionTransformer()::transformPage);
                return;
            }
            case 3: {
                this.homePager.setPageTransformer(true, new BackgroundToForegroundTransformer()::transformPage);
                return;
            }
            case 4: {
                this.homePager.setPageTransformer(true, new CubeInTransformer()::transformPage);
                return;
            }
            case 5: {
                this.homePager.setPageTransformer(true, new CubeOutTransformer()::transformPage);
                return;
            }
            case 6: {
                this.homePager.setPageTransformer(true, new DepthPageTransformer()::transformPage);
                return;
            }
            case 7: {
                this.homePager.setPageTransformer(true, new DrawerTransformer()::transformPage);
                return;
            }
            case 8: {
                this.homePager.setPageTransformer(true, new FlipHorizontalTransformer()::transformPage);
                return;
            }
            case 9: {
                this.homePager.setPageTransformer(true, new FlipVerticalTransformer()::transformPage);
                return;
            }
            case 10: {
                this.homePager.setPageTransformer(true, new ForegroundToBackgroundTransformer()::transformPage);
                return;
            }
            case 11: {
                this.homePager.setPageTransformer(true, new RotateDownTransformer()::transformPage);
                return;
            }
            case 12: {
                this.homePager.setPageTransformer(true, new RotateUpTransformer()::transformPage);
                return;
            }
            case 13: {
                this.homePager.setPageTransformer(true, new ScaleInOutTransformer()::transformPage);
                return;
            }
            case 14: {
                this.homePager.setPageTransformer(true, new TabletTransformer()::transformPage);
                return;
            }
            case 15: {
                this.homePager.setPageTransformer(true, new ZoomInTransformer()::transformPage);
                return;
            }
            case 16: {
                this.homePager.setPageTransformer(true, new ZoomOutSlideTransformer()::transformPage);
                return;
            }
        }
        viewPager.setPageTransformer(true, null);
    }

    public void installShortcut(final Intent intent) {
        final Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) intent.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
        Bitmap iconBitmap = (Bitmap) intent.getParcelableExtra("android.intent.extra.shortcut.ICON");
        final String stringExtra = intent.getStringExtra("android.intent.extra.shortcut.NAME");
        final Intent intent2 = (Intent) intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        if (iconBitmap == null && shortcutIconResource != null) {
            Resources resourcesForApplication;
            try {
                resourcesForApplication = this.getPackageManager().getResourcesForApplication(shortcutIconResource.packageName);
            }
            catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                resourcesForApplication = null;
            }
            if (resourcesForApplication != null) {
                final int identifier = resourcesForApplication.getIdentifier(shortcutIconResource.resourceName, null, null);
                if (resourcesForApplication.getDrawable(identifier) instanceof StateListDrawable) {
                    iconBitmap = LayoutUtils.drawableToBitmap(((StateListDrawable) resourcesForApplication.getDrawable(identifier)).getCurrent());
                }
                else if (resourcesForApplication.getDrawable(identifier) instanceof BitmapDrawable) {
                    iconBitmap = ((BitmapDrawable) resourcesForApplication.getDrawable(identifier)).getBitmap();
                }
                else {
                    iconBitmap = LayoutUtils.drawableToBitmap(resourcesForApplication.getDrawable(identifier));
                }
            }
        }
        if (stringExtra != null && intent2 != null && iconBitmap != null) {
            ShortcutSerializableData shortcutData;
            if ((shortcutData = LauncherDataStore.readShortcutData(this)) == null) {
                shortcutData = new ShortcutSerializableData();
            }
            if (shortcutData.apps == null) {
                shortcutData.apps = new ArrayList<>();
            }
            final ViewPager pager = this.homePager;
            final Rect freeRect = this.findFreeRect((RelativeLayout) GridMath.findPageView(this.homePager, GridMath.newBuilder("View"), pager), this, this.prefs);
            final int[] computeCellPosition = this.computeCellPosition(GridMath.offsetByRectWidth(freeRect, 2, freeRect.left), GridMath.offsetByRectHeight(freeRect, 2, freeRect.top), this.prefs, this.homePager.getHeight(), this.homePager.getWidth());
            final int row = computeCellPosition[0];
            final int column = computeCellPosition[1];
            final ViewPager pager2 = this.homePager;
            final Rect cellRect = LayoutUtils.computeRect(row, column, (RelativeLayout) GridMath.findPageView(this.homePager, GridMath.newBuilder("View"), pager2), this.prefs, this.homePager.getWidth(), this.homePager.getHeight());
            if (cellRect != null) {
                final ShortcutPac shortcut = new ShortcutPac();
                final String string = UUID.randomUUID().toString();
                final int left = cellRect.left + 7;
                final int top = cellRect.top + 7;
                shortcut.x = left;
                shortcut.y = top;
                shortcut.row = computeCellPosition[0];
                shortcut.column = computeCellPosition[1];
                shortcut.URI = intent2.toUri(0);
                shortcut.label = stringExtra;
                shortcut.icon = iconBitmap;
                shortcut.appUID = string;
                shortcut.pageNum = this.homePager.getCurrentItem();
                shortcut.setAppInfo(this.getApplicationInfo());
                shortcutData.apps.add(shortcut);
                final ViewPager pager3 = this.homePager;
                shortcut.addToPage((RelativeLayout) GridMath.findPageView(this.homePager, GridMath.newBuilder("View"), pager3), shortcutData, this.homePager.getCurrentItem(), cellRect, this);
                LauncherDataStore.writeShortcutData(shortcutData, this);
            }
        }
    }

    public void purchaseProduct(final String productId) {
        // When the client is ready, details for a single in-app product are requested and handled
        // by BillingQueryListener.
        if (this.billingClient.isReady()) {
            final SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
            paramsBuilder.setSkusList(Arrays.asList(productId));
            paramsBuilder.setType("inapp");
            this.billingClient.querySkuDetailsAsync(paramsBuilder.build(), new BillingQueryListener(this));
            return;
        }
        this.connectBilling();
        Toast.makeText(this.getApplicationContext(), "Billing Client Not Ready", Toast.LENGTH_SHORT).show();
    }


    public static boolean isLocked = false;
    public LinearLayout bottomLayout4;
    RecyclerView secondaryRecycler;
    LinearLayout dialogLayout;
    float dragOffset = 0.0F;

    // contacts.get(0) holds the favourite apps, contacts.get(1) the apps for the drawer
    public void loadNewApplications(ArrayList contacts) {
        Log.e("initUI", "initUI:loadnewApp ");

        if (appDrawerAdapter == null || appDrawerRecycler.getAdapter() == null) {

            appDrawerAdapter = new NewInstalledAdapter((List) contacts.get(1), this, this);
            if (appDrawerRecycler != null) {
                Log.e("initUI", "loadNewApplications: recy not null");
            } else {
                Log.e("initUI", "loadNewApplications: recy null");
            }
            appDrawerRecycler.setAdapter(appDrawerAdapter);

            setRecentAppsVisible(PrefsReader.isQuickLastEnabled(getApplicationContext(), prefs));

        } else {

            appDrawerAdapter.setItems((List) contacts.get(1));
            appDrawerRecycler.getRecycledViewPool().clear();

            appDrawerAdapter.notifyDataSetChanged();

            appDrawerRecycler.scrollToPosition(0);

        }

        if (((ArrayList) contacts.get(0)).size() > 0) {

            if (favAdapter == null) {

                this.favAdapter = new InstalledItemAdapter((ArrayList) contacts.get(0), this, getResources().getDrawable(R.drawable.add_white_foreground));
                favoritesRecycler.setAdapter(favAdapter);
                setPanelVisible(PrefsReader.isQuickFavEnabled(getApplicationContext(), prefs));

            } else {
                favAdapter.setItems((List) contacts.get(0));

                favAdapter.notifyDataSetChanged();
            }

            SerializeFavApps serializedAppInfo = LauncherDataStore.readFavApps(getApplicationContext());
            if (serializedAppInfo == null) {
                serializedAppInfo = new SerializeFavApps();
            }
            if (serializedAppInfo.sefavApp == null) {
                serializedAppInfo.sefavApp = new ArrayList();
            } else {
                serializedAppInfo.sefavApp.clear();

            }
            serializedAppInfo.sefavApp.addAll((ArrayList) contacts.get(0));

            LauncherDataStore.writeFavApps(serializedAppInfo, getApplicationContext());
        }
    }
    public void setRecentAppsVisible(boolean visible) {
      if (visible) {
          if (lockLayout != null)
                lockLayout.setVisibility(View.VISIBLE);
            if(appDrawerAdapter != null) {
                if(recentRecycler != null)
                    recentRecycler.setAdapter(appDrawerAdapter);
            }
        } else {
            if (lockLayout != null)
                lockLayout.setVisibility(View.GONE);
            if ( recentRecycler != null)
                recentRecycler.setAdapter((RecyclerView.Adapter) null);
        }

    }



    @Override
    public void onRefresh2() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
                popupBuilder.setCancelable(true);
                popupBuilder.setTitle("Permission necessary");
                popupBuilder.setMessage("To show contact here .Read contact permission is necessary");
                popupBuilder.setPositiveButton(android.R.string.yes, new ContactsPermissionListenerAlt(this));
                popupBuilder.create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 9000);
            }

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
                popupBuilder.setCancelable(true);
                popupBuilder.setTitle("Permission necessary");
                popupBuilder.setMessage("To call this permission is necessary");
                popupBuilder.setPositiveButton(android.R.string.yes, new CallPhonePermissionListener(this));
                popupBuilder.create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2020);
            }

        }

    }

    public void setPageTransition2(int type) {
        if(appsPager == null || categoryPager == null )
            return;
        switch (type) {
            case 0:
                appsPager.setPageTransformer(true, null);
                categoryPager.setPageTransformer(true, null);

                break;
            case 1:
                appsPager.setPageTransformer(true, new DefaultTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new DefaultTransformer()::transformPage);
                break;
            case 2:
                appsPager.setPageTransformer(true, new AccordionTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new AccordionTransformer()::transformPage);
                break;
            case 3:
                appsPager.setPageTransformer(true, new BackgroundToForegroundTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new BackgroundToForegroundTransformer()::transformPage);
                break;
            case 4:
                appsPager.setPageTransformer(true, new CubeInTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new CubeInTransformer()::transformPage);
                break;
            case 5:
                appsPager.setPageTransformer(true, new CubeOutTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new CubeOutTransformer()::transformPage);
                break;
            case 6:
                appsPager.setPageTransformer(true, new DepthPageTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new DepthPageTransformer()::transformPage);
                break;
            case 7:
                appsPager.setPageTransformer(true, new DrawerTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new DrawerTransformer()::transformPage);
                break;
            case 8:
                appsPager.setPageTransformer(true, new FlipHorizontalTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new FlipHorizontalTransformer()::transformPage);
                break;
            case 9:
                appsPager.setPageTransformer(true, new FlipVerticalTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new FlipVerticalTransformer()::transformPage);
                break;
            case 10:
                appsPager.setPageTransformer(true, new ForegroundToBackgroundTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new ForegroundToBackgroundTransformer()::transformPage);
                break;
            case 11:
                appsPager.setPageTransformer(true, new RotateDownTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new RotateDownTransformer()::transformPage);
                break;
            case 12:
                appsPager.setPageTransformer(true, new RotateUpTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new RotateUpTransformer()::transformPage);
                break;
            case 13:
                appsPager.setPageTransformer(true, new ScaleInOutTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new ScaleInOutTransformer()::transformPage);
                break;
            case 14:
                appsPager.setPageTransformer(true, new TabletTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new TabletTransformer()::transformPage);
                break;
            case 15:
                appsPager.setPageTransformer(true, new ZoomInTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new ZoomInTransformer()::transformPage);
                break;
            case 16:
                appsPager.setPageTransformer(true, new ZoomOutSlideTransformer()::transformPage);
                categoryPager.setPageTransformer(true, new ZoomOutSlideTransformer()::transformPage);
                break;
        }
    }

    public void addShortcut(Intent data) {
        Intent.ShortcutIconResource iconRes = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        String title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Intent intent2 = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (icon == null && iconRes != null) {
            Resources resources = null;
            try {
                resources = this.getPackageManager().getResourcesForApplication(iconRes.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (resources != null) {
                int id = resources.getIdentifier(iconRes.resourceName, null, null);

                Drawable drawable = null;
                if (resources.getDrawable(id) instanceof StateListDrawable) {
                    drawable = ((StateListDrawable) resources.getDrawable(id)).getCurrent();
                    icon = LayoutUtils.drawableToBitmap(drawable);
                } else if (resources.getDrawable(id) instanceof BitmapDrawable) {
                    icon = ((BitmapDrawable) resources.getDrawable(id)).getBitmap();
                } else {
                    icon = LayoutUtils.drawableToBitmap(resources.getDrawable(id));
                }
            }

        }
        if (title != null && intent2 != null && icon != null) {
            findViewById(R.id.add_quick_short).setVisibility(View.GONE);
            findViewById(R.id.recycle_shortcut_quick).setVisibility(View.VISIBLE);
            String unqueID = UUID.randomUUID().toString();
            if (adapterHolder == null) {
                ArrayList contListtt = new ArrayList();
                contListtt.add(new ShortcutContainer(icon, intent2.toUri(0), title, unqueID));
                contListtt.add(new ShortcutContainer(LayoutUtils.drawableToBitmap(getResources().getDrawable(R.drawable.add_white_foreground)), null, null, null));
                adapterHolder = new RecentAppsAdapter(contListtt, this, this, getApplicationContext());
                folderRecycler.setAdapter(adapterHolder);

            } else {
                adapterHolder.items.add(0, new ShortcutContainer(icon, intent2.toUri(0), title, unqueID));
                adapterHolder.notifyItemInserted(0);
                if (adapterHolder.items.size() >= 5) {
                    QuickShortcutSerializableData shortLIst = LauncherDataStore.readQuickShortcutData(this);
                    if (shortLIst != null) {
                        for (int i = 0; i < shortLIst.apps.size(); i++) {
                            if (((ShortcutContainer) adapterHolder.items.get(adapterHolder.items.size() - 1)).appUID != null) {
                                if (((ShortcutPac) shortLIst.apps.get(i)).appUID.equalsIgnoreCase(((ShortcutContainer) adapterHolder.items.get(adapterHolder.items.size() - 1)).appUID)) {
                                    ((ShortcutPac) shortLIst.apps.get(i)).deleteIcon();
                                    shortLIst.apps.remove(i);
                                    i--;
                                }
                            }
                        }
                        LauncherDataStore.writeQuickShortcutData(shortLIst, this);
                    }
                    adapterHolder.items.remove(adapterHolder.items.size() - 1);
                    adapterHolder.notifyDataSetChanged();
                }
            }
            QuickShortcutSerializableData shortLIst = LauncherDataStore.readQuickShortcutData(this);
            if (shortLIst == null) {
                shortLIst = new QuickShortcutSerializableData();
            }
            if (shortLIst.apps == null) {
                shortLIst.apps = new ArrayList();
            }
            ShortcutPac pac = new ShortcutPac();
            pac.URI = intent2.toUri(0);
            pac.label = title;
            pac.icon = icon;
            pac.appUID = unqueID;
            pac.pageNum = homePager.getCurrentItem();
            pac.setAppInfo(getApplicationInfo());
            shortLIst.apps.add(pac);
            LauncherDataStore.writeQuickShortcutData(shortLIst, this);
        }
    }


    public void setDockVisible(boolean visible) {
        if (visible) {
            bottomBar2.setVisibility(View.VISIBLE);
            if(recentAdapter != null)
                appRecycler.setAdapter(recentAdapter);
        } else {
            bottomBar2.setVisibility(View.GONE);
            appRecycler.setAdapter((RecyclerView.Adapter) null);
        }

    }


    public void setHeaderVisible(boolean b) {
        headerLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    @Override
    public int getHeight() {
        return homePager.getHeight();
    }


    @Override
    public int getWidth() {
        return homePager.getWidth();
    }



    @Override
    public void onHide() {
        purchaseProduct("unlock_dock");
    }

    public LauncherWidgetHost getAppWidgetHost() {
            return  widgetHost;
    }
    @Override
    public void refresh() {
        if(slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }

    public ViewGroup getCurrentPageView() {
        return (ViewGroup) GridMath.findPageView(homePager, GridMath.newBuilder("View"), this.homePager);
    }

    @Override
    public void resetWorkspace() {
        prefs.edit().putString("theme", "default").apply();
        AppManager.getInstance2().getLayoutHelper(this.getApplicationContext()).reload();
        refreshApps();
        refreshAll();
        reloadHomeData();
        this.collectItemContainers();
        loadRecentApps();
        System.gc();
    }

    public void setupIndicator(int count) {
        PageIndicatorView indicator = new PageIndicatorView(this, homePager);
        indicator.setItemCount(count);
        indicator.setNormalColor(getResources().getColor(R.color.transparent_white));
        indicator.setSelectedColor(getResources().getColor(R.color.transparent_white_background));
        indicator.setOnItemSelectedListener(new HomeCallbackAdapter(this));
        homeIndicator.setNavigator(indicator);
        ViewPagerHelper.bind(homeIndicator, homePager);
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    public void createWidget(Intent intent) {
        int appWidgetId = intent.getExtras().getInt("appWidgetId", -1);
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        appWidgetInfo.resizeMode = 3;
        Bundle options = new Bundle();
        Rect rect = new Rect();
        Rect padding = getWidgetPadding(this, appWidgetInfo.provider, rect);
        float density = getResources().getDisplayMetrics().density;
        int paddingLeft = padding.left;
        int paddingRight = padding.right;
        Log.e("wd", "createWidget:  padding " + (int) ((padding.top + padding.bottom) / density));
        int widgetWidth = padding.left + padding.right + appWidgetInfo.minWidth;
        int widgetHeight = padding.top + padding.bottom + appWidgetInfo.minHeight;
        Log.e("wd", "createWidget: w " + widgetWidth + " h " + widgetHeight);
        int cellWidth = LayoutUtils.getCellWidth(getCurrentPageView(), this, prefs);
        int cellHeight = getRowCount(getCurrentPageView(), this, prefs);
        Log.e("wd", "createWidget:  cell w " + cellWidth + " cell h " + cellHeight);
        int columns = widgetWidth / cellWidth;
        double columnsValue = columns;
        long columnsRounded = Math.round(columnsValue + 0.5);
        int rows = widgetHeight / cellHeight;
        double rowsValue = rows;
        Log.e("wd", "createWidget:  cell w number" + columnsRounded + " cell h number " + Math.round(rowsValue + 0.5));
        int spanX = Math.round(columns + 0.5F);
        int spanY = Math.round(rows + 0.5F);
        // at most 4 cells wide and 5 cells high
        int spanWidth;
        if (spanX <= 4) {
            spanWidth = cellWidth * spanX;
        } else {
            spanWidth = cellWidth * 4;
        }
        int spanHeight;
        if (spanY <= 5) {
            spanHeight = cellHeight * spanY;
        } else {
            spanHeight = cellHeight * 5;
        }
        Rect bounds = new Rect();
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = bounds.left + spanWidth;
        bounds.bottom = bounds.top + spanHeight;
        int viewWidth = spanWidth - ScreenUtils.dpToPx(14.0F, this);
        int viewHeight = spanHeight - ScreenUtils.dpToPx(14.0F, this);
        Rect freeSpace = LayoutUtils.findFreeSpace(getCurrentPageView(), null, viewWidth, viewHeight, this, prefs, null);
        if (freeSpace != null) {
            int left = ScreenUtils.dpToPx(7.0F, this) + freeSpace.left;
            int top = ScreenUtils.dpToPx(7.0F, this) + freeSpace.top;
            options.putInt("appWidgetMinWidth", ScreenUtils.pxToDp(viewWidth));
            options.putInt("appWidgetMinHeight", ScreenUtils.pxToDp(viewHeight));
            options.putInt("appWidgetMaxWidth", ScreenUtils.pxToDp(viewWidth));
            options.putInt("appWidgetMaxHeight", ScreenUtils.pxToDp(viewHeight));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            params.setMargins(left, top, 0, 0);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
            String widgetUid = UUID.randomUUID().toString();
            LongPressWidgetHostView hostView = (LongPressWidgetHostView) widgetHost.createView(getApplicationContext(), appWidgetId, appWidgetInfo);
            hostView.setAppWidget(appWidgetId, appWidgetInfo);
            hostView.setLayoutParams(params);
            getCurrentPageView().addView(hostView);
            hostView.setTag(hostView);
            hostView.setOnLongClickListener(new WidgetLongClickListener(this, hostView, appWidgetId, widgetUid));
            widgetHost.startListening();
            SerialWidget widget = LauncherDataStore.readWidget(this);
            if (widget == null) {
                widget = new SerialWidget();
            }
            if (widget.widgetSetteds == null || widget.widgetSetteds.size() <= 0) {
                widget.widgetSetteds = new ArrayList<>();
            }
            WidgetSetted setted = new WidgetSetted();
            setted.height = viewHeight;
            setted.width = viewWidth;
            setted.id = widgetUid;
            setted.widgetHostId = appWidgetId;
            setted.left = left;
            setted.top = top;
            setted.pageNum = homePager.getCurrentItem();
            widget.widgetSetteds.add(setted);
            LauncherDataStore.writeWidget(widget, this);
        } else {
            Toast.makeText(this, "space is not enough in this page. please try again", Toast.LENGTH_SHORT).show();
        }
    }

    public void setTextShadowEnabled(boolean enabled) {
        for (int j = 0; j < pageLayouts.size(); j++) {
            for (int i = 0; i < ((HomeScreenPageLayout) pageLayouts.get(j)).getChildCount(); i++) {
                if (((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i) != null && ((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() != null &&
                        (((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ItemContainer
                                || ((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() instanceof FolderView
                                || ((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ShortcutPac
                )) {


                    if (((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ShortcutPac) {
                        TextView label = ((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).findViewById(R.id.tv_icon_hori);

                        label.setShadowLayer(3.5f, 1.5f, 1.5f, enabled ?
                                Home.this.getResources().getColor(R.color.text_shadow_black) : Home.this.getResources().getColor(R.color.transparent));
                    }
                    if (((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ItemContainer) {
                        TextView label = ((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).findViewById(R.id.tv_icon_hori);

                        label.setShadowLayer(3.5f, 1.5f, 1.5f, enabled ?
                                Home.this.getResources().getColor(R.color.text_shadow_black) : Home.this.getResources().getColor(R.color.transparent));
                    }

                    if (((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).getTag() instanceof FolderView) {
                        TextView label = ((HomeScreenPageLayout) pageLayouts.get(j)).getChildAt(i).findViewById(R.id.name_folder);

                        label.setShadowLayer(3.5f, 1.5f, 1.5f, enabled ?
                                Home.this.getResources().getColor(R.color.text_shadow_black) : Home.this.getResources().getColor(R.color.transparent));
                    }

                }
            }
        }
    }

    public SetDefaultLauncher$HomeState homeState;
    public RecyclerView suggestionRecycler;
    RecentVideosFragment gridAdapter;
    LinearLayout contentLayout;
    LinearLayout menuLayout;
    LinearLayout footerLayout;
    LinearLayout sideLayout;

    public void goToPageOne() {
        if (verticalPager != null) {
            if (verticalPager.getAdapter() != null) {
                if (verticalPager.findViewWithTag(verticalPager.getCurrentItem()) != null) {
                    if (verticalPager.getCurrentItem() != 1) {
                        ((TransitionDrawable) verticalPager.findViewWithTag(verticalPager.getCurrentItem()).getBackground()).startTransition(100);
                        for (int a = 0; a < 3; a++) {
                            if (verticalPager.findViewWithTag(a).getAlpha() < 1.0f) {
                                verticalPager.findViewWithTag(a).animate().alpha(1.0f).setDuration(50);
                            }
                        }
                        verticalPager.setCurrentItem(1, true);
                    }
                }
            }
        }


        if(appRecycler2 != null){
            appRecycler2.scrollToPosition(0);
        }

    }

    @Override
    public void showOptions(){
        Intent settings = new Intent(this, SettingsActivity.class);
        settings.putExtra(":android:show_fragment", PurchaseFragment.class.getName());
        startActivityForResult(settings, 468);
    }

    public void setTextLayoutsVisible(boolean visible) {
        int pageCount = pageLayouts.size();
        for (int a = 0; a < pageCount; a++) {
            for (int b = 0; b < ((HomeScreenPageLayout) pageLayouts.get(a)).getChildCount(); b++) {
                if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b) != null) {
                    if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() != null) {
                        if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer ||
                                ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView ||
                                ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {

                            boolean btn = ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer;
                            if (visible) {
                                if (btn) {
                                    ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
                                }
                                if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView) {
                                    ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_folder).setVisibility(View.VISIBLE);
                                }
                                if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                                    ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (btn) {
                                    ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
                                }
                                if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView) {
                                    ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_folder).setVisibility(View.GONE);
                                }
                                if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                                    ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void goToPageZero() {
        if (verticalPager != null) {
            if (verticalPager.getAdapter() != null) {
                if (verticalPager.findViewWithTag(verticalPager.getCurrentItem()) != null) {
                    if (verticalPager.getCurrentItem() != 0) {
                        ((TransitionDrawable) verticalPager.findViewWithTag(verticalPager.getCurrentItem()).getBackground()).startTransition(100);
                        for (int a = 0; a < 3; a++) {
                            if (verticalPager.findViewWithTag(a).getAlpha() < 1.0f) {
                                verticalPager.findViewWithTag(a).animate().alpha(1.0f).setDuration(50);
                            }
                        }
                        verticalPager.setCurrentItem(0, true);
                    }
                }
            }
        }


        if(appRecycler2 != null){
            appRecycler2.scrollToPosition(0);
        }

    }

    @Override
    public void reset() {
        if( slidingPanel != null) {
            if (slidingPanel.getPanelState()== SlidingUpPanelLayout.PanelState.EXPANDED){
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }
        }
    }

    public void setGridTextVisible(boolean visible) {

        int childCount = dockPage.getChildCount();
        for (int a = 0; a < childCount; a++) {
            if (dockPage.getChildAt(a) != null) {
                if (dockPage.getChildAt(a).getTag() != null) {
                    if (dockPage.getChildAt(a).getTag() instanceof ItemContainer || dockPage.getChildAt(a).getTag() instanceof FolderView) {
                        boolean btn = dockPage.getChildAt(a).getTag() instanceof ItemContainer;
                        if (visible) {
                            if (btn) {
                                dockPage.getChildAt(a).findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
                            }
                            if (dockPage.getChildAt(a).getTag() instanceof FolderView) {
                                dockPage.getChildAt(a).findViewById(R.id.text_layout_folder).setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (btn) {
                                dockPage.getChildAt(a).findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
                            }
                            if (dockPage.getChildAt(a).getTag() instanceof FolderView) {
                                dockPage.getChildAt(a).findViewById(R.id.text_layout_folder).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        new Handler().postDelayed(new HomeGridIconSizeRunnable(this), 500);
    }

    @Override
    public void onDismiss() {
        dismissAllPopups();
    }

    public void setAdBannerEnabled(boolean enabled) {
        try {
            iconLoader = LockManager.getInstance();
            if (iconLoader != null && iconLoader.isAppLockEnabled() && iconLoader.getAppLock().isPasscodeSet()) {
                iconLoader.getAppLock().setFingerprintAuthEnabled(enabled);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
    LinearLayout bottomSearchLayout;

    void loadFavoriteContacts() {
        ArrayList mItems = new ArrayList();
        SerializedFavContact retrievedData = LauncherDataStore.readFavContact(getApplicationContext());
        if (retrievedData != null) {

            mItems.addAll(retrievedData.sefavcontact);
            // favoriteNames holds getContactId values in stored order. When nothing is stored it
            // keeps its previous contents, while the adapter receives only the add tile.
            favoriteNames = new String[mItems.size()];
            for (int a = 0; a < mItems.size(); a++) {
                favoriteNames[a] = ((ContactContainer) mItems.get(a)).getContactId();
            }
        }
        // The last tile has no contact id: it opens the picker (ContactActionHandler.pickContact).
        mItems.add(new ContactContainer("+", null, null, false, null, null, null));

        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(mItems);
            contactAdapter.setParentView(cardListener);
            contactRecycler.setAdapter(contactAdapter);

        } else {
            contactAdapter.setItems(mItems);
            contactAdapter.notifyDataSetChanged();

        }

        setDrawerVisible(PrefsReader.isQuickFavContactEnabled(getApplicationContext(), prefs));
    }

    @Override
    public void onBillingCheck() {

        // Reconnects only when isReady() reports false, so a repeated check does not start a second
        // connection.
        if(!billingClient.isReady()) {

            connectBilling();
        }

    }

    public void refreshDock() {

        if (appGroupLoader != null) {
            appGroupLoader = null;
            appGroupLoader = new AppGroupLoadTask(new WeakReference(getApplicationContext()));
            appGroupLoader.execute();
        } else {
            appGroupLoader = new AppGroupLoadTask(new WeakReference(getApplicationContext()));
            appGroupLoader.execute();
        }

    }

    @Override
    public void onNext() {
   purchaseProduct("unlock_quickview");
    }

    public void refreshHome() {
        refreshApps();
    }

    @Override
    public void onDismiss2() {
        if (appLoader != null) {
            appLoader = null;
            appLoader = new ContactsLoadTask(this);
            appLoader.execute();
        } else {
            appLoader = new ContactsLoadTask(this);
            appLoader.execute();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (searchFragment != null) {
            if (searchFragment.adView != null) {
                searchFragment.adView.destroy();
            }

        }

        if (adView != null) {
            adView.destroy();
        }



        if(adHolder != null) {

            ((NotificationPrefStoreBase) adHolder).unregister();


        }


            if (billingClient != null) {

                billingClient.endConnection();

            }


            unregisterReceiver(shortcutReceiver);

        try {
            widgetHost.stopListening();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        widgetHost = null;

        try {
            unregisterReceiver(packageReceiver);
        } catch (Exception ex) {
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);


        dismissAllPopups();
        if (isPanelExpanded) {
            goToPageOne();

        }

        if(isSearchOpen){
            new Handler().postDelayed(new HomeRefreshRunnable(this),500);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Log.e("perms", "onRequestPermissionsResult: " + requestCode);
        if (requestCode == 9000 && grantResults.length > 0) {

            for (int a = 0; a < permissions.length; a++) {
                if (grantResults[a] == PackageManager.PERMISSION_GRANTED) {
                    if (searchFragment != null) {

                        if (searchFragment.rootView != null) {
                            searchFragment.rootView.findViewById(R.id.no_permission_contact_serach).setVisibility(View.GONE);
                            onDismiss2();
                        }
                    }
                } else {

                    if (searchFragment != null) {

                        if (searchFragment.rootView != null) {
                            searchFragment.rootView.findViewById(R.id.no_permission_contact_serach).setVisibility(View.GONE);
                        }
                    }
                }
            }
            Log.e("value", "Permission Granted, Now you can use local drive .");
        }

        if (requestCode == 311 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {



                if (mediaPager.getAdapter() != null && mediaPagerAdapter != null) {
                    bottomBar.setVisibility(View.GONE);
                    mediaPager.setVisibility(View.VISIBLE);


                } else {
                    bottomBar.setVisibility(View.GONE);
                    mediaPager.setVisibility(View.VISIBLE);
                    mediaModel = new RecentPhotosFragment();
                    gridAdapter = new RecentVideosFragment();
                    mediaPagerAdapter = new RecentMediaPagerAdapter(this, getSupportFragmentManager());
                    mediaPager.setAdapter(mediaPagerAdapter);
                    mediaPager.setOffscreenPageLimit(2);
                }

            }
        }
        if (requestCode == 9000 && grantResults.length > 0) {

            for (int a = 0; a < permissions.length; a++) {
                if (grantResults[a] == PackageManager.PERMISSION_GRANTED) {
                    bottomLayout4.setVisibility(View.GONE);
                    contactRecycler.setVisibility(View.VISIBLE);
                    loadFavoriteContacts();
                    if (searchFragment != null) {

                        if (searchFragment.rootView != null) {
                            searchFragment.rootView.findViewById(R.id.no_permission_contact_serach).setVisibility(View.GONE);
                            onDismiss2();
                        }
                    }

                } else {

                    if (searchFragment != null) {

                        if (searchFragment.rootView != null) {
                            searchFragment.rootView.findViewById(R.id.no_permission_contact_serach).setVisibility(View.GONE);
                        }
                    }
                    contactRecycler.setVisibility(View.GONE);
                    bottomLayout4.findViewById(R.id.no_permission_contact).setVisibility(View.VISIBLE);
                }
            }
            Log.e("value", "Permission Granted, Now you can use local drive .");
        }
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT >= 18) {
            if (categoriesLoaded) {

                NotificationListener.setListener(this);
            }
        }

        try {
            widgetHost.startListening();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (Build.VERSION.SDK_INT >= 18) {
            NotificationListener.removeListener();
        }

    }


    @Override
    public void onTouch(View v, MotionEvent m) {
        switch (m.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                v.startAnimation(disappearAnimation);
                float x = m.getX();
                float y = m.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                v.startAnimation(appearAnimation);
                break;
            }
        }

    }


    @Override
    public void onQuit() {
        purchaseProduct("unlock_notification");
    }



    @Override
    public void onPrevious() {

        purchaseProduct("unlock_home_page");

    }



    void startWidgetHost() {
        if (widgetHost != null) {
            widgetHost.startListening();

        }

    }


    @Override
    public void enterEditMode() {
        try {
            new LaunchFallbackHolder(this).launch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    void pickShortcut() {
        Intent bindIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent launchIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        bindIntent.putExtra(Intent.EXTRA_INTENT, launchIntent);
        startActivityForResult(bindIntent, 7);
    }
    @Override
    public int getPageCount(){

        // Returns 0 when the pager or its getAdapter() is null.
        if(homePager != null) {
            if (homePager.getAdapter() != null) {

                return homePager.getAdapter().getCount();

            } else {
                return 0;
            }
        }else{
            return 0;
        }
    }
    void pickShortcutSecondary() {
        Intent bindIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent launchIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        bindIntent.putExtra(Intent.EXTRA_INTENT, launchIntent);
        startActivityForResult(bindIntent, 77);
    }

    @Override
    public void clearDrag() {

        if( slidingPanel != null) {
            if (slidingPanel.getPanelState()== SlidingUpPanelLayout.PanelState.EXPANDED){
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }
        }

    }

    /**
     * Lists only activities that declare the theme action below; the result returns with code 6.
     */
    void pickThemeActivity() {
        Intent bindIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent launchIntent = new Intent("com.anddoes.launcher.THEME");
        bindIntent.putExtra(Intent.EXTRA_INTENT, launchIntent);
        startActivityForResult(bindIntent, 6);

    }

    @SuppressLint("WrongConstant")
    void selectWidget() {
      Intent intent = new Intent(this, WidgetSelectActivity.class);

        startActivityForResult(intent, 5);

    }

    @Override
    public void onRefresh() {
        dismissSecondaryPopup();
    }




    @SuppressLint("WrongConstant")
    void selectWidgetForResult() {
        Intent intent = new Intent(this, WidgetSelectActivity.class);

        startActivityForResult(intent, 19);

    }

    @Override
    public void openLockActivity() {
        Intent launcher = new Intent(this, LActivity.class);

        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchInProgress = true;
        startActivity(launcher);
    }

    public void updateTextSizes() {

        int pageCount = pageLayouts.size();
        float textSize =0f;
        float minTextSize =0f;
        int c =1;

        boolean isSingular = PrefsReader.isDesktopFontSingleLine(Home.this, PreferenceManager.getDefaultSharedPreferences(Home.this));

        if(isSingular){

            c=1;

        }else{

            c=2;

        }


        if (pageCount > 0) {



            int test = (int)(ScreenUtils.dpToPx( ((getRowCount((ViewGroup) pageLayouts.get(0), Home.this, prefs) - ScreenUtils.dpToPx(14.0f, Home.this))) *25/100,this)-3);
            minTextSize = test/c;



        }

         textSize = LayoutUtils.getDesktopFontSize(prefs, this, 0);



        for (int a = 0; a < pageCount; a++) {
            for (int b = 0; b < ((HomeScreenPageLayout) pageLayouts.get(a)).getChildCount(); b++) {
                if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b) != null) {
                    if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() != null) {
                        if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer ||
                                ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView ||
                                ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                            if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                                TextView appTitle = ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.tv_icon_hori);
                                if( textSize <= minTextSize) {
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                                }else{
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) minTextSize);


                                }
                            }
                            if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer) {
                                TextView appTitle = ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.tv_icon_hori);
                                if( textSize <= minTextSize) {
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                                }else{
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) minTextSize);


                                }
                            }
                            if (((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView) {
                                TextView appTitle = ((HomeScreenPageLayout) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.name_folder);
                                if( textSize <= minTextSize) {
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                                }else{
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) minTextSize);


                                }
                            }
                        }
                    }
                }
            }
        }

    }
    @Override
    public boolean isDismissible() {
        return slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED
                && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING
                && !drawerLayout.isDrawerOpen(GravityCompat.START);
    }



    public void collectItemContainers() {
        ArrayList itemList = new ArrayList();

        int childCount = dockPage.getChildCount();
        for (int a = 0; a < childCount; a++) {
            if (dockPage.getChildAt(a) != null) {
                if (dockPage.getChildAt(a).getTag() != null) {
                    if (dockPage.getChildAt(a).getTag() instanceof ItemContainer) {

                        itemList.add((ItemContainer) dockPage.getChildAt(a).getTag());
                    }
                }
            }
        }


        layoutPages(itemList, LayoutUtils.getScreenWidth());


    }

    @Override
    public void refreshPanels() {
        refreshPages();
    }

    public void updateGridTextSizes() {
        for (int a = 0; a < dockPage.getChildCount(); a++) {
            if (dockPage.getChildAt(a) != null) {
                if (dockPage.getChildAt(a).getTag() != null) {
                    if (dockPage.getChildAt(a).getTag() instanceof ItemContainer || dockPage.getChildAt(a).getTag() instanceof FolderView) {
                        float textSize = LayoutUtils.getDockFontSize(this, prefs);
                        if (dockPage.getChildAt(a).getTag() instanceof ItemContainer) {
                            TextView appTitle = dockPage.getChildAt(a).findViewById(R.id.tv_icon_hori);
                            appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        }
                        if (dockPage.getChildAt(a).getTag() instanceof FolderView) {
                            TextView appTitle = dockPage.getChildAt(a).findViewById(R.id.name_folder);
                            appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void openHomeMenu() {
        pickThemeActivity();
    }

    public void updateGridIconSizes() {
        int pad = ScreenUtils.dpToPx(1);
        float maxIconWidth = LayoutUtils.getScreenWidth() / PrefsReader.getDockColumnCount(this, prefs) - ScreenUtils.dpToPx(14.0f, this);
        for (int a = 0; a < dockPage.getChildCount(); a++) {
            if (dockPage.getChildAt(a) != null) {
                if (dockPage.getChildAt(a).getTag() != null) {
                    if (dockPage.getChildAt(a).getTag() instanceof ItemContainer) {
                        ImageView iconImage = dockPage.getChildAt(a).findViewById(R.id.img_icon_hori);

                        float iconWidth = LayoutUtils.getDockIconWidth(this, prefs);
                        float iconHeight = LayoutUtils.getDockIconHeight(this, prefs);

                        int minIconWidth = 0;
                        if (iconWidth <= maxIconWidth) {
                            minIconWidth = (int) iconWidth;
                        } else {
                            minIconWidth = (int) maxIconWidth;
                        }

                        iconImage.getLayoutParams().height = (int) iconHeight;
                        iconImage.getLayoutParams().width = minIconWidth;
                        iconImage.setPadding(pad, pad, pad, pad);
                        iconImage.requestLayout();

                        dockPage.getChildAt(a).findViewById(R.id.img_icon_hori).requestLayout();
                    }
                }
            }
        }

    }

    /**
     * Shows or hides the recent-apps section of the quick panel as its preference says.
     */
    public void applyQuickLastVisibility() {
        setRecentAppsVisible(PrefsReader.isQuickLastEnabled(getApplicationContext(), prefs));
    }
}
