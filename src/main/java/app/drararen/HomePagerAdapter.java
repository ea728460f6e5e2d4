/*
 * Pager adapter for Home's three pages: a search page (0), the home grid with its sliding quick
 * panel (1), and the app drawer (2). instantiateItem inflates each page and stores the views it
 * finds in fields of the owning Home activity, so Home code that uses those fields depends on the
 * matching page having been instantiated. Listeners created here receive the adapter itself and
 * reach Home through its home field. The items list passed in feeds both the search grid and the
 * list-style drawer.
 */
package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

class HomePagerAdapter extends PagerAdapter {
    /**
     * Owning activity; nearly every view found on a page is written into its fields rather than
     * kept here.
     */
    final Home home;
    final Context context;
    /**
     * Raw list of app entries, handed to the search grid on page 0 and to AppListAdapter on page
     * 2.
     */
    final ArrayList items;

    HomePagerAdapter(Home home2, Context context2, ArrayList arrayList) {
        this.home = home2;
        this.context = context2;
        this.items = arrayList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        View frameLayout;
        View view = null;
        switch(index) {
            case 0:
            	// Inflated without a parent; the view is only attached to the pager container near
            	// the end of the method.
            	frameLayout = LayoutInflater.from(this.context).inflate(R.layout.search_layout_page, null, false);
            	this.home.fragmentContainer = (FrameLayout) frameLayout.findViewById(R.id.search_home_view);
            	Log.e("sfh", "case 0: ");
            	this.home.searchFragment = (SearchFargmentHome) frameLayout.findViewById(R.id.ser_home);
            	// Home acts as both permission listener and adapter listener, so callbacks from
            	// the search fragment land in the activity. Both are set before the permission
            	// check and click binding below.
            	this.home.searchFragment.setPermissionListener(this.home);
            	this.home.searchFragment.setAdapterListener(this.home);
            	this.home.searchFragment.checkContactPermission();
            	this.home.searchFragment.bindNoPermissionClick();
            	// Bottom padding comes from ScreenUtils.dpToPx(135) for this activity, while the
            	// other three sides are a raw 5 px.
            	this.home.searchFragment.setPadding(5, 5, 5, ScreenUtils.dpToPx(135.0f, this.home));
            	if (this.home.searchFragment != null) {
            		this.home.searchFragment.setGridItems(this.items);
            	}
            	this.home.searchView = (SearchView) frameLayout.findViewById(R.id.searchviewHome);
            	this.home.overlayFrame = (FrameLayout) frameLayout.findViewById(R.id.searchviewHome_main);
            	// The JJSearchView is looked up inside fragmentContainer, so this line must stay
            	// after that field is assigned above.
            	this.home.jjSearchView = (JJSearchView) this.home.fragmentContainer.findViewById(R.id.jjsv);
            	// Links the animated view to the SearchView found on the same page, drawing with a
            	// fresh ProgressDrawable.
            	this.home.jjSearchView.attachController(new ProgressDrawable(), this.home.searchView);
            	break;
            case 1:
            	frameLayout = LayoutInflater.from(this.context).inflate(R.layout.homelayout_page, null, false);
            	// slideViewBlue is looked up on the activity's own view tree, not on this freshly
            	// inflated page.
            	this.home.bottomLayout3 = (LinearLayout) this.home.findViewById(R.id.slideViewBlue);
            	this.home.slidingPanel = (SlidingUpPane) frameLayout.findViewById(R.id.sliding_layout);
            	// AppsCallbackHolder wraps this adapter so panel callbacks can reach Home through
            	// the home field.
            	this.home.slidingPanel.setOwner(new AppsCallbackHolder(this));
            	// A fade colour of 0 is fully transparent ARGB, so the covered area is not tinted.
            	this.home.slidingPanel.setCoveredFadeColor(0);
            	this.home.slidingPanel.setPanelHeight(100);
            	this.home.loadDockApps();
            	// A new global-layout listener is added to Home's root layout each time page 1 is
            	// instantiated.
            	this.home.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PageLayoutListener(this));
	            // Stored home-page, folder and widget data are read into Home here, before
	            // reloadHomeData runs further down.
	            this.home.serialHomePage=LauncherDataStore.readHomePage(home);
	            this.home.serialFolder=LauncherDataStore.readFolder(home);
            	this.home.serialWidget = LauncherDataStore.readWidget(home);
            	// gridRecycler is not assigned in this method, so drag handling attaches to
            	// whatever Home holds at this moment.
            	new ItemTouchHelper(new DragSortCallback(this, 12, 0)).attachToRecyclerView(this.home.gridRecycler);
            	this.home.appRecycler = (RecyclerView) frameLayout.findViewById(R.id.recycle_recent_quick);
            	// All five quick-panel recyclers below get their own CustomLinearLayManager built
            	// with the same (0, false) arguments.
            	this.home.appRecycler.setLayoutManager(new CustomLinearLayManager(this.home, 0, false));
            	frameLayout.findViewById(R.id.quick_wid_add).setOnClickListener(new OpenFolderClickListener(this));
            	frameLayout.findViewById(R.id.quick_setting).setOnClickListener(new QuickPanelSettingsClickListener(this));
            	this.home.folderRecycler = (RecyclerView) frameLayout.findViewById(R.id.recycle_shortcut_quick);
            	this.home.folderRecycler.setLayoutManager(new CustomLinearLayManager(this.home, 0, false));
            	frameLayout.findViewById(R.id.add_quick_short).setOnClickListener(new HomeActionClickListener(this));
            	this.home.folderRecycler2 = (RecyclerView) frameLayout.findViewById(R.id.recycle_fav_quick);
            	this.home.folderRecycler2.setLayoutManager(new CustomLinearLayManager(this.home, 0, false));
            	this.home.recentRecycler = (RecyclerView) frameLayout.findViewById(R.id.recycle_last_quick);
            	this.home.recentRecycler.setLayoutManager(new CustomLinearLayManager(this.home, 0, false));
            	this.home.dockRecycler = (RecyclerView) frameLayout.findViewById(R.id.recycle_contact_quick);
            	this.home.dockRecycler.setLayoutManager(new CustomLinearLayManager(this.home, 0, false));
            	this.home.pageIndicatorContainer = (LinearLayout) frameLayout.findViewById(R.id.viewHeader);
            	// Like bottomLayout3, the drawer is found on the activity view. A transparent
            	// scrim leaves the content behind an open drawer undimmed.
            	this.home.drawerLayout = (DrawerLayout) this.home.findViewById(R.id.slidelay);
            	this.home.drawerLayout.setScrimColor(this.home.getResources().getColor(R.color.transparent));
            	this.home.drawerLayout.addDrawerListener(new PanelDrawerListener(this));
            	this.home.slidingPanel.setFadeOnClickListener(new CollapsePanelListener(this));
            	this.home.slidingPanel.setCoveredFadeColor(0);
            	this.home.slidingPanel.addPanelSlideListener(new SlidingPanelListener(this));
            	this.home.dockPage = (DockPage) frameLayout.findViewById(R.id.home_app_recycler);
            	this.home.dockPage.setTag("dockLayout");
            	this.home.overlayLayout = (RelativeLayout) frameLayout.findViewById(R.id.homeChilds);
            	this.home.homePager = (ViewPager) frameLayout.findViewById(R.id.viewpage_home);
            	this.home.homeIndicator = (MagicIndicatorHome) frameLayout.findViewById(R.id.magic_indicator_horizontal_home);
            	// Called only after overlayLayout, homePager and homeIndicator are assigned above.
            	this.home.reloadHomeData();
            	// Each stored quick widget re-adds itself to Home once this page is attached (it looks
            	// its panel up on Home). A missing store or list adds nothing.
            	SerialWidgetQuick serialWidgetQuick = LauncherDataStore.readQuickWidget(this.home);
            	if (!(serialWidgetQuick == null || serialWidgetQuick.widgetSetteds == null)) {
            		for (WidgetSetted widgetSetted : serialWidgetQuick.widgetSetteds) {
						SharedPreferences preferences = this.home.prefs;
						// post defers each add to a later main-thread message; the lambda captures
						// the current loop element.
						this.home.rootLayout.post(() -> widgetSetted.addQuickWidget(this.home));
            		}
            	}
            	QuickShortcutSerializableData shortcutData = LauncherDataStore.readQuickShortcutData(this.home);
            	// When stored shortcut data exists, the add button is hidden and the shortcut row
            	// is shown in its place. Otherwise both keep their layout defaults and no adapter
            	// is set.
            	if (shortcutData != null) {
            		frameLayout.findViewById(R.id.add_quick_short).setVisibility(View.GONE);
            		frameLayout.findViewById(R.id.recycle_shortcut_quick).setVisibility(View.VISIBLE);
            		ArrayList arrayList2 = new ArrayList();
            		for (int i = 0; i < shortcutData.apps.size(); i++) {
            			// Each ShortcutPac is copied into a ShortcutContainer with its bitmap,
            			// URI, label and app id.
            			arrayList2.add(new ShortcutContainer(((ShortcutPac) shortcutData.apps.get(i)).getBitmap(), ((ShortcutPac) shortcutData.apps.get(i)).URI, ((ShortcutPac) shortcutData.apps.get(i)).label, ((ShortcutPac) shortcutData.apps.get(i)).appUID));
            		}
            		// Fewer than 4 shortcuts get a trailing add tile with null URI, label and id.
            		// For example, 2 stored shortcuts give 3 tiles, while 4 or more give no add
            		// tile.
            		if (arrayList2.size() < 4) {
            			arrayList2.add(new ShortcutContainer(LayoutUtils.drawableToBitmap(this.home.getResources().getDrawable(R.drawable.add_white_foreground)), null, null, null));
            		}
            		this.home.adapterHolder = new RecentAppsAdapter(arrayList2, this.home, this.home, this.home.getApplicationContext());
            		this.home.folderRecycler.setAdapter(this.home.adapterHolder);
            	}
            	this.home.focusTarget = (LinearLayout) frameLayout.findViewById(R.id.quick_lay);
            	this.home.bottomBar2 = (LinearLayout) frameLayout.findViewById(R.id.quick_recent_lay);
            	this.home.headerLayout = (LinearLayout) frameLayout.findViewById(R.id.quick_short_lay);
            	this.home.folderLayout = (LinearLayout) frameLayout.findViewById(R.id.quick_fav_lay);
            	this.home.bottomFrame = (FrameLayout) frameLayout.findViewById(R.id.quick_wid_frame);
            	this.home.drawerContainer = (LinearLayout) frameLayout.findViewById(R.id.quick_contact_lay);
            	this.home.lockLayout = (LinearLayout) frameLayout.findViewById(R.id.quick_last_lay);
            	// Each quick section's visibility comes from its own preference read via
            	// PrefsReader. These calls run last, once every section layout above is stored on
            	// Home.
            	this.home.refreshDockWidgets(PrefsReader.isQuickWidgetEnabled(this.home.getApplicationContext(), this.home.prefs));
            	this.home.setHeaderVisible(PrefsReader.isQuickShortEnabled(this.home.getApplicationContext(), this.home.prefs));
            	this.home.setDockVisible(PrefsReader.isQuickRecEnabled(this.home.getApplicationContext(), this.home.prefs));
            	this.home.setDrawerVisible(PrefsReader.isQuickFavContactEnabled(this.home.getApplicationContext(), this.home.prefs));
            	this.home.setPanelVisible(PrefsReader.isQuickFavEnabled(this.home.getApplicationContext(), this.home.prefs));
            	this.home.applyQuickLastVisibility();
            	break;
            case 2:
            	frameLayout = LayoutInflater.from(this.context).inflate(R.layout.app_drawer_page, null, false);
            	this.home.loadingBar = (ProgressBar) frameLayout.findViewById(R.id.pb);
            	this.home.customCategoryIcon = (ImageView) frameLayout.findViewById(R.id.custom_cat);
            	this.home.wallpaperView = (ImageView) frameLayout.findViewById(R.id.icon_identify_home);
            	this.home.titleText = (TextView) frameLayout.findViewById(R.id.indiTextView);
            	this.home.bottomSearchLayout = (LinearLayout) frameLayout.findViewById(R.id.app_without_search);
            	this.home.appsRecycler = (RecyclerView) frameLayout.findViewById(R.id.recycle_recent);
            	this.home.appsRecycler.setLayoutManager(new GridLayoutManager(this.home, 4));
            	this.home.categoryIndicator = (MagicIndicator) frameLayout.findViewById(R.id.category_tab);
            	this.home.bottomLayout2 = (LinearLayout) frameLayout.findViewById(R.id.applayout);
            	this.home.bottomLayout = (LinearLayout) frameLayout.findViewById(R.id.indiview);
            	// folderLayout2 and secondaryFrame are inflated without a parent and not added to
            	// the page here; the side bar, vertical recycler, indicator and pager below are
            	// looked up inside them.
            	this.home.folderLayout2 = (LinearLayout) this.home.getLayoutInflater().inflate(R.layout.app_drawer_apps_layout, null);
            	this.home.secondaryFrame = (FrameLayout) this.home.getLayoutInflater().inflate(R.layout.vertical_app_grid_lay, null);
            	this.home.sideBar = (WaveSideBarView) this.home.secondaryFrame.findViewById(R.id.side_bar);
            	this.home.settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this.home.getApplicationContext());
            	// The static expanded flag is reset each time the drawer page is built.
            	Home.isPanelExpanded = false;
            	Display disp = this.home.getWindowManager().getDefaultDisplay();
            	Point outMetrics = new Point();
            	disp.getSize(outMetrics);
            	// Home.screenHeight receives the display height in pixels for the current
            	// rotation.
            	Home.screenHeight = outMetrics.y;
            	this.home.colorNames = this.home.getResources().getStringArray(R.array.tab_name);
            	// Arrays.asList gives a fixed-size list backed by the tab_name array, so itemList
            	// cannot grow or shrink.
            	this.home.itemList = Arrays.asList(this.home.colorNames);
            	// slideIcons needs at least five slots, because indexes 0 to 4 are filled here.
            	this.home.slideIcons[0] = this.home.getResources().getDrawable(R.mipmap.slide_apps);
            	this.home.slideIcons[1] = this.home.getResources().getDrawable(R.mipmap.slide_imgs);
            	this.home.slideIcons[2] = this.home.getResources().getDrawable(R.mipmap.slide_vids);
            	this.home.slideIcons[3] = this.home.getResources().getDrawable(R.mipmap.slide_songs);
            	this.home.slideIcons[4] = this.home.getResources().getDrawable(R.mipmap.slide_callss);
            	this.home.appRecycler2 = (RecyclerView) this.home.secondaryFrame.findViewById(R.id.recyVertical);
            	// The column count for the vertical drawer grid is read from PrefsReader when this
            	// page is built.
            	GridLayoutManager drawerLayManager = new GridLayoutManager(this.home.getApplicationContext(), PrefsReader.getDrawerColumnCount(this.home.getApplicationContext()));
            	this.home.appRecycler2.setLayoutManager(drawerLayManager);
            	SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this.home.getApplicationContext(), R.dimen.item_offset);
            	this.home.appRecycler2.addItemDecoration(itemDecoration);
            	this.home.categoryPager = (ViewPager) frameLayout.findViewById(R.id.viewpage_category);
            	this.home.pageIndicator = (MagicIndicator) this.home.folderLayout2.findViewById(R.id.magic_indicator_horizontal);
            	this.home.horizontalGridPage = (LinearLayout) this.home.folderLayout2.findViewById(R.id.horizontal_grid_page);
            	this.home.appsPager = (ViewPager) this.home.folderLayout2.findViewById(R.id.pppp);
            	this.home.appsPager.measure(-1, -1);
            	this.home.customCategoryIcon.setOnClickListener(new CategorySelectClickListener(this));
            	this.home.wallpaperView.setOnClickListener(new PageRefreshClickListener(this));
            	// The drawer style is stored as a string. Value 1 selects the single vertical grid
            	// with the letter side bar; any other number builds paged grids in the background
            	// through AppPagingTask.
            	if (Integer.parseInt(PrefsReader.getAppDrawerStyle(this.home.getApplicationContext(), this.home.settingsPrefs)) == 1) {
            		// An existing list adapter is reused and given the items again instead of
            		// being replaced.
            		if (this.home.appListAdapter == null) {
            			this.home.appListAdapter = new AppListAdapter(this.items, this.home, this.home.getApplicationContext());
            			this.home.appRecycler2.setAdapter(this.home.appListAdapter);
            		} else {
            			this.home.appListAdapter.updateItems(this.items, this.home.appRecycler2);
            			this.home.appListAdapter.notifyDataSetChanged();
            		}
            		this.home.sideBar.setOnLetterSelectedListener(new LetterScrollListener(this));
            		// Cleared in list mode, so a paged-mode adapter from an earlier build is no
            		// longer held.
            		this.home.appsAdapterHolder = null;
            	} else {
            		// The background tasks get only a weak reference to the application context.
            		// On THREAD_POOL_EXECUTOR they can run in parallel rather than queueing on
            		// AsyncTask's serial default executor.
            		new AppPagingTask(new WeakReference(this.home.getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            	}
            	new AppGroupLoadTask(new WeakReference(this.home.getApplicationContext())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            	this.home.loadRecentApps();
            	break;

            default:
                frameLayout = view;
                break;
        }
        // The page index is stored as the view's tag so the page can be identified later from the
        // view alone.
        frameLayout.setTag(Integer.valueOf(index));
        container.addView(frameLayout);
        // Pages 0 and 2 start at alpha 0 and cross-fade their background over 170 ms; page 1
        // appears as inflated. Those backgrounds must be TransitionDrawables, or the cast throws.
        if (index != 1) {
            int duration = 170;
            frameLayout.setAlpha(0.0f);
            ((TransitionDrawable) frameLayout.getBackground()).startTransition(duration);
        }
        return frameLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        // Only the view is removed; Home's fields keep pointing at this page's views until the
        // page is instantiated again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so equality with the
        // view is the whole match.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the three indexes that instantiateItem builds.
        return 3;
    }
}
