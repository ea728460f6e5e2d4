package app.drararen;
import android.Manifest;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import shared.util.view.helpers.GridMath;
import art.amt.drararen.appcollections.AppManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Main launcher activity. It hosts the home pages, the app drawer, the favourites and
 * quick-shortcut strips and the app widgets, and it implements the many callback interfaces its
 * adapters and listeners call back into.
 */
public class Home  extends AppCompatActivity implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable,
        PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController,
        HomeActionCallbacks, ShortcutCallback, DragHandler, WidgetLayoutHelper, LauncherHost
        ,SharedPreferences.OnSharedPreferenceChangeListener,
        LayoutCallback,  HomeLoadCallback, NotificationCallback, WorkspaceActions {

    /**
     * Static, so the value is shared by every instance of this activity and lasts as long as the
     * process.
     */
    public static boolean isLocked = false;
    public static boolean animationsEnabled = true;

    public MagicIndicator categoryIndicator;
    public RecentAppsAdapter adapterHolder;
    LinearLayout bottomLayout2;
    public LinearLayout bottomLayout3;
    public LinearLayout bottomLayout4;
    public SlidingUpPane slidingPanel;
    public List appList;
    public ArrayList pageLayouts;
    public ViewPager appsPager;
    public ViewPager categoryPager;
    public ViewPager homePager;
    public RecentAppsAdapter2 recentAdapter;
    public HomePagerAdapter4 categoryAdapter;
    public RecyclerView folderRecycler;
    public RecyclerView appRecycler;
    public RecyclerView recentRecycler;
    public ImageView wallpaperView;
    public Window window;
    RecyclerView favoritesRecycler;
    InstalledItemAdapter favAdapter;
    RecyclerView appDrawerRecycler;
    NewInstalledAdapter appDrawerAdapter;
    RecyclerView secondaryRecycler;
    ContactsLoadTask appLoader;
    LinearLayout containerLayout,bottomLayout,headerLayout,dialogLayout,panelLayout,lockLayout;
    AppWidgetManager appWidgetManager;
    FrameLayout overlayFrame;
    LauncherWidgetHost widgetHost;

    MagicIndicatorHome homeIndicator;


    com.android.billingclient.api.e_2 billingClient;

    SharedPreferences prefs;

    private ShortcutReceiver shortcutReceiver;
    WaveSideBarView sideBar;
    Timer refreshTimer;
    float dragOffset = 0.0F;

    private ItemActionHandler cardListener;

    // contacts.get(0) holds the favourite apps, contacts.get(1) the apps for the drawer
    public void loadNewApplications(ArrayList contacts) {
        // Both lists are replaced as whole lists on every call, never merged item by item.
        Log.e("initUI", "initUI:loadnewApp ");

        // The drawer adapter is built on the first load only. Later loads hand the new list to the
        // existing adapter.
        if (appDrawerAdapter == null || appDrawerRecycler.j() == null) {

            appDrawerAdapter = new NewInstalledAdapter((List) contacts.get(1), this, this);
            if (appDrawerRecycler != null) {
                Log.e("initUI", "loadNewApplications: recy not null");
            } else {
                Log.e("initUI", "loadNewApplications: recy null");
            }
            appDrawerRecycler.a(appDrawerAdapter);

            // Runs right after the drawer adapter is created, so the recent strip can be given
            // that same adapter.
            setRecentAppsVisible(PrefsReader.isQuickLastEnabled(getApplicationContext(), prefs));

        } else {

            appDrawerAdapter.setItems((List) contacts.get(1));
            appDrawerRecycler.p().a();

            appDrawerAdapter.refreshItems();

            appDrawerRecycler.f(0);

        }

        // An empty favourites list skips this block. The adapter and the stored favourites then
        // stay as they were, so a later empty load never wipes them.
        if (((ArrayList) contacts.get(0)).size() > 0) {

            if (favAdapter == null) {

                this.favAdapter = new InstalledItemAdapter((ArrayList) contacts.get(0), this, getResources().getDrawable(R.drawable.add_white_foreground));
                favoritesRecycler.a(favAdapter);
                setPanelVisible(PrefsReader.isQuickFavEnabled(getApplicationContext(), prefs));

            } else {
                favAdapter.setItems((List) contacts.get(0));

                favAdapter.refreshItems();
            }

            // The stored favourites are cleared and refilled, not appended to. This keeps repeated
            // loads from adding the same apps again.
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
    /**
     * The null checks let this run before the views or the drawer adapter exist. The recent strip
     * only gets an adapter once the drawer adapter has been built.
     */
    public void setRecentAppsVisible(boolean visible) {
      if (visible) {
          if (lockLayout != null)
                lockLayout.setVisibility(View.VISIBLE);
            if(appDrawerAdapter != null) {
                if(recentRecycler != null)
                    recentRecycler.a(appDrawerAdapter);
            }
        } else {
            if (lockLayout != null)
                lockLayout.setVisibility(View.GONE);
            if ( recentRecycler != null)
                recentRecycler.a((androidx.recyclerview.widget.j0)null);
        }

    }



    @Override
    public void onRefresh2() {
        // Runtime permissions exist only from API 23. Below that they are granted at install, so
        // nothing is asked.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // A rationale dialog is shown only after the user has already refused once. Otherwise
            // the system prompt is requested straight away.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                androidx.appcompat.app.r popupBuilder = new androidx.appcompat.app.r(this);
                popupBuilder.a(true);
                popupBuilder.b("Permission necessary");
                popupBuilder.a("To show contact here .Read contact permission is necessary");
                popupBuilder.a(android.R.string.yes, new ContactsPermissionListenerAlt(this));
                popupBuilder.a().show();
            } else {
                // Request code 9000 tells the permission result apart from the CALL_PHONE request
                // (2020) below.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 9000);
            }

            // The two permissions are checked on their own. One call can show both prompts or
            // dialogs back to back.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                androidx.appcompat.app.r popupBuilder = new androidx.appcompat.app.r(this);
                popupBuilder.a(true);
                popupBuilder.b("Permission necessary");
                popupBuilder.a("To call this permission is necessary");
                popupBuilder.a(android.R.string.yes, new CallPhonePermissionListener(this));
                popupBuilder.a().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2020);
            }

        }

    }

    /**
     * Accepts types 0 to 16. Any other value leaves both pagers' transitions as they were. Both
     * pagers always get the same kind of transition, each with its own instance.
     */
    public void setPageTransition2(int type) {
        if(appsPager == null || categoryPager == null )
            return;
        switch (type) {
            case 0:
                appsPager.a(true, null);
                categoryPager.a(true, null);

                break;
            case 1:
                appsPager.a(true, new d.a.a.a.g_2());
                categoryPager.a(true, new d.a.a.a.g_2());
                break;
            case 2:
                appsPager.a(true, new d.a.a.a.c_2());
                categoryPager.a(true, new d.a.a.a.c_2());
                break;
            case 3:
                appsPager.a(true, new d.a.a.a.d_2());
                categoryPager.a(true, new d.a.a.a.d_2());
                break;
            case 4:
                appsPager.a(true, new d.a.a.a.e_2());
                categoryPager.a(true, new d.a.a.a.e_2());
                break;
            case 5:
                appsPager.a(true, new d.a.a.a.f_2());
                categoryPager.a(true, new d.a.a.a.f_2());
                break;
            case 6:
                appsPager.a(true, new d.a.a.a.h_2());
                categoryPager.a(true, new d.a.a.a.h_2());
                break;
            case 7:
                appsPager.a(true, new d.a.a.a.i());
                categoryPager.a(true, new d.a.a.a.i());
                break;
            case 8:
                appsPager.a(true, new d.a.a.a.j());
                categoryPager.a(true, new d.a.a.a.j());
                break;
            case 9:
                appsPager.a(true, new d.a.a.a.k());
                categoryPager.a(true, new d.a.a.a.k());
                break;
            case 10:
                appsPager.a(true, new d.a.a.a.l());
                categoryPager.a(true, new d.a.a.a.l());
                break;
            case 11:
                appsPager.a(true, new d.a.a.a.m());
                categoryPager.a(true, new d.a.a.a.m());
                break;
            case 12:
                appsPager.a(true, new d.a.a.a.n());
                categoryPager.a(true, new d.a.a.a.n());
                break;
            case 13:
                appsPager.a(true, new d.a.a.a.o());
                categoryPager.a(true, new d.a.a.a.o());
                break;
            case 14:
                appsPager.a(true, new d.a.a.a.q());
                categoryPager.a(true, new d.a.a.a.q());
                break;
            case 15:
                appsPager.a(true, new d.a.a.a.r());
                categoryPager.a(true, new d.a.a.a.r());
                break;
            case 16:
                appsPager.a(true, new d.a.a.a.s());
                categoryPager.a(true, new d.a.a.a.s());
                break;
        }
    }

    /**
     * Reads the legacy install-shortcut extras. A shortcut is added only when a title, a target
     * intent and an icon can all be found.
     */
    public void addShortcut(Intent data) {
        Intent.ShortcutIconResource iconRes = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        String title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Intent intent2 = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // A bitmap sent in the extras wins. The icon resource is only looked up when no bitmap
        // came with it.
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
                // A StateListDrawable is turned into its current state's drawable before
                // conversion. A BitmapDrawable's bitmap is used as it is.
                if (resources.getDrawable(id) instanceof StateListDrawable) {
                    drawable = ((StateListDrawable) resources.getDrawable(id)).getCurrent();
                    icon = LayoutUtils.toBitmap(drawable);
                } else if (resources.getDrawable(id) instanceof BitmapDrawable) {
                    icon = ((BitmapDrawable) resources.getDrawable(id)).getBitmap();
                } else {
                    icon = LayoutUtils.toBitmap(resources.getDrawable(id));
                }
            }

        }
        if (title != null && intent2 != null && icon != null) {
            findViewById(R.id.add_quick_short).setVisibility(View.GONE);
            findViewById(R.id.recycle_shortcut_quick).setVisibility(View.VISIBLE);
            // This id links the strip item to its stored ShortcutPac, so both can be found and
            // removed together.
            String unqueID = UUID.randomUUID().toString();
            // On the first shortcut the strip is built with the new item and a trailing "add"
            // item. The "add" item has null URI, label and appUID.
            if (adapterHolder == null) {
                ArrayList contListtt = new ArrayList();
                contListtt.add(new ShortcutContainer(icon, intent2.toUri(0), title, unqueID));
                contListtt.add(new ShortcutContainer(LayoutUtils.toBitmap(getResources().getDrawable(R.drawable.add_white_foreground)), null, null, null));
                adapterHolder = new RecentAppsAdapter(contListtt, this, this, getApplicationContext());
                folderRecycler.a(adapterHolder);

            } else {
                // New shortcuts go to the front of the strip.
                adapterHolder.items.add(0, new ShortcutContainer(icon, intent2.toUri(0), title, unqueID));
                adapterHolder.e(0);
                // Once the strip holds 5 or more items, the last item is dropped. Any stored entry
                // with the same appUID is deleted with it, along with its icon file.
                if (adapterHolder.items.size() >= 5) {
                    QuickShortcutSerializableData shortLIst = LauncherDataStore.readQuickShortcutData(this);
                    if (shortLIst != null) {
                        for (int i = 0; i < shortLIst.apps.size(); i++) {
                            // Items with a null appUID, such as the "add" item, have no stored
                            // entry, so nothing is deleted for them.
                            if (((ShortcutContainer) adapterHolder.items.get(adapterHolder.items.size() - 1)).appUID != null) {
                                if (((ShortcutPac) shortLIst.apps.get(i)).appUID.equalsIgnoreCase(((ShortcutContainer) adapterHolder.items.get(adapterHolder.items.size() - 1)).appUID)) {
                                    ((ShortcutPac) shortLIst.apps.get(i)).deleteIconFile();
                                    shortLIst.apps.remove(i);
                                }
                            }
                        }
                        LauncherDataStore.writeQuickShortcutData(shortLIst, this);
                    }
                    adapterHolder.items.remove(adapterHolder.items.size() - 1);
                    adapterHolder.refreshItems();
                }
            }
            // Read again here, not reused from above, so the list includes the removal just
            // written.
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
            // Records the home page that was showing when the shortcut was added.
            pac.pageNum = homePager.c();
            pac.setApplicationInfo(getApplicationInfo());
            shortLIst.apps.add(pac);
            LauncherDataStore.writeQuickShortcutData(shortLIst, this);
        }
    }


    /**
     * The recent adapter is attached only once it has been built.
     */
    public void setDockVisible(boolean visible) {
        if (visible) {
            bottomLayout2.setVisibility(View.VISIBLE);
            if(recentAdapter != null)
                appRecycler.a(recentAdapter);
        } else {
            bottomLayout2.setVisibility(View.GONE);
            appRecycler.a((androidx.recyclerview.widget.j0) null);
        }

    }


    public void setHeaderVisible(boolean b) {
        headerLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the resource does not exist, so the height is 0 in that
        // case.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    /**
     * Reports the home pager's size, not the activity window's. Layout helpers use it as the page
     * area.
     */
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
        // Starts the purchase flow for the "unlock_dock" product.
        purchaseProduct("unlock_dock");
    }

    public LauncherWidgetHost getAppWidgetHost() {
            return  widgetHost;
    }
    @Override
    public void refresh() {
        if(slidingPanel != null && slidingPanel.c() == SlidingUpPanelLayout.PanelState.EXPANDED)
            slidingPanel.a(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }

    public ViewGroup getCurrentPageView() {
        return (ViewGroup) GridMath.findPageView(homePager, GridMath.newBuilder("View"), this.homePager);
    }

    @Override
    public void resetLauncher() {
        // apply() updates the in-memory preferences at once, so the reloads below already see the
        // default theme.
        prefs.edit().putString("theme", "default").apply();
        // The layout helper is reset before the reloads so they rebuild from the reset layout.
        AppManager.getInstance2().getLayoutHelper(this.getApplicationContext()).reset();
        refreshApps();
        refreshAll();
        reloadHomeData();
        this.collectItemContainers();
        loadRecentApps();
        System.gc();
    }

    /**
     * count is the number of home pages. The indicator is bound to homePager so it follows page
     * changes.
     */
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
        // 3 is RESIZE_HORIZONTAL | RESIZE_VERTICAL, so the provider info is marked resizable both
        // ways.
        appWidgetInfo.resizeMode = 3;
        Bundle options = new Bundle();
        Rect rect = new Rect();
        // The provider's padding is added to its minimum size, so the cell count covers the whole
        // hosted view.
        Rect padding = getWidgetPadding(this, appWidgetInfo.provider, rect);
        float density = getResources().getDisplayMetrics().density;
        int paddingLeft = padding.left;
        int paddingRight = padding.right;
        Log.e("wd", "createWidget:  padding " + (int) ((padding.top + padding.bottom) / density));
        int widgetWidth = padding.left + padding.right + appWidgetInfo.minWidth;
        int widgetHeight = padding.top + padding.bottom + appWidgetInfo.minHeight;
        Log.e("wd", "createWidget: w " + widgetWidth + " h " + widgetHeight);
        int cellWidth = LayoutUtils.getCellWidth(getCurrentPageView(), this, prefs);
        int cellHeight = getCellHeight(getCurrentPageView(), this, prefs);
        Log.e("wd", "createWidget:  cell w " + cellWidth + " cell h " + cellHeight);
        // Integer division. For example, 250 px over 100 px cells gives 2.
        int columns = widgetWidth / cellWidth;
        double columnsValue = columns;
        long columnsRounded = Math.round(columnsValue + 0.5);
        int rows = widgetHeight / cellHeight;
        double rowsValue = rows;
        Log.e("wd", "createWidget:  cell w number" + columnsRounded + " cell h number " + Math.round(rowsValue + 0.5));
        // columns is already a whole number, so this always gives columns + 1. For example, 2 +
        // 0.5 rounds to 3. spanY works the same way.
        int spanX = Math.round(columns + 0.5F);
        int spanY = Math.round(rows + 0.5F);
        // at most 4 cells wide and 5 cells high
        int spanWidth;
        // The span is capped at 4 columns and 5 rows. A larger widget is squeezed into that area.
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
        // 14 is twice the 7 used for left and top below. This leaves an equal margin on each side
        // of the span.
        int viewWidth = spanWidth - LayoutUtils.toPx(14.0F, this);
        int viewHeight = spanHeight - LayoutUtils.toPx(14.0F, this);
        // Looks for a free area on the page showing now. A null result means the widget does not
        // fit, and nothing is created or stored.
        Rect freeSpace = LayoutUtils.findFreeSpace(getCurrentPageView(), null, viewWidth, viewHeight, this, prefs, null);
        if (freeSpace != null) {
            int left = LayoutUtils.toPx(7.0F, this) + freeSpace.left;
            int top = LayoutUtils.toPx(7.0F, this) + freeSpace.top;
            // Min and max are set to the same values, so the provider is told to use one fixed
            // size.
            options.putInt("appWidgetMinWidth", LayoutUtils.toDp(viewWidth));
            options.putInt("appWidgetMinHeight", LayoutUtils.toDp(viewHeight));
            options.putInt("appWidgetMaxWidth", LayoutUtils.toDp(viewWidth));
            options.putInt("appWidgetMaxHeight", LayoutUtils.toDp(viewHeight));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            params.setMargins(left, top, 0, 0);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, options);
            String widgetUid = UUID.randomUUID().toString();
            LauncherAppWidgetHostView hostView = (LauncherAppWidgetHostView) widgetHost.createView(getApplicationContext(), appWidgetId, appWidgetInfo);
            hostView.setAppWidget(appWidgetId, appWidgetInfo);
            hostView.setLayoutParams(params);
            getCurrentPageView().addView(hostView);
            hostView.setTag(hostView);
            hostView.setOnLongClickListener(new WidgetLongClickListener(this, hostView, appWidgetId, widgetUid));
            // Started after the view is added so the new widget begins getting updates.
            widgetHost.startListening();
            SerialWidget widget = LauncherDataStore.readWidgets(this);
            if (widget == null) {
                widget = new SerialWidget();
            }
            // An empty list is replaced as well as a null one. This has the same effect, since the
            // new entry is appended next.
            if (widget.widgetSetteds == null || widget.widgetSetteds.size() <= 0) {
                widget.widgetSetteds = new ArrayList<>();
            }
            WidgetSetted setted = new WidgetSetted();
            setted.height = viewHeight;
            setted.width = viewWidth;
            setted.id = widgetUid;
            setted.widgetHostId = appWidgetId;
            // The stored position includes the 7 margin, so a restore can use these values as
            // margins directly.
            setted.left = left;
            setted.top = top;
            // Ties the stored widget to the current home page.
            setted.pageNum = homePager.c();
            widget.widgetSetteds.add(setted);
            LauncherDataStore.writeWidgets(widget, this);
        } else {
            Toast.makeText(this, "space is not enough in this page. please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks every page's children and changes only those tagged as an app item, folder or
     * shortcut. Other children are left alone.
     */
    public void setTextShadowEnabled(boolean enabled) {
        for (int j = 0; j < pageLayouts.size(); j++) {
            for (int i = 0; i < ((PageLayout2) pageLayouts.get(j)).getChildCount(); i++) {
                if (((PageLayout2) pageLayouts.get(j)).getChildAt(i) != null && ((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() != null &&
                        (((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ItemContainer
                                || ((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() instanceof FolderView
                                || ((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ShortcutPac
                )) {


                    if (((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ShortcutPac) {
                        TextView label = ((PageLayout2) pageLayouts.get(j)).getChildAt(i).findViewById(R.id.tv_icon_hori);

                        // Turning the shadow off keeps the same shadow layer with a transparent
                        // colour, so the radius and offsets stay the same in both states.
                        label.setShadowLayer(3.5f, 1.5f, 1.5f, enabled ?
                                Home.this.getResources().getColor(R.color.text_shadow_black) : Home.this.getResources().getColor(R.color.transparent));
                    }
                    if (((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() instanceof ItemContainer) {
                        TextView label = ((PageLayout2) pageLayouts.get(j)).getChildAt(i).findViewById(R.id.tv_icon_hori);

                        label.setShadowLayer(3.5f, 1.5f, 1.5f, enabled ?
                                Home.this.getResources().getColor(R.color.text_shadow_black) : Home.this.getResources().getColor(R.color.transparent));
                    }

                    if (((PageLayout2) pageLayouts.get(j)).getChildAt(i).getTag() instanceof FolderView) {
                        // Folder labels use a different view id from app and shortcut labels.
                        TextView label = ((PageLayout2) pageLayouts.get(j)).getChildAt(i).findViewById(R.id.name_folder);

                        label.setShadowLayer(3.5f, 1.5f, 1.5f, enabled ?
                                Home.this.getResources().getColor(R.color.text_shadow_black) : Home.this.getResources().getColor(R.color.transparent));
                    }

                }
            }
        }
    }

}
