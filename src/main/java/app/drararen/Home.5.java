package app.drararen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

public class Home extends AppCompatActivity
        implements ItemDropCallback,
        com.android.billingclient.api.o,
        ItemActionListener,
        Dismissable,
        PageActionCallback,
        IconLayoutHost,
        PageLayoutCallback,
        PopupController,
        HomeActionCallbacks,
        ShortcutCallback,
        DragHandler,
        WidgetLayoutHelper,
        HomeItemListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        LayoutCallback,
        HomeLoadCallback,
        NotificationCallback,
        WorkspaceActions {

    /**
     * Static drag state is shared by every Home instance. dragX and dragY hold the last pointer
     * position seen.
     */
    static boolean dragging = false;
    static int dragX;
    static int dragY;
    /**
     * Read as the right edge for the 60px hover band in ACTION_DRAG_LOCATION.
     */
    static int screenWidth;
    ContactsLoadTask appLoader;
    int currentPage;

    LinearLayout drawerContainer;
    FrameLayout overlayFrame;
    public RelativeLayout rootLayout;
    public ProgressBar loadingBar;
    public ViewPager homePager;
    public LinearLayout bottomLayout2;
    public LinearLayout bottomLayout3;
    public HomePagerAdapter4 categoryAdapter;
    public DockPage dockPage;
    public RecentAppsAdapter adapterHolder;
    public RecyclerView appRecycler;
    VerticalViewPager verticalPager;
    public ArrayList pageLayouts;
    LinearLayout folderLayout2;
    float scrollOffset = 0;
    float pageOffset = 0;
    SearchView searchView;
    public List appList;
    SharedPreferences prefs;


    private String dragSource;

    @Override
    public void addItemView(View child) {

        // Only detaches child from dockPage. Nothing is added here.
        dockPage.removeView(child);
    }


    @Override
    public void onDropped(View itemView, int touchX, int touchY, PageLayout page) {
        saveItemPosition(itemView, touchX, touchY, page);
    }




    /**
     * Handles every phase of a drag over a home page: start, hover, drop and end. On drop it
     * places the view and updates the stored layout.
     */
    @Override
    public void onItemDropped(View draggedItem, int eventAction, DragEvent eventLocal,
                              PageLayout page, boolean isDockDrag, ItemContainer apps,
                              Rect movingRect, boolean b, Rect itemRect) {
        // Empty array passed through to DragEndRunnable. It is never filled here.
        int[] pos = new int[0];
        Rect rect = new Rect();
        // Events with no dragged view are ignored completely, for every action.
        if (draggedItem != null) {

            switch (eventLocal.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    if (draggedItem.getParent() instanceof PageLayout2) {
                        dragSource = "homepage";
                    } else if (draggedItem.getParent() instanceof DockPage) {
                        dragSource = "dock";
                    }
                    // Records the page where the drag began. At drop time this finds the original
                    // parent through the tag "View" + currentPage, even after the pager has
                    // changed pages.
                    currentPage = homePager.getCurrentItem();
                    dragX = (int) eventLocal.getX();
                    dragY = (int) eventLocal.getY();

                    // Starting point for the popup-dismiss distance check in ACTION_DRAG_LOCATION.
                    scrollOffset = eventLocal.getY();
                    pageOffset = eventLocal.getX();
                    // The original view is hidden while it is dragged. A dock drag leaves the dock
                    // icon visible, because a copy is added to the page on drop.
                    if (!isDockDrag) {
                        // Hidden again on each location event if something made it visible during
                        // the drag.
                        draggedItem.setVisibility(View.GONE);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    dragging = true;
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // The end-of-drag state is read from storage after any drop handling has
                    // written it.
                    SerialHomePage endPage = LauncherDataStore.readHomePage(getApplicationContext());
                    ShortcutSerializableData endShortcuts = LauncherDataStore.readShortcutData(getApplicationContext());

                    dragging = false;

                    page.clearHighlight();

                    // Posting to the main looper runs the end-of-drag work after this
                    // ACTION_DRAG_ENDED dispatch returns. The runnable gets the home page and
                    // shortcut data read just above, plus an empty pos array, an empty rect and
                    // offset 0.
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
                        Timer mTimer = new Timer();
                        mTimer.schedule(new DragHoverTask(this, eventLocal, page), 1000);
                    } else {
                        cancelTimer(null);

                    }
                    //Close popups once the drag has moved far enough
                    int widowDragUpPaddingDp = 35;
                    float upMovement = Math.abs(eventLocal.getY() - scrollOffset);
                    float scrollThreshold = LayoutUtils.dpToPx(widowDragUpPaddingDp, this.getApplicationContext());
                    // When b is set, only popups are closed. Otherwise, if bottomLayout2 is
                    // showing, the launcher also returns to page one and resets the background and
                    // the system bar colours.
                    if (b) {
                        if (upMovement > scrollThreshold || Math.abs(eventLocal.getX() - pageOffset) > LayoutUtils.dpToPx(widowDragUpPaddingDp, getApplicationContext())) {
                            dismissAllPopups();
                        }
                    } else if (upMovement > scrollThreshold || Math.abs(eventLocal.getX() - pageOffset) > LayoutUtils.dpToPx(widowDragUpPaddingDp, getApplicationContext())) {

                        dismissAllPopups();
                        if (bottomLayout2 != null) if (bottomLayout2.getVisibility() == View.VISIBLE) {

                            goToPageOne();
                            rootLayout.setBackground(null);

                            final Window window = getWindow();

                            // setStatusBarColor and setNavigationBarColor exist only from API 21.
                            if (Build.VERSION.SDK_INT >= 21) {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.setStatusBarColor(getApplicationContext().getResources().getColor(R.color.transparent));
                                window.setNavigationBarColor((b.g.b.a_2.b(getResources().getColor(R.color.transparent), 1)));
                            }
                        }
                    }

                    Log.e("hdrag", "onDrag:loc");
                    break;
                case DragEvent.ACTION_DROP:

                    Log.e("hdrag", "onDrag:drop");

                    page.clearHighlight();


                    cancelTimer(null);

                    homePager.getCurrentItem();
                    int tagg = homePager.getCurrentItem();
                    ViewPager pager = homePager;

                    // Home page views are found by the tag "View" followed by their pager index.
                    // pg2 is the page under the drop, and lastCloneParent is the page where the
                    // drag started.
                    RelativeLayout pg2 = (RelativeLayout) pager.findViewWithTag("View" + homePager.getCurrentItem());
                    RelativeLayout lastCloneParent;
                    lastCloneParent = (RelativeLayout) homePager.findViewWithTag("View" + currentPage);



                    // Every store is read once at drop time. The branches below change these
                    // objects in place and write them back.
                    SerialFolder fl = LauncherDataStore.readFolder(getApplicationContext());

                    LauncherDataStore.readDockApps(getApplicationContext());
                    SerialHomePage se = LauncherDataStore.readHomePage(getApplicationContext());
                    ShortcutSerializableData shse = LauncherDataStore.readShortcutData(getApplicationContext());

                    SerialFolderDock dfl = LauncherDataStore.readDockFolder(getApplicationContext());

                /*-----------------------widgets drop---------*/
                    if (b) {


                        int wwd = draggedItem.getWidth();
                        int wht = draggedItem.getHeight();
                        Rect m = page.iconRect;
                        // Centres the item on page.iconRect, using cell centre minus half the
                        // item's size. Example: left 100, width 200, item width 120 gives x = 100
                        // + 100 - 60 = 140.
                        int x = (m.width() / 2 + m.left - wwd / 2);

                        int y = (m.height() / 2 + m.top - wht / 2);
                        // ShowViewRunnable is queued on the item itself, so it runs after the
                        // re-parenting below.
                        draggedItem.post(new ShowViewRunnable(this, draggedItem));

                        draggedItem.clearAnimation();
                        // Removes the item from the page where the drag began. The parent is
                        // checked again below in case the item was held by some other container.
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
                        // The same 100ms ZoomIn plays on every placement in this method.
                        YoYo.with(Techniques.ZoomIn).duration(100).playOn(draggedItem);

                        saveItemPosition(draggedItem, x, y, page);

                    }


                    /*------------------------apps drop------------*/
                    else {
                        // App and folder drops only take effect while verticalPager is on item 1.
                        // Otherwise the drop only clears the highlight and resets dragging.
                        if (verticalPager.getCurrentItem() == 1) {
                            // With a highlighted icon under the pointer, the drop merges the
                            // dragged item into a folder instead of placing it in a cell.
                            if (page.highlighting) {
                                // A new folder is made only when both the dragged item and the
                                // target are single ItemContainer apps. A dragged FolderView never
                                // nests.
                                if (page.highlightedIcon != null && (page.highlightedIcon.getTag() instanceof ItemContainer)
                                        && !(draggedItem instanceof FolderView) && (draggedItem.getTag() instanceof ItemContainer)) {
                                    Rect iconRect = page.cellRectAt((int) eventLocal.getX(), (int) eventLocal.getY());

                                    int[] cellCoordinates = page.cellIndexAt(dragX, dragY);

                                    // The cell is shrunk by 14dp in each direction and then
                                    // centred, which leaves about 7dp on every side. Example at 3x
                                    // density: a cell at left 0, width 200 gives wd = 200 - 42 =
                                    // 158 and x = 100 - 79 = 21.
                                    int wd = iconRect.width() - LayoutUtils.dpToPx(14, getApplicationContext());
                                    int ht = iconRect.height() - LayoutUtils.dpToPx(14, getApplicationContext());
                                    int x = (iconRect.width() / 2 + iconRect.left - wd / 2);
                                    int y = (iconRect.height() / 2 + iconRect.top - ht / 2);

                                    // The folder's items are ordered with the dragged app first
                                    // and the target app second.
                                    ArrayList<ItemContainer> al = new ArrayList<>();
                                    ItemContainer icd = (ItemContainer) (draggedItem.getTag());

                                    ItemContainer icd2 = (ItemContainer) (page.highlightedIcon.getTag());

                                    al.add(icd);
                                    al.add(icd2);

                                    String fname = "folder";
                                    // The random id is stored as hspd.id. It later matches this
                                    // folder's record through FolderView.folderId when apps are
                                    // added to the folder or the folder is moved.
                                    String fid = UUID.randomUUID().toString();
                                    FolderView mFolder = new FolderView(getApplicationContext(), al, iconRect, homePager.getCurrentItem(), fid, fname,false,this,this,this);

                                    draggedItem.clearAnimation();
                                    ViewGroup parent = (ViewGroup) draggedItem.getParent();
                                    if (parent != null) {
                                        parent.removeView(draggedItem);
                                    }
                                    pg2.removeView(page.highlightedIcon);
                                    pg2.addView(mFolder);
                                    pg2.requestLayout();
                                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(mFolder);

                                    //Serialize new icon and write
                                    SerialFolder folder = fl;
                                    // With no stored folders, a fresh store and list are created,
                                    // so the first folder can be saved.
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

                                    for (ItemContainer vi : al) {
                                        Apps app = new Apps();
                                        app.icon = vi.getIcon(getApplicationContext());
                                        app.appsname = vi.getAppname();
                                        app.lable = vi.getApplable();
                                        app.packagename = vi.getPackagename();
                                        app.serialNumber = vi.getSerialNumber();
                                        hspd.foldarData.add(app);

                                        if (se != null) {
                                            // Walks backwards because remove(i) shifts every later
                                            // entry down one. A forward loop would skip the entry
                                            // right after each removed one. The package name match
                                            // ignores case, and deleteIcon runs before the entry
                                            // leaves the list.
                                            for (int i = se.seHomePageApp.size() - 1; i >= 0; i--) {
                                                if (se.seHomePageApp.get(i).packagename.equalsIgnoreCase(vi.getPackagename()) && se.seHomePageApp.get(i).appUID.equalsIgnoreCase(vi.getAppUID())) {
                                                    se.seHomePageApp.get(i).deleteIcon();
                                                    se.seHomePageApp.remove(i);
                                                }
                                            }
                                            // The home page store is written once per merged app,
                                            // after that app's entries are removed.
                                            LauncherDataStore.writeHomePage(se, getApplicationContext());
                                        }
                                    }
                                    hspd.id = fid;
                                    hspd.left = x;
                                    hspd.top = y;
                                    // Index 0 of cellIndexAt is stored as the row and index 1 as
                                    // the column. The same order is used everywhere in this
                                    // method.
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
                                    // If no folder data was stored, the app is still added to the
                                    // on-screen folder, but no folder record is written.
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
                                    // The dragged app's own view is removed because it now lives
                                    // inside the folder.
                                    getCurrentPageView().removeView(draggedItem);
                                }

                            } else {

                                int[] cellCoordinates = page.cellIndexAt(dragX, dragY);

                                // The cell is looked up 10px inside the top-left corner of
                                // page.dropRect, so a point on the border does not land in the
                                // neighbouring cell. If dropRect has no positive left and top,
                                // itemRect is used instead.
                                Rect dropRect = page.cellRectAt(page.dropRect.left + 10, page.dropRect.top + 10);
                                if (page.dropRect.left <= 0 || page.dropRect.top <= 0) {
                                    dropRect = itemRect;
                                }
                                int wd = dropRect.width() - LayoutUtils.dpToPx(14, getApplicationContext());
                                int ht = dropRect.height() - LayoutUtils.dpToPx(14, getApplicationContext());
                                int x = (dropRect.width() / 2 + dropRect.left - wd / 2);
                                int y = (dropRect.height() / 2 + dropRect.top - ht / 2);
                                // A dock drag leaves the dock view in place and builds a new icon
                                // on pg2 at the target cell through addAppIcon.
                                if (isDockDrag) {
                                    draggedItem.setVisibility(View.VISIBLE);
                                    addAppIcon(getApplicationContext(), dropRect, apps, prefs, pg2, cellCoordinates[0], cellCoordinates[1], tagg);

                                } else {
                                    draggedItem.clearAnimation();

                                    // A View that still has a parent cannot be passed to addView
                                    // (Android throws IllegalStateException), so the item is
                                    // detached from wherever it sits before it is added to pg2.
                                    ViewGroup h = (ViewGroup) draggedItem.getParent();
                                    if (h != null) {
                                        h.removeView(draggedItem);
                                    }


                                    // The item is sized to the shrunk cell, wd by ht. The same
                                    // size is used for a folder's inner layout below.
                                    RelativeLayout.LayoutParams etp = new RelativeLayout.LayoutParams(wd, ht);

                                    // Icon size, label visibility, text size, colour and badge are
                                    // reapplied from prefs, because the item may come from the
                                    // dock, which can be laid out differently.
                                    if (draggedItem.getTag() != null && (draggedItem.getTag() instanceof ItemContainer)) {
                                        draggedItem.findViewById(R.id.text_layout_hori).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));

                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).getLayoutParams().width = LayoutUtils.computeIconWidth(getApplicationContext(), prefs, homePager.getHeight());
                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).getLayoutParams().height = LayoutUtils.computeIconHeight(getApplicationContext(), prefs, homePager.getHeight());

                                        int pad = LayoutUtils.dpToPx(1);
                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).setPadding(pad, pad, pad, pad);
                                        ((ImageView) draggedItem.findViewById(R.id.img_icon_hori)).requestLayout();


                                        ((TextView) draggedItem.findViewById(R.id.tv_icon_hori)).setTextSize(2, LayoutUtils.computeTextSize(prefs, getApplicationContext(), getCurrentPageView().getMeasuredHeight()));
                                        ((TextView) draggedItem.findViewById(R.id.tv_icon_hori)).setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), prefs)));
                                        ((ItemContainer) draggedItem.getTag()).applyBadge(getApplicationContext(), (ImageView) draggedItem.findViewById(R.id.img_icon_hori));


                                    }

                                    if (draggedItem.getTag() != null && (draggedItem.getTag() instanceof FolderView)) {

                                        ((FolderView) draggedItem.getTag()).rebuildGrid(false);
                                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(wd, ht);
                                        draggedItem.findViewById(R.id.screen_folder).setLayoutParams(rp);

                                        draggedItem.findViewById(R.id.text_layout_folder).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));
                                        float ws = LayoutUtils.computeTextSize(prefs, getApplicationContext(), homePager.getHeight());
                                        TextView ref = draggedItem.findViewById(R.id.name_folder);
                                        ref.setTextSize(2, ws);
                                        ref.setTextColor(Color.parseColor(PrefsReader.getDesktopFontColor(getApplicationContext(), prefs)));
                                        draggedItem.findViewById(R.id.text_layout_folder).setVisibility(PrefsReader.getDesktopIconLabelGravity(getApplicationContext(), prefs));
                                        // With font shadow turned off, the shadow is drawn in the
                                        // transparent colour rather than removed.
                                        ref.setShadowLayer(3.5f, 1.5f, 1.5f, PrefsReader.isDesktopFontShadowEnabled(getApplicationContext(), prefs) ? getResources().getColor(R.color.text_shadow_black) : getResources().getColor(R.color.transparent));
                                        // The label is limited to one line or two lines, depending
                                        // on prefs.
                                        ref.setMaxLines(PrefsReader.isDesktopFontSingleLine(getApplicationContext(), prefs) ? 1 : 2);
                                    }
                                    etp.setMargins(x, y, 0, 0);
                                    pg2.addView(draggedItem, etp);

                                    YoYo.with(Techniques.ZoomIn).duration(100).playOn(draggedItem);

                                    // dragSource keeps the value set at the last
                                    // ACTION_DRAG_STARTED whose parent was a PageLayout2 or
                                    // DockPage.
                                    if (dragSource.equalsIgnoreCase("dock")) {
                                        SerialFolderDock dfls = dfl;
                                        if (draggedItem.getTag() instanceof ItemContainer) {

                                            restoreDockApps(dockPage, getApplicationContext());
                                            SerialHomePage hse;
                                            // The home page data is read fresh here rather than
                                            // taken from se. A missing store or list starts out
                                            // empty.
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
                                            if (dfls != null) {

                                                // Removes the folder's record from the dock folder
                                                // store, scanning backwards so removal does not skip
                                                // entries. The folder keeps its id when its record
                                                // moves to the home page store below.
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


                                        // A move within the home pages updates only row, column
                                        // and page of the entry whose appUID matches. Pixel x and
                                        // y are not changed here.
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

                                        // The same position update for shortcuts, matched by
                                        // ShortcutPac.appUID.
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


                                    // Folders dragged within the home pages get their stored row,
                                    // column and page updated by folderId.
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
                    // Redraws the page so the drop highlight disappears and clears the shared
                    // dragging flag.
                    page.invalidate();
                    dragging = false;
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    dragging = false;
                    break;
            }
        }
    }
}
