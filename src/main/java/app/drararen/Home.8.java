package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdView;
import com.wafflecopter.multicontactpicker.c_2;
import art.amt.drararen.appcollections.AppManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Home screen activity. It also listens for SharedPreferences changes, and it implements many host
 * callbacks, so changing a signature here affects every caller that holds it through one of these
 * interfaces.
 */
public class Home extends AppCompatActivity implements
    ItemDropCallback, com.android.billingclient.api.o, ItemActionListener,
    Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController,
    HomeActionCallbacks, ShortcutCallback, DragHandler, LayoutListener, HomeItemListener,
    SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {

    SharedPreferences prefs;
    ArrayList pendingItems;
    public RelativeLayout rootLayout;
    public ViewPager homePager;
    public HomePagerAdapter4 categoryAdapter;
    SearchView searchView;
    boolean editing;
    private String[] defaultAppNames;
    public DockPage dockPage;
    public LinearLayout bottomLayout;
    public LinearLayout bottomLayout2;
    LinearLayout bottomLayout3;
    public AdView adView;
    FrameLayout overlayFrame;
    int currentPage2;
    public List appList;
    public RecyclerView appRecycler;
    public RecyclerView folderRecycler2;
    public RecyclerView folderRecycler;
    public Window window;
    public ArrayList pageLayouts;
    public RecentAppsAdapter adapterHolder;
    ContactAdapter contactAdapter;
    ContactsLoadTask appLoader;
    RecyclerView dockRecycler;
    public LinearLayout folderLayout2;
    LinearLayout containerLayout;
    private ItemActionHandler cardListener;
    RecyclerView contactRecycler;

    public void loadApps() {
        // The task gets only a weak reference to the application context, so it never holds this
        // activity. THREAD_POOL_EXECUTOR lets it run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        LoadAppsTask loadAppsTask = new LoadAppsTask(new WeakReference(this.getApplicationContext()));
        loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // Returns the measured page height divided by the configured row count.
    int getRowCount(ViewGroup view, Context context, SharedPreferences sp) {
        int freeRow;
        int rowCount = PrefsReader.getDesktopRowCount(context, sp);
        Display disp = getWindowManager().getDefaultDisplay();
        view.measure(disp.getWidth(), disp.getHeight());
        int h = view.getHeight();
        // The value is truncated toward zero. For example, a height of 1601 with 5 rows gives
        // 320.2, which becomes 320.
        freeRow = (int) ((double) h / (double) rowCount);
        return freeRow;
    }

    @Override
    public Rect getPageRect(int page1) {

        // Pages are found by the tag "View" plus their index, so every page view must carry that
        // tag or the lookup returns null.
        return findFreeRect ((ViewGroup) homePager.findViewWithTag("View" + page1),  getApplicationContext(), prefs);
    }

    /**
     * Inflates one horizontal dock cell, adds it to the dock and appends it to the stored dock
     * list.
     */
    @SuppressLint("ClickableViewAccessibility")
    void addDockItem(Rect freeRect, ItemContainer item, int i) {

        // The cell is 14dp narrower than the free rect and shifted right by 7dp, which leaves 7dp
        // on each side. At density 2 with a 200px rect, that gives a width of 172 and a left
        // margin of rect.left + 14.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(freeRect.width() - LayoutUtils.dpToPx(14.0F, this), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A fresh UUID is generated for every call. It becomes the item's appUID and is passed to
        // the long-click listener, so stored data and the view can be matched later.
        String u = UUID.randomUUID().toString();
        final Animation scaleDown = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_down);
        final Animation scaleUp = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_up);
        layoutParams1.leftMargin = freeRect.left + LayoutUtils.dpToPx(7.0F, this);
        layoutParams1.topMargin = 0;
        LayoutInflater wm = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout linear = (RelativeLayout) wm.inflate(R.layout.app_horizontal, null);
        ImageView img_app_icon = linear.findViewById(R.id.img_icon_hori);
        TextView textView_label = linear.findViewById(R.id.tv_icon_hori);

        item.loadIconInto(img_app_icon);
        textView_label.setText(item.getApplable());

        // GONE removes the label's space entirely, so the icon takes the full cell when labels are
        // off.
        if (PrefsReader.isDockLabelEnabled(this, prefs)) {

            linear.findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
        } else {
            linear.findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
        }

        img_app_icon.getLayoutParams().width = LayoutUtils.getIconWidth(this, prefs);
        img_app_icon.getLayoutParams().height = LayoutUtils.getIconHeight(this, prefs);

        Log.e("dc", "addDock: " + img_app_icon.getLayoutParams().height);
        int p = LayoutUtils.toPx(1);
        img_app_icon.setPadding(p, p, p, p);
        img_app_icon.requestLayout();

        textView_label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
            LayoutUtils.getLabelTextSize(
                prefs,
                getApplicationContext(),
                getCurrentPageView().getMeasuredHeight()
            ));
        textView_label.setTextColor(Color.parseColor(PrefsReader.getDockFontColor(getApplicationContext(), prefs)));

        item.applyBadge(getApplicationContext(), img_app_icon);

        // This is a read, append, write cycle on the whole stored list. A missing file or a null
        // list starts empty, so the first add works on clean storage.
        SerialDockApps serialDockApps;
        serialDockApps = LauncherDataStore.readDockApps(getApplicationContext());
        if (serialDockApps == null) {
            serialDockApps = new SerialDockApps();
        }
        if (serialDockApps.seHomePageApp == null) {
            serialDockApps.seHomePageApp = new ArrayList<>();
        }

        // The stored position is the rect's top-left in pixels. Dock items always have row 0, and
        // the column is the caller's index i.
        item.x = freeRect.left;
        item.y = freeRect.top;
        // getTextSize returns pixels, while the label was sized in SP, so the stored textsize is
        // in pixels and truncated to an int.
        item.textsize = (int) (textView_label.getTextSize());
        item.width = LayoutUtils.dpToPx((float) img_app_icon.getLayoutParams().width, getApplicationContext());
        item.height = LayoutUtils.dpToPx((float) img_app_icon.getLayoutParams().height, getApplicationContext());
        item.row = 0;
        item.column = i;
        item.setAppUID(u);
        item.serialNumber = item.getSerialNumber();
        linear.setTag(item);
        Log.e("refresh_dock", "Adddock name :" + item.getApplable() + "app id " + item.appUID);
        Log.e("refresh_dock", "Adddock: id " + u);
        serialDockApps.seHomePageApp.add(item);


        // The write happens before the view is attached, so the stored list already includes this
        // item when the posted refresh runs.
        LauncherDataStore.writeDockApps(serialDockApps, getApplicationContext());
        linear.setOnTouchListener(new TouchAnimationListener(this, scaleDown, scaleUp));
        linear.setOnLongClickListener(new ItemLongClickListener2(this, item, u));
        linear.setOnClickListener(new LaunchItemClickListener(this, item));
        dockPage.addView(linear, layoutParams1);

        // The refresh is posted so it runs after the dock has laid out the new child.
        dockPage.post(new HomeRefreshRunnable2(this));

        YoYo.with(Techniques.ZoomIn)
            .duration(400)
            .playOn(linear);

    }

    /**
     * Writes a dropped view's new position into whichever store matches its tag type. A store that
     * reads back null is skipped. Every matched store is written back in full.
     */
    void saveItemPosition(View view, int x, int y, PageLayout pageLayout) {

        // Any running animation is stopped before the position is recorded.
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
                    // UIDs are compared case-insensitively. If no entry matches, the list is still
                    // written back unchanged.
                    if (serialHomePages.seHomePageApp.get(i).appUID.equalsIgnoreCase(((ItemContainer) view.getTag()).getAppUID())) {


                        int r, c;

                        // Half a cell is added so the cell holding the view's centre is chosen,
                        // not the one holding its top-left corner. With 100px cells, a drop at
                        // x=160 is looked up at 210.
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


                    // Widgets are matched by widgetHostId against the tag's pageNum.
                    if (serWidgetHosts.widgetSetteds.get(i).widgetHostId == ((LongPressWidgetHostView) view.getTag()).pageNum) {


                        // Unlike apps, shortcuts and folders, widgets store raw pixel left and top
                        // rather than grid cells.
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

    /**
     * Forwards all arguments unchanged to showPopupWindow.
     */
    @Override
    public void hide(View v, View anchorView, Rect anchorRect,
                     int dir, int width, int height) {
        showPopupWindow(v, anchorView, anchorRect, dir, width, height);
    }

    /**
     * With no anchor, dir places the popup at screen edges: 0 top, 1 centre, 2 bottom. Any other
     * dir builds the popup but never shows it. With an anchor, dir 1 to 5 select a position
     * relative to it. The popup replaces the single shared LayoutUtils.popupWindow reference.
     */
    void showPopup(View v, View anchorView, Rect anchorRect,
                   int dir, int width, int height, AdView adView) {
        if (anchorView == null) {
            LayoutUtils.popupWindow = new PopupWindow(v, width, height, false);

            // The overlay flag is set only for a bottom popup.
            if (dir == 2) {
                LayoutUtils.setOverlayShown(true);
            }

            v.setPadding(10, 10, 10, 10);
            LayoutUtils.popupWindow.setAnimationStyle(R.style.PopupAnimation_updown);
            // PopupWindow needs a background drawable for outside touches to dismiss it on older
            // platform versions.
            LayoutUtils.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // setElevation exists only from API 21.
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
                // Keeps the soft keyboard open for popups that contain input fields.
                LayoutUtils.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                LayoutUtils.popupWindow.setOutsideTouchable(true);
                LayoutUtils.popupWindow.setOnDismissListener(new PopupDismissListener(this, adView, anchorView, v));
                Display disp = getWindowManager().getDefaultDisplay();
                int wCount = disp.getWidth();
                int hCount = disp.getHeight();
                // The popup is measured before it is shown so that w and h can be used in the
                // offsets below.
                v.measure(wCount, hCount);

                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();

                switch (dir) {

                    case 1: {
                        // Placed below the anchor and shifted left by a quarter of the popup's
                        // width. With left 400 and w 320, x is 320, and y is the anchor bottom
                        // plus half the anchor's height plus 20dp.
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4,
                                LayoutUtils.dpToPx(20.0F, getApplicationContext()) + (anchorView.getHeight() / 2 + anchorRect.bottom));
                        break;
                    }
                    case 2: {
                        // Placed above the anchor with a 20dp gap.
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4, anchorRect.top - h - LayoutUtils.dpToPx(20.0F, getApplicationContext()));

                        break;
                    }
                    case 3: {
                        // The popup's vertical centre sits on the anchor's top edge.
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4, anchorRect.top - h / 2);
                        break;
                    }

                    case 4: {
                        // Pinned 10px from the left edge, above the anchor.
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 10, anchorRect.top - h - LayoutUtils.dpToPx(20.0F, getApplicationContext()));
                        break;
                    }
                    case 5: {
                        // Placed at the top-left, pushed down by bottomLayout2's current height.
                        LayoutUtils.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, bottomLayout2.getHeight());
                        break;
                    }
                    default:
                        break;
                }

            // The zoom plays only when the popup contains option_pop. Any failure is printed and
            // ignored.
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

            // The dim is posted in both branches, so it runs after the popup is shown.
            rootLayout.post(new HomeDimRunnable(this));

        }

    @Override
    public void bindItemView(View view, ItemContainer itemContainer) {
        // The lock check runs first. The app launches only when lockAppIfNeeded returns false.
        if (!lockAppIfNeeded(itemContainer, view)) {
            launchApp2(itemContainer, view);
        }
    }

    @Override
    public void onFoldersLoaded(ArrayList folders) {
        // The grid is filled only while firstTimeApp is false or missing. folders must hold at
        // least two lists, at indexes 0 and 1.
        boolean b = prefs.getBoolean("firstTimeApp", false);


        if (!b) {


            populateGrid(getCurrentPageView(),
                    homePager.getMeasuredWidth(), homePager.getMeasuredHeight(), getApplicationContext(),
                    prefs, (ArrayList) folders.get(0), (ArrayList) folders.get(1));

        }


    }

    /**
     * Replaces the stored favourite contacts with the picked results. Each result's g() list must
     * be non-empty, because get(0) throws on an empty list.
     */
    void saveContacts(List selectedResults) {
        ArrayList<ContactContainer> contactContainers = new ArrayList<>();


        for (int i = 0; i < selectedResults.size(); i++) {

            contactContainers.add(new ContactContainer(((c_2) selectedResults.get(i)).e(),
                ((c_2) selectedResults.get(i)).h(),
                ((c_2) selectedResults.get(i)).i(),
                ((c_2) selectedResults.get(i)).j(),
                ((c_2) selectedResults.get(i)).f(),
                ((com.wafflecopter.multicontactpicker.q.c_2) ((c_2) selectedResults.get(i)).g().get(0)).d(),
                ((c_2) selectedResults.get(i)).d()));

        }

        SerializedFavContact serializedFavContact = LauncherDataStore.readFavContact(getApplicationContext());
        if (serializedFavContact == null)
            serializedFavContact = new SerializedFavContact();

        // The existing list is cleared, not appended to, so the stored favourites always equal the
        // latest selection.
        if (serializedFavContact.sefavcontact == null)
            serializedFavContact.sefavcontact = new ArrayList<>();


        else {
            ((ArrayList) serializedFavContact.sefavcontact).clear();
        }
        ((ArrayList) serializedFavContact.sefavcontact).addAll(contactContainers);


        LauncherDataStore.writeFavContact(serializedFavContact, getApplicationContext());
        // The adapter is created on the first save. Later saves swap the items into the existing
        // adapter.
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(contactContainers);
            contactAdapter.setParentView(cardListener);
            contactRecycler.a(contactAdapter);

        } else {
            contactAdapter.setItems(contactContainers);
             contactAdapter.c();
        }


    }

    /**
     * Updates badges only on dock children tagged with ItemContainer. Children with no tag are
     * skipped. Icons whose key is not in appNotifCounts are left as they are.
     */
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
        // editing becomes true whether or not setEnable is set. The listeners are attached again
        // on every call.
        editing = true;

        if (setEnable) {
            searchView.clearFocus();

        }

        searchView.a(new SearchFocusChangeListener(this));

        searchView.a(new SearchQueryListener(this));
    }

    /**
     * Fills pendingItems from the stored dock. If nothing is stored, it uses installed apps whose
     * label matches a default name, compared case-insensitively.
     */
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
            // Picks follow the installed-app order, not the order of defaultAppNames. An app that
            // matches two names is added twice.
            for (ItemContainer tracker : AppManager.getInstance2().getAppCategories(getApplicationContext()).getAllApps()) {
                Log.e("ddock", tracker.getUserHandle(getApplicationContext()) == null ?
                    "dataDock: user null " : "dataDock: user not null ");
                for (String defaultAppName : defaultAppNames) {
                    if (tracker.getApplable().equalsIgnoreCase(defaultAppName)) {

                        pendingItems.add(tracker);
                        // currentPage2 caps the number of default picks. At 0 or below the size
                        // never equals it, so every match is kept.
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
                // In this branch pendingItems is not cleared first, so repeated calls append to
                // whatever it already holds.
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

    /**
     * A null intent is ignored. Results return with request code 700. Any exception, such as a
     * missing activity, is printed and swallowed.
     */
    void startActivitySafely(Intent i) {
        if (i != null) {
            try {
                startActivityForResult(i, 700);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same placement rules as the anchored branch of showPopup, but it uses the separate
     * secondaryPopupWindow, so it can be open alongside the primary popup. anchorView must be
     * non-null for dir 1.
     */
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
                        LayoutUtils.dpToPx(20.0F, getApplicationContext()) + (anchorView.getHeight() / 2 + anchorRect.bottom));
                break;
            }
            case 2: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4,
                        anchorRect.top - h - LayoutUtils.dpToPx(20.0F, getApplicationContext()));

                break;
            }
            case 3: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, anchorRect.left - w / 4, anchorRect.top - h / 2);
                break;
            }

            case 4: {
                LayoutUtils.secondaryPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 10,
                        anchorRect.top - h - LayoutUtils.dpToPx(20.0F, getApplicationContext()));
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



    }
