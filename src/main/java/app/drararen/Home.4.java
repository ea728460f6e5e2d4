package app.drararen;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import art.amt.yenilauncher.data.AppsRepository;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import generated.outline.support.geometry.GridMath;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class Home extends AppCompatActivity
        implements ItemDropCallback,
        PurchasesUpdatedListener,
        ItemActionListener,
        Dismissable,
        PageActionCallback,
        IconLayoutHost,
        PageLayoutCallback,
        PopupController,
        HomeActionCallbacks,
        ShortcutCallback,
        DragHandler,
        LayoutListener,
        HomeItemListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        LayoutCallback,
        HomeLoadCallback,
        NotificationCallback,
        WorkspaceActions {


    SharedPreferences prefs;
    SharedPreferences settingsPrefs;
    AppWidgetManager appWidgetManager;
    int appWidgetId;
    Point screenSize;
    public ViewPager homePager;
    public ViewPager appsPager;
    public RelativeLayout overlayLayout;
    public MagicIndicator pageIndicator;
    public MagicIndicator categoryIndicator;
    ContactsLoadTask appLoader;
    public RecentAppsAdapter2 recentAdapter;
    public RecentAppsAdapter adapterHolder;
    public RecyclerView appsRecycler;
    RecyclerView appRecycler2;
    AppListAdapter appListAdapter;
    public WidgetPagerAdapter appsAdapterHolder;
    BillingClient billingClient;
    public List appList;
    FrameLayout overlayFrame;
    RecyclerView dockRecycler;
    public RecyclerView appRecycler;
    public RecyclerView folderRecycler;
    boolean editing;
    public LinearLayout bottomLayout3;
    LinearLayout bottomBar;
    TextView titleText;
    TextView hintText;
    FrameLayout fragmentContainer;
    LinearLayout focusTarget;
    RecyclerView favoritesRecycler;
    LinearLayout folderLayout2;
    TextView searchText;
    private String dragSource;
    VerticalViewPager verticalPager;
    RecyclerView appRecycler3;
    private Animation disappearAnimation;
    private Animation appearAnimation;
    int currentPage;
    int currentPage2;
    InstalledItemAdapter favAdapter;
    NewInstalledAdapter appDrawerAdapter;
    RecentPhotosFragment mediaModel;
    private ShortcutReceiver shortcutReceiver;
    ArrayList pendingItems;
    ContactAdapter contactAdapter;
    WaveSideBarView sideBar;
    RecyclerView contactRecycler;
    float pageOffset = 0;

    SearchFargmentHome searchFragment;
    public ArrayList pageLayouts2;

    /**
     * Maps a category label to a fixed index, compared case-insensitively. Lists are checked in
     * the order media (0), tools (1), entertainment (2), lifestyle (3), personlization (4),
     * communication (5). A label found in more than one list gets the first index. A label found
     * in none also gets 0, so 0 cannot tell a media match from no match.
     */
    private Integer getCategoryIndex(String categoryName) {
        SerializableCategories serializableCategories = LauncherDataStore.readCategories(getApplicationContext());
        ArrayList communication = new ArrayList();
        ArrayList tools = new ArrayList();
        ArrayList entertainment = new ArrayList();
        ArrayList personlization = new ArrayList();
        ArrayList media = new ArrayList();
        ArrayList lifestyle = new ArrayList();
        // On first use nothing is stored yet, so the lists are seeded from the string arrays and
        // written back. The next call then reads the same contents from storage.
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
            // These pairings mirror the else branch below: each stored field reads back into the
            // same local list it was built from here. This keeps the returned index the same
            // before and after the first write.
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

        // Each nested loop runs only once the list before it is exhausted. This fixes the priority
        // order of the indices.
        Iterator<String> iterator = media.iterator();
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
     * The indicator follows appsPager, and its item count is fixed at size when this is called.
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
     * With no result data, the stored appWidgetId is wrapped in an intent and the method runs
     * again. Data without extras does nothing. A provider with a configure activity is launched
     * first under request code 900; otherwise the widget is created at once.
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
     * Same flow as configureWidget, but under request code 991 and ending in createWidget2, so the
     * result handler can tell the two apart.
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
     * Fills appList and attaches a new RecentAppsAdapter2 to appsRecycler. Stored recent apps win
     * when present. Otherwise appList is topped up and the result is stored, so later calls take
     * the stored branch.
     */
    public void loadRecentApps() {
        ArrayList recentApps = AppsRepository.getInstance().loadFor(getApplicationContext()).getApps();
        SerialRecentApp recent = LauncherDataStore.readRecentApp(getApplicationContext());
        if (recent != null) {
            // Clearing empties the old list object for anyone still holding it, such as the
            // previous adapter, before appList points to a fresh list.
            appList.clear();
            appList = new ArrayList();
            for (int i = 0; i < recent.seRecentApp.size(); i++) {

                appList.add(new ItemContainer(((Apps) recent.seRecentApp.get(i)).appsname, ((Apps) recent.seRecentApp.get(i)).packagename, ((Apps) recent.seRecentApp.get(i)).lable, ((Apps) recent.seRecentApp.get(i)).getUserHandle(getApplicationContext())));
            }
            recentAdapter = new RecentAppsAdapter2(appList, this, this);
            appsRecycler.setAdapter(recentAdapter);
            if (appRecycler != null) {
                setDockVisible(PrefsReader.isQuickRecEnabled(getApplicationContext(), prefs));
            }
        } else {

            // Top-up takes repository entries at the same positions, not from the start. With 1
            // item already present, repository entries 1 to 3 are added, giving at most 4 in
            // total.
            if (appList.size() < 4) {
                for (int i = appList.size(); i < 4; i++)
                    if (i < recentApps.size())
                        appList.add(recentApps.get(i));
            }
            recentAdapter = new RecentAppsAdapter2(appList, this, this);
            appsRecycler.setAdapter(recentAdapter);
            if (appRecycler != null) {
                setDockVisible(PrefsReader.isQuickRecEnabled(getApplicationContext(), prefs));
            }

            SerialRecentApp serial = LauncherDataStore.readRecentApp(getApplicationContext());
            if (serial == null) {
                serial = new SerialRecentApp();
            }
            if (serial.seRecentApp == null) {
                serial.seRecentApp = new ArrayList();
            } else {
                // The stored list is rebuilt from appList rather than merged, so it always matches
                // what is shown.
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

    @Override
    public void onDismissRequested() {
        dismissAllPopups();
    }

    /**
     * The settings result comes back under request code 468.
     */
    void openSettings() {
        Intent settingsActivity = new Intent(this, SettingsActivity.class);
        settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(settingsActivity, 468);
    }

    @Override
    public void onSettingsClick() {
        openSettings();
    }

    /**
     * Purchase updates are delivered to this activity through the PurchasesUpdatedListener it
     * implements. Connection state goes to BillingPurchaseListener.
     */
    void connectBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(getApplicationContext());
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        billingClient.startConnection(new BillingPurchaseListener(this));
    }

    @Override
    public void onHiddenAppsClick() {
        openHiddenApps();
    }

    public void showIntroTour() {
        // The tour is built last-to-first because each target's callback is constructed with the
        // next target. Only the first target is started at the end of this method.
        final c.a.a.e.g_2 tapTarget4 = new c.a.a.e.g_2(this);
        tapTarget4.a(true);
        tapTarget4.a(FocusGravity.CENTER);
        tapTarget4.a(Focus.NORMAL);
        tapTarget4.c(false);
        tapTarget4.e(true);
        tapTarget4.a(15);
        tapTarget4.b(true);
        tapTarget4.d(false);
        tapTarget4.a(new PanelCollapseListener(this));
        tapTarget4.a("Swipe Up from Here To Open Quick Drawer");
        tapTarget4.a(focusTarget);
        tapTarget4.b("intro_focus_4");
        final c.a.a.e.g_2 tapTarget3 = new c.a.a.e.g_2(this);
        tapTarget3.a(true);
        tapTarget3.a(FocusGravity.LEFT);
        tapTarget3.a(Focus.MINIMUM);
        tapTarget3.c(false);
        tapTarget3.e(true);
        tapTarget3.a(15);
        tapTarget3.b(true);
        tapTarget3.a(new ShortcutSelectionCallback(this, tapTarget4));
        tapTarget3.d(false);
        tapTarget3.a("Swipe Right from Home Screen`s left Edge To Open Recent Page");
        tapTarget3.a(homePager);
        tapTarget3.b("intro_focus_3");
        final c.a.a.e.g_2 tapTarget2 = new c.a.a.e.g_2(this);
        tapTarget2.a(true);
        tapTarget2.a(FocusGravity.CENTER);
        tapTarget2.a(Focus.MINIMUM);
        tapTarget2.c(false);
        tapTarget2.e(true);
        tapTarget2.a(15);
        tapTarget2.b(true);
        tapTarget2.a(new DrawerCloseCallback(this, tapTarget3));
        tapTarget2.d(false);
        tapTarget2.a("Swipe Down from Here To Open Quick Search Bar");
        tapTarget2.a(homePager);
        tapTarget2.b("intro_focus_2");
        final c.a.a.e.g_2 tapTarget = new c.a.a.e.g_2(this);
        tapTarget.a(true);
        tapTarget.a(FocusGravity.CENTER);
        tapTarget.a(Focus.MINIMUM);
        tapTarget.c(false);
        tapTarget.e(true);
        tapTarget.a(15);
        tapTarget.b(true);
        tapTarget.a(new CloseCallback(this, tapTarget2));
        tapTarget.d(false);
        tapTarget.a("Swipe Up from Here To Open App Drawer");
        tapTarget.a(homePager);
        tapTarget.b("intro_focus_1");
        tapTarget.a();
    }

    /**
     * These callbacks start a purchase flow for the product id given, rather than acting directly.
     */
    @Override
    public void onEdit() {
        purchaseProduct("yeni_launcher_pro");
    }

    public void openHiddenApps() {
        startActivityForResult(new Intent(this, HideAppActivity.class), 9999);
    }

    @Override
    public void onSelectWidget() {
        selectWidget();
    }

    @Override
    public void onUnlockAppDrawer() {
        purchaseProduct("unlock_app_drawer");
    }

    @Override
    public void onPickShortcut() {
        pickShortcut();
    }

    @Override
    public void onAppsChanged() {
        refreshApps();
        loadApps();
    }

    @Override

    public void onJump() {
        purchaseProduct("unlock_lock");
    }

    @Override
    public void onPickShortcutSecondary() {
        pickShortcutSecondary();
    }

    @Override

    public void onLock() {
        purchaseProduct("unlock_folder");
    }

    @Override
    public int getOverlayVisibility() {
        return overlayLayout.getVisibility();
    }

    /**
     * A drawer style of "1" shows the list adapter with the letter side bar and drops the paged
     * adapter. Any other value loads pages in the background. Integer.parseInt throws if the
     * stored style is not numeric. Group loading runs in both modes.
     */
    public void refreshApps() {
        ArrayList recentApps = AppsRepository.getInstance().loadFor(getApplicationContext()).getApps();
        int style = Integer.parseInt(PrefsReader.getAppDrawerStyle(getApplicationContext(), settingsPrefs));
        if (style != 1) {
            // Background tasks get only a weak reference to the application context, so they do
            // not keep this activity alive.
            new AppPagingTask(new WeakReference(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            if (appListAdapter == null) {
                appListAdapter = new AppListAdapter(recentApps, this, getApplicationContext());
                appRecycler2.setAdapter(appListAdapter);
            } else {
                appListAdapter.updateItems(recentApps, appRecycler2);
                appListAdapter.c();
            }
            sideBar.setOnLetterJumpListener(new LetterJumpListener(this, recentApps));
            appsAdapterHolder = null;
        }
        new AppGroupLoadTask(new WeakReference(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void refreshAll() {
        new LoadAppsTask(new WeakReference(getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        loadFavorites();
    }

    @Override
    public Rect findBlankRectOnPage(int pageNum, Rect itemBounds) {
        // Pages are found by the tag "View" plus their number, so a page not yet added yields null
        // here.
        return findBlankRect((ViewGroup) homePager.findViewWithTag("View" + pageNum), itemBounds, getApplicationContext(), prefs);
    }

    /**
     * Splits the page into a rows by columns grid using the current view size, so the page must
     * already be laid out. Returns the first cell, scanning row by row from the top-left, whose
     * hit point has no child view. Returns null when every cell is covered or the grid has zero
     * rows or columns.
     */
    Rect findFreeRect(ViewGroup pageView, Context context, SharedPreferences preferences) {
        int rows = PrefsReader.getDesktopRowCount(context, preferences);
        int columns = PrefsReader.getDesktopColumnCount(context, preferences);
        int pageWidth = pageView.getWidth();
        int pageHeight = pageView.getHeight();
        int[] colCoords = new int[columns];
        int[] rowCoords = new int[rows];
        // For a 1080 px wide page with 4 columns: columnWidth 270, itemWidth 271, column lefts 0,
        // 270, 540, 810. Each rect's right edge is left + 272, so neighbouring cells overlap by 2
        // px.
        double columnWidth = (double) pageWidth / (double) columns;
        double widthInt = (double) columnWidth + 1.0;
        int itemWidth = (int) widthInt;
        double itemHeight = ((double) pageHeight / (double) rows) + 1.0;
        int itemHeightInt = (int) itemHeight;
        Rect[][] gridRects = (Rect[][]) Array.newInstance(Rect.class, rows, columns);

        // Lefts come from col / columns * width instead of summing widths, so rounding does not
        // accumulate across the row.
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
                int touchX = GridMath.centerX(gridRects[row][col], 2, gridRects[row][col].left);
                int touchY = GridMath.centerY(gridRects[row][col], 2, gridRects[row][col].top);
                View hitTest = ViewHitTest.findChildUnder(pageView, (float) touchX, (float) touchY);
                if (hitTest == null)
                    return gridRects[row][col];
            }
        }

        return null;
    }

    @Override
    public Rect findBlankRectIn(ViewGroup viewGroup, Rect rect, Context context, SharedPreferences sharedPreferences) {
        return findBlankRect(viewGroup, rect, context, sharedPreferences);
    }

    @Override
    public FolderView createFolder(ArrayList arrayList, Rect _rect2, String string, String string2, boolean bl) {
        FolderView folder2 = new FolderView(this.getApplicationContext(), arrayList, _rect2, homePager.c(), string, "folder", true, this, this, this);
        return folder2;
    }

    @SuppressLint("ClickableViewAccessibility")
    void addAppIcon(Context context, Rect bounds, final ItemContainer itemContainer, SharedPreferences preferences, final ViewGroup reciver, final int row, final int column, int pageNumber) {
        final ArrayList itemContainers = new ArrayList();
        Animation animationScaleDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
        Animation animationScaleUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
        // The item is 14 scaled units smaller than its cell on each axis, leaving a margin around
        // it.
        int itemWidth = bounds.width() - LayoutUtils.scaleDimension(14f, context);
        int itemHeight = bounds.height() - LayoutUtils.scaleDimension(14f, context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        // One fresh UUID ties together the item container, the long-click handler and the stored
        // record. That way a later removal can find the right entry even when the same app appears
        // twice.
        String appUID = UUID.randomUUID().toString();
        // Margins place the item's centre on the cell centre. The same left and top values are
        // stored as x and y below.
        int left = GridMath.centerX(bounds, 2, bounds.left) - (layoutParams.width / 2);
        int top = GridMath.centerY(bounds, 2, bounds.top) - (layoutParams.height / 2);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.app_horizontal, null, false);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.img_icon_hori);
        TextView labelView = (TextView) itemView.findViewById(R.id.tv_icon_hori);
        itemContainers.add(itemContainer);
        ((ItemContainer) itemContainers.get(0)).loadIconInto(iconView);
        labelView.setText(itemContainer.getApplable());
        // Icon size and label size follow the current page's measured size, not reciver's.
        iconView.getLayoutParams().width = LayoutUtils.getIconWidth(getApplicationContext(), preferences, getCurrentPageView().getMeasuredWidth());
        iconView.getLayoutParams().height = LayoutUtils.getIconHeight(getApplicationContext(), preferences, getCurrentPageView().getMeasuredHeight());
        int padding = LayoutUtils.scaleValue(1);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.requestLayout();
        labelView.setTextSize(2, LayoutUtils.getLabelTextSize(preferences, getApplicationContext(), getCurrentPageView().getMeasuredHeight()));
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // recognised format.
        labelView.setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), preferences)));
        ((TextView) itemView.findViewById(R.id.tv_icon_hori)).setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), preferences)));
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
        itemView.setTag(itemContainer);
        itemView.setOnTouchListener(new TouchAnimationListener4(this, animationScaleDown, animationScaleUp));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, itemContainer, appUID));
        itemView.setOnClickListener(new RecentAppClickListener(this, itemContainer));
        reciver.addView(itemView, layoutParams);
        YoYo.with(Techniques.ZoomIn).duration(100).playOn(itemView);
        // A missing store or list is created here, so the first placed icon also creates the
        // stored page.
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
        apps.width = LayoutUtils.scaleDimension((float) iconView.getLayoutParams().width, getApplicationContext());
        apps.height = LayoutUtils.scaleDimension((float) iconView.getLayoutParams().height, getApplicationContext());
        apps.pagenum = pageNumber;
        apps.row = row;
        apps.column = column;
        apps.appUID = appUID;
        apps.userHandleCache = itemContainer.getUserHandle(getApplicationContext());
        serializablehomePage.seHomePageApp.add(apps);
        LauncherDataStore.writeHomePage(serializablehomePage, getApplicationContext());
    }

    @Override
    public void placeItem(Rect gridRect, int row, int column, ItemContainer packageName, int pageNumber) {
        // The target page is looked up by its "View" tag, so pageNumber must match a page already
        // in homePager.
        addAppIcon(getApplicationContext(), gridRect, packageName, prefs, (ViewGroup) homePager.findViewWithTag("View" + pageNumber), row, column, pageNumber);
    }

    @Override
    public void placeDockItem(Rect bounds, ItemContainer item, int row) {
        getApplicationContext();
        addDockItem(bounds, item, row);
    }
}
