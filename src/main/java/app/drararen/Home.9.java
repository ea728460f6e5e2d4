package app.drararen;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout$PanelState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Home screen activity. It serves as callback target for drag, popup, page, shortcut, billing and
 * preference events. Its popups are held in static LayoutUtils fields, so one popup slot and one
 * secondary slot are shared by everything that shows them here.
 */
public class Home extends androidx.appcompat.app.t implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController, HomeActionCallbacks, ShortcutCallback, DragHandler, LayoutListener, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {
    public static boolean sharedStateFlag;
    static boolean resetFlag = false;
    static boolean updateFlag;
    static boolean refreshFlag;
    Point screenSize;
    InstalledItemAdapter favAdapter;
    LinearLayout bottomBar;
    public DockPage dockPage;
    public ViewPager homePager;
    ContactAdapter contactAdapter;
    RecentPhotosFragment recentPhotosFragment;
    SearchView searchView;
    RecentVideosFragment recentVideosFragment;
    FrameLayout overlayFrame;
    public RececntMediaPager mediaPager;
    SerialWidget serialWidget;
    public LinearLayout containerLayout;
    public HomePagerAdapter5 mediaPagerAdapter;
    SharedPreferences prefs;
    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public RelativeLayout overlayLayout;
    public LinearLayout bottomLayout2;
    public RecyclerView folderRecycler2;
    public SlidingUpPane slidingPanel;
    public HomeModule homeModule;
    public Window window;
    public ArrayList pageLayouts;
    com.android.billingclient.api.e_2 billingClient;
    public LinearLayout panelLayout;
    LinearLayout drawerContainer;
    RecyclerView dockRecycler;
    LinearLayout folderLayout;
    LinearLayout folderLayout2;
    public HomeHelper homeHelper;
    public ViewPager secondaryPager;
    public List appList;
    public LinearLayout mainLayout;
    /**
     * Starts as an empty array rather than null, so the guard in setSelectedContacts passes on the
     * first call.
     */
    public String[] favoriteNames = new String[0];

    @Override
    public void onItemHovered(final View view, final ItemContainer product) {
        final int[] array = new int[2];
        view.getLocationOnScreen(array);
        // Screen-space bounds of the hovered view. The same rect is reused below for drop targets,
        // the category editor and popup placement.
        final Rect rect = new Rect(array[0], array[1], array[0] + view.getWidth(), d.c.b.a.a_2.a(view, 2, array[1]));
        // The page and dock drag targets are set up only when the system accepted the drag. The
        // popup below is shown whether or not the drag started.
        if (view.startDrag(null, new WidgetDragShadowBuilder(view), view, 0)) {
            final com.sothree.slidinguppanel.f_2 slidingPanel = this.slidingPanel;
            // With the panel expanded, or absent, no overlay or dock listener is installed, so the
            // drag has nowhere on the home pages to land.
            if (slidingPanel != null && slidingPanel.c() != SlidingUpPanelLayout$PanelState.EXPANDED) {
                final Bitmap iconBitmap = LayoutUtils.drawableToBitmap(product.getIcon(this.getApplicationContext()));
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, LayoutUtils.dpToPx(50.0f, this.getApplicationContext()), LayoutUtils.dpToPx(50.0f, this.getApplicationContext()), false);
                final Context applicationContext = this.getApplicationContext();
                final Bitmap dragBitmap = androidx.core.app.j.a(scaledBitmap, this.getApplicationContext());
                final int left = rect.left;
                final int top = rect.top;
                final ViewPager pager = this.homePager;
                final PageLayout pageLayout = new PageLayout(applicationContext, dragBitmap, left, top, false, view.getWidth(), view.getHeight(), (ViewGroup) d.c.b.a.a_2.a(this.homePager, d.c.b.a.a_2.a("View"), pager), false, this);
                final RelativeLayout relativeLayout = this.rootLayout;
                // The overlay is sized to the home pager's measured size, so it covers the page
                // being dropped on. A pager not yet measured gives a zero-sized overlay.
                relativeLayout.addView(pageLayout, new RelativeLayout.LayoutParams(this.homePager.getMeasuredWidth(), this.homePager.getMeasuredHeight()));
                pageLayout.setOnDragListener(new PageDragListener(pageLayout, true, product, rect, false, rect, this));
                final RelativeLayout dockPage = this.dockPage;
                final Rect rect2 = rect;
                final int left2 = rect2.left;
                final int top2 = rect2.top;
                final int width = rect2.width();
                final int height = rect2.height();
                // The dock gets its own listener so the item can also be dropped there. Both
                // listeners receive the original rect.
                dockPage.setOnDragListener(new DockDragListener(this, left2, top2, false, width, height, this.dockPage, false, true, rect));
            }
        }
        final View widgetLayout = View.inflate(this, app.drararen.R.layout.popup_w_l_widget, null);
        this.showShortcutPopup(product, widgetLayout);
        product.loadIconInto((ImageView) widgetLayout.findViewById(app.drararen.R.id.icon_pp));
        widgetLayout.findViewById(app.drararen.R.id.hide_application).setOnClickListener(new HideAppClickListener(this, product));
        widgetLayout.findViewById(app.drararen.R.id.information).setOnClickListener(new AppInfoClickListener(this, product));
        widgetLayout.findViewById(app.drararen.R.id.edit_cat).setVisibility(View.VISIBLE);
        widgetLayout.findViewById(app.drararen.R.id.edit_cat).setOnClickListener(new EditCategoryClickListener(this, product, rect));
        widgetLayout.findViewById(app.drararen.R.id.uninstall).setOnClickListener(new UninstallClickListener(this, product));
        final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        // Show below the item in the upper half of the screen, above it otherwise
        final int position = (rect.top < point.y / 2) ? 1 : 2;
        this.showPopupWindow(widgetLayout, view, rect, position, -2, -2);
    }

    /**
     * Only passes the item to addRecentApp; nothing is taken off a page here.
     */
    public void removeItem(final ItemContainer item) {
        this.addRecentApp(item);
    }

    public void launchApp2(final ItemContainer container, final View view) {
        final ComponentName targetComponent = new ComponentName(container.getPackagename(), container.getAppname());
        try {
            // From API 21 the launch goes through LauncherApps with the item's user handle, so
            // apps in another profile open under that profile.
            if (Build.VERSION.SDK_INT >= 21) {
                final LauncherApps launcherApps = (LauncherApps) this.getSystemService("launcherapps");
                Rect rect = null;
                Bundle bundle;
                // The clip-reveal animation and source bounds come from the img_icon_hori child.
                // Below API 23, or when that child is missing, both are null.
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
                launcherApps.startMainActivity(targetComponent, container.getUserHandle(this.getApplicationContext()).toUserHandle(), rect, bundle);
            }
            else {
                // Before API 21, an explicit MAIN/LAUNCHER intent aimed at the component is used
                // instead.
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setComponent(targetComponent);
                intent.setFlags(270532608);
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
     * WorkspacePage.
     */
    public void setWorkspaceLabelColor(final String hexCode) {
        for (int size = this.pageLayouts.size(), i = 0; i < size; ++i) {
            for (int j = 0; j < ((WorkspacePage) this.pageLayouts.get(i)).getChildCount(); ++j) {
                // Only children tagged as app, folder or shortcut are recolored. Apps and
                // shortcuts are expected to contain tv_icon_hori, and folders name_folder.
                if (((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j) != null && ((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() != null && (((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ItemContainer || ((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof FolderView || ((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ShortcutPac)) {
                    if (((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ShortcutPac) {
                        ((TextView) ((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).findViewById(app.drararen.R.id.tv_icon_hori)).setTextColor(Color.parseColor(hexCode));
                    }
                    if (((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof ItemContainer) {
                        ((TextView) ((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).findViewById(app.drararen.R.id.tv_icon_hori)).setTextColor(Color.parseColor(hexCode));
                    }
                    if (((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).getTag() instanceof FolderView) {
                        ((TextView) ((WorkspacePage) this.pageLayouts.get(i)).getChildAt(j).findViewById(app.drararen.R.id.name_folder)).setTextColor(Color.parseColor(hexCode));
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
        // The array is rebuilt to the new list's size, so an empty list leaves an empty array.
        // Every element must be the contact-picker type cast here.
        if (this.favoriteNames != null) {
            this.favoriteNames = new String[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                this.favoriteNames[i] = ((com.wafflecopter.multicontactpicker.c_2) list.get(i)).d();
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
                    // The adapter is attached only while the layout is visible and detached when
                    // it is hidden, so the list is rebound on each show.
                    folderRecycler2.a(adapter);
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
                folderRecycler3.a((androidx.recyclerview.widget.j0) null);
            }
        }
    }

    public void dismissSecondaryPopup() {
        if (LayoutUtils.secondaryPopup != null) {
            LayoutUtils.secondaryPopup.dismiss();
            LayoutUtils.secondaryPopup = null;
        }
    }

    public void setViewMode(final int mode) {
        if (mode == 0) {
            // Setup runs only while the pager has no adapter or mediaPagerAdapter is unset. Once
            // both exist, mode 0 leaves bar and pager visibility as they are.
            if (this.mediaPager.b() == null || this.mediaPagerAdapter == null) {
                this.bottomBar.setVisibility(View.GONE);
                this.mediaPager.setVisibility(View.VISIBLE);
                this.recentPhotosFragment = new RecentPhotosFragment();
                this.recentVideosFragment = new RecentVideosFragment();
                this.mediaPagerAdapter = new HomePagerAdapter5(this, this.O());
                this.mediaPager.a(this.mediaPagerAdapter);
                // Both media pages are kept alive by this call so swiping between them does not
                // rebuild them.
                this.mediaPager.e(2);
            }
        }
        else {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.mediaPager.setVisibility(View.GONE);
        }
    }

    /**
     * A null intent is ignored. Any launch error is only printed. The result comes back to
     * onActivityResult under request code 770.
     */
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

    /**
     * With no anchor, y picks the gravity used against the decor view (0, 1 or 2). With an anchor,
     * y picks placement around rect (1 to 5). Any other y creates the popup but never shows it.
     */
    void showPopupWindow(final View contentView, final View anchorView, final Rect rect, final int y, final int width, final int height) {
        if (anchorView == null) {
            LayoutUtils.popupWindow = new PopupWindow(contentView, width, height, false);
            // Only the bottom case marks a popup as showing. dismissAllPopups clears the mark
            // again.
            if (y == 2) {
                LayoutUtils.setPopupShowing(true);
            }
            contentView.setPadding(10, 10, 10, 10);
            LayoutUtils.popupWindow.setAnimationStyle(app.drararen.R.style.PopupAnimation_updown);
            LayoutUtils.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (Build.VERSION.SDK_INT >= 21) {
                LayoutUtils.popupWindow.setElevation(20.0f);
            }
            LayoutUtils.popupWindow.setOnDismissListener(new PopupDismissListener(this, y));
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
            LayoutUtils.popupWindow.setOnDismissListener(new AnchoredPopupDismissListener(this, anchorView, contentView));
            final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
            // The content is measured against the display size so that its measured width and
            // height exist before the position below is computed from them.
            contentView.measure(defaultDisplay.getWidth(), defaultDisplay.getHeight());
            switch (y) {
                case 1: {
                    // x is shifted left by a quarter of the popup width. For example, rect.left
                    // 200 and a 400px-wide popup give x = 100.
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, rect.left - contentView.getMeasuredWidth() / 4, d.c.b.a.a_2.a(anchorView, 2, rect.bottom) + LayoutUtils.dpToPx(20.0f, this.getApplicationContext()));
                    break;
                }
                case 2: {
                    // Places the popup above the rect with a 20dp gap. For example, rect.top 800,
                    // popup height 300 and a 20dp value of 40px give y = 460.
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, rect.left - contentView.getMeasuredWidth() / 4, rect.top - contentView.getMeasuredHeight() - LayoutUtils.dpToPx(20.0f, this.getApplicationContext()));
                    break;
                }
                case 3: {
                    // Centres the popup vertically on the rect's top edge.
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, rect.left - contentView.getMeasuredWidth() / 4, rect.top - contentView.getMeasuredHeight() / 2);
                    break;
                }
                case 4: {
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, 10, rect.top - contentView.getMeasuredHeight() - LayoutUtils.dpToPx(20.0f, this.getApplicationContext()));
                    break;
                }
                case 5: {
                    // Pinned to the left edge, directly below the height of bottomLayout2.
                    LayoutUtils.popupWindow.showAtLocation(this.getWindow().getDecorView(), 0, 0, this.bottomLayout2.getHeight());
                    break;
                }
            }
            try {
                // The zoom animation runs only for layouts that contain option_pop. Animation
                // errors are printed and do not stop the popup.
                if (contentView.findViewById(app.drararen.R.id.option_pop) != null) {
                    YoYo.with(Techniques.ZoomIn).duration(300L).playOn(contentView.findViewById(app.drararen.R.id.option_pop));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Runs after the current UI work, once the popup has been added, whichever branch created
        // it.
        this.rootLayout.post(new PopupPostRunnable(this));
    }

    public void setDockLabelColor(final String hexCode) {
        // Same rule as the workspace version: only app items are recolored, and a bad hex code
        // throws.
        for (int childCount = this.dockPage.getChildCount(), i = 0; i < childCount; ++i) {
            if (this.dockPage.getChildAt(i) != null && this.dockPage.getChildAt(i).getTag() != null && this.dockPage.getChildAt(i).getTag() instanceof ItemContainer) {
                ((TextView) this.dockPage.getChildAt(i).findViewById(app.drararen.R.id.tv_icon_hori)).setTextColor(Color.parseColor(hexCode));
            }
        }
    }

    @Override
    public void onShortcutsLoaded(final ArrayList list) {
        this.getApplicationContext();
        this.loadNewApplications(list);
    }

    public void setDrawerVisible(final boolean b) {
        if (b) {
            this.drawerContainer.setVisibility(View.VISIBLE);
            final ContactAdapter contactAdapter = this.contactAdapter;
            if (contactAdapter != null) {
                this.dockRecycler.a(contactAdapter);
            }
        }
        else {
            this.drawerContainer.setVisibility(View.GONE);
            this.dockRecycler.a((androidx.recyclerview.widget.j0) null);
        }
    }

    /**
     * Dismisses both popup slots, nulls them so later null checks see none, and always clears the
     * showing flag.
     */
    public void dismissAllPopups() {
        if (LayoutUtils.popupWindow != null) {
            LayoutUtils.popupWindow.dismiss();
            LayoutUtils.popupWindow = null;
        }
        if (LayoutUtils.secondaryPopup != null) {
            LayoutUtils.secondaryPopup.dismiss();
            LayoutUtils.secondaryPopup = null;
        }
        LayoutUtils.setPopupShowing(false);
    }

    @Override
    public int getItemCount() {
        // Returns the overlay's visibility, not a count. With no overlay it reports 8, the value
        // of View.GONE, so callers see it as hidden.
        if (this.overlayLayout != null) {
            return this.overlayLayout.getVisibility();
        }
        return 8;
    }

    /**
     * 0 clears the transformer. 1 to 16 each install a different transformer. Any other value
     * returns early and keeps the current one.
     */
    public void setPageTransition(final int n) {
        ViewPager viewPager = null;
        switch (n) {
            default: {
                return;
            }
            case 0: {
                viewPager = this.homePager;
                break;
            }
            case 1: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.g_2());
                return;
            }
            case 2: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.c_2());
                return;
            }
            case 3: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.d_2());
                return;
            }
            case 4: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.e_2());
                return;
            }
            case 5: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.f_2());
                return;
            }
            case 6: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.h_2());
                return;
            }
            case 7: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.i());
                return;
            }
            case 8: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.j());
                return;
            }
            case 9: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.k());
                return;
            }
            case 10: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.l());
                return;
            }
            case 11: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.m());
                return;
            }
            case 12: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.n());
                return;
            }
            case 13: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.o());
                return;
            }
            case 14: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.q());
                return;
            }
            case 15: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.r());
                return;
            }
            case 16: {
                this.homePager.a(true, (d.a.a.a.b_2) new d.a.a.a.s());
                return;
            }
        }
        viewPager.a(true, (d.a.a.a.b_2) null);
    }

    public void installShortcut(final Intent intent) {
        final Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) intent.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
        Bitmap iconBitmap = (Bitmap) intent.getParcelableExtra("android.intent.extra.shortcut.ICON");
        final String stringExtra = intent.getStringExtra("android.intent.extra.shortcut.NAME");
        final Intent intent2 = (Intent) intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        // A bitmap in the extras takes priority. The icon resource is looked up in the sender's
        // package only when no bitmap was sent.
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
                // For a state list, the drawable for its current state is used.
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
        // Name, target intent and icon are all required. If any is missing, the request is dropped
        // without a message.
        if (stringExtra != null && intent2 != null && iconBitmap != null) {
            ShortcutSerializableData shortcutData;
            // Adds to the stored shortcut set, starting an empty one when nothing is stored or its
            // list is null.
            if ((shortcutData = LauncherDataStore.readShortcutData(this)) == null) {
                shortcutData = new ShortcutSerializableData();
            }
            if (shortcutData.apps == null) {
                shortcutData.apps = new ArrayList<>();
            }
            final ViewPager pager = this.homePager;
            final Rect freeRect = this.findFreeRect((RelativeLayout) d.c.b.a.a_2.a(this.homePager, d.c.b.a.a_2.a("View"), pager), this, this.prefs);
            // The row and column come from the free area on the current page, measured against the
            // pager's current size.
            final int[] computeCellPosition = this.computeCellPosition(d.c.b.a.a_2.b(freeRect, 2, freeRect.left), d.c.b.a.a_2.a(freeRect, 2, freeRect.top), this.prefs, this.homePager.getHeight(), this.homePager.getWidth());
            final int row = computeCellPosition[0];
            final int column = computeCellPosition[1];
            final ViewPager pager2 = this.homePager;
            final Rect cellRect = LayoutUtils.findFreeCellRect(row, column, (RelativeLayout) d.c.b.a.a_2.a(this.homePager, d.c.b.a.a_2.a("View"), pager2), this, this.prefs, this.homePager.getHeight(), this.homePager.getWidth(), shortcutData, this.homePager.c());
            // When no free cell is found, nothing is placed or saved.
            if (cellRect != null) {
                final ShortcutPac shortcut = new ShortcutPac();
                final String string = UUID.randomUUID().toString();
                // The icon is inset 7px from the cell's corner.
                final int left = cellRect.left + 7;
                final int top = cellRect.top + 7;
                shortcut.x = left;
                shortcut.y = top;
                shortcut.row = computeCellPosition[0];
                shortcut.column = computeCellPosition[1];
                // The target intent is stored as a URI string and the entry gets a fresh random
                // id. It is added to the list before addToPage receives that data.
                shortcut.URI = intent2.toUri(0);
                shortcut.label = stringExtra;
                shortcut.icon = iconBitmap;
                shortcut.appUID = string;
                shortcut.pageNum = this.homePager.c();
                shortcut.setAppInfo(this.getApplicationInfo());
                shortcutData.apps.add(shortcut);
                final ViewPager pager3 = this.homePager;
                shortcut.addToPage((RelativeLayout) d.c.b.a.a_2.a(this.homePager, d.c.b.a.a_2.a("View"), pager3), shortcutData, this.homePager.c(), cellRect, this);
                // Saved only after the shortcut is on the page, so a failure while placing it
                // leaves the stored set unchanged.
                LauncherDataStore.writeShortcutData(shortcutData, this);
            }
        }
    }

    public void purchaseProduct(final String productId) {
        // When the client is ready, details for a single in-app product are requested and handled
        // by SkuDetailsCallback.
        if (this.billingClient.b()) {
            final com.android.billingclient.api.r paramsBuilder = com.android.billingclient.api.s.d();
            paramsBuilder.a(Arrays.asList(productId));
            paramsBuilder.a("inapp");
            this.billingClient.a(paramsBuilder.a(), new SkuDetailsCallback(this));
            return;
        }
        // When the client is not ready, a reconnect is started and the request is not retried, so
        // the user has to ask again.
        this.connectBilling();
        Toast.makeText(this.getApplicationContext(), "Billing Client Not Ready", 0).show();
    }

}
