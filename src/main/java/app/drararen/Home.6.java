package app.drararen;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout$PanelState;

import art.amt.yenilauncher.iconpack.IconPackManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

/**
 * The launcher's home activity. It implements the callback interfaces itself, so views and
 * listeners it creates receive this as their host.
 */
public class Home extends AppCompatActivity implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController, HomeActionCallbacks, ShortcutCallback, DragHandler, WidgetLayoutHelper, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {

   public Window window;
   public LinearLayout bottomLayout3;
   FrameLayout overlayFrame;
   static int screenHeight;
   public RelativeLayout rootLayout;
   public ViewPager homePager;
   public SlidingUpPane slidingPanel;
   public ArrayList pageLayouts;
   public DockPage dockPage;
   public RecyclerView appsRecycler;
   public LinearLayout bottomLayout2;

    d.d.a.a.a.j.j iconLoader;
   SharedPreferences prefs;
   public List recentApps;
   RecyclerView dockRecycler;
   LinearLayout folderLayout2;
  Point screenSize;
   public HomePagerAdapter4 categoryAdapter;
   public RecentAppsAdapter2 recentAdapter;
   Timer dragEndTimer;
   SearchView searchView;
   public RecyclerView drawerRecycler;

   @Override
   public void openPopup(View view, View anchor, Rect rect, int position, int width, int height) {
      showPopupAbove(view, anchor, rect, position, width, height);
   }

   @Override
   public void openAdPopup(View view, View anchor, Rect rect, int position, int width, int height, AdView adView) {
      showPopup(view, anchor, rect, position, width, height, adView);
   }

   @Override
   public void updateHideTimer(View view, ViewGroup group, boolean cancelOnly) {
      // Both branches cancel and drop any pending timer, so at most one DelayedHideTask is ever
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
         // java.util.Timer runs the task on its own background thread after 2500 ms, not on the UI
         // thread.
         dragEndTimer.schedule(new DelayedHideTask(this, group, view), 2500L);
      }
   }

   @Override
   public void startFolderDrag(View view, ItemContainer container, ViewGroup group, String folderId) {
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int x = location[0];
      int right = view.getWidth() + x;
      // The anchor rect spans the item's full width but only its top half. Example: an item at
      // (100, 400) sized 200 x 240 gives Rect(100, 400, 300, 520).
      int bottom = view.getHeight() / 2 + location[1];
      Rect rect = new Rect(left, top, right, bottom);
      View removeView = View.inflate(getApplicationContext(), R.layout.remove_folder, null);
      removeView.setOnClickListener(new RemoveFolderClickListener(this, folderId, group));
      // the remove popup goes below the item in the upper half of the screen, above it otherwise
      showPopupWindow(removeView, view, rect, rect.top < screenHeight / 2 ? 1 : 2, -2, -2);
      ClipData data;
      // The ClipData label tells drop listeners where the drag began: "homepage" when the parent
      // is a HomePageLayout, "dock" otherwise. The dragged view itself is passed as the local
      // state.
      if (view.getParent() instanceof HomePageLayout) {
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
         // The overlay and the dock listener are installed only when the drag started, the panel
         // exists, and it is not EXPANDED.
         if (panel != null && panel.c() != SlidingUpPanelLayout$PanelState.EXPANDED) {
            Context applicationContext = getApplicationContext();
            int viewLeft = rect.left;
            int viewTop = rect.top;
            int width = view.getWidth();
            int height = view.getHeight();
            ViewPager pager = homePager;
            // Pages are looked up by the tag "View" plus a page number; setupLayout uses the same
            // tag form.
            ViewGroup currentPage = (ViewGroup) pager.findViewWithTag("View" + homePager.c());
            DragOverlayView overlay = new DragOverlayView(applicationContext, null, viewLeft, viewTop, false, width, height, currentPage, false, this);
            RelativeLayout layout = rootLayout;
            int pagerWidth = homePager.getWidth();
            int pagerHeight = homePager.getHeight();
            layout.addView(overlay, new RelativeLayout.LayoutParams(pagerWidth, pagerHeight));
            overlay.setOnDragListener(new OverlayDragListener(overlay, false, container, rect, false, rect, this));
            RelativeLayout dockLayout = dockPage;
            int rectLeft = rect.left;
            int rectTop = rect.top;
            int rectWidth = rect.width();
            int rectHeight = rect.height();
            DockPage page = dockPage;
            dockLayout.setOnDragListener(new DockDragListener(this, rectLeft, rectTop, false, rectWidth, rectHeight, page, false, false, rect));
         }
      }
   }

   /**
    * Builds cell rects for a rows x columns grid from the preference counts, fills the bottom
    * cells with the default folder and apps, and stores the folder.
    */
   void populateGrid(ViewGroup group, int width, int height, Context context, SharedPreferences preferences, ArrayList apps, ArrayList folderApps) {
      int rows = LauncherPrefs.getRowCount(context, preferences);
      int columns = LauncherPrefs.getColumnCount(context, preferences);
      // A non-positive grid height from ScreenUtils falls back to the height argument.
      int gridHeight = ScreenUtils.getGridHeight() > 0 ? ScreenUtils.getGridHeight() : height;
      int[] columnLefts = new int[columns];
      int[] rowTops = new int[rows];
      double totalWidth = width;
      double columnCount = columns;
      // Each cell is one pixel wider than its exact share, and the rects below add one more, so
      // neighbouring cells overlap by about two pixels and truncated positions leave no gaps.
      // Example: width 1080 and 4 columns give cellWidth 271, lefts 0, 270, 540, 810, and rects
      // 273 wide.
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
            // Only the first columns * 2 cells visited are filled. The index keeps counting
            // through the upper rows without placing anything. Apps are picked by the same index,
            // so apps.get(0) is never placed here because index 0 is the folder slot, and slots at
            // or past apps.size() stay empty.
            if (index < columns * 2) {
               if (index == 0) {
                  String folderId = UUID.randomUUID().toString();
                  group.addView(new FolderView(getApplicationContext(), folderApps, cells[row][column], 0, folderId, "folder", false,
                          this, this, this));
                  SerialFolder folder = LauncherSetup.readFolder(getApplicationContext());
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
                  data.pageNum = 0;
                  folder.seHomePagefolder.add(data);
                  // This appends to the folders already stored, so every call adds another record
                  // with a fresh random id on page 0.
                  LauncherSetup.writeFolder(folder, context);
               } else if (index < apps.size()) {
                  addAppIcon(context, cells[row][column], (ItemContainer) apps.get(index), preferences, group, row, column, 0);
                  Log.e("rrr", "r first " + cells[row][column]);
               }
            }
            index++;
         }
      }
      // The flag is written to the default SharedPreferences, not to the preferences argument.
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putBoolean("firstTimeApp", true);
      editor.apply();
    }

   @Override
   public void setupLayout(RelativeLayout layout, int height, int width, int folderIndex, SharedPreferences preferences, PageLayoutCallback pageCallback, IconLayoutHost iconHost, PopupController popupController, ArrayList folderApps, String folderId, int pageNumber, int row, int column, String folderName, String folderNameScreen) {
      Rect rect = ScreenUtils.getFolderRect(row, column, layout, preferences, height, width, folderIndex);
      // A null rect from getFolderRect means the folder is not added at all.
      if (rect != null) {
         ArrayList containers = new ArrayList<>();
         // Only names, label, package and user handle are carried into the containers; stored
         // icons are not reused.
         for (Apps app : (ArrayList<Apps>) folderApps) {
            containers.add(new ItemContainer(app.appsname, app.packagename, app.lable,
                    app.getUserHandle(getApplicationContext())));
         }
         // The folder goes onto the page tagged "View" plus pageNumber, while FolderView is given
         // homePager.c() as its page value.
         FolderView folderView = new FolderView(getApplicationContext(), containers, rect, homePager.c(), folderId, folderName, false, iconHost, pageCallback, popupController);
         ((ViewGroup) homePager.findViewWithTag("View" + pageNumber)).addView(folderView);
      }
   }

   @Override
   public void addAppView(RelativeLayout layout, SerialHomePage page, String appName, String packageName, int index, Drawable icon,
           String label, int height, int width, int pageNumber, int row, int column, String extra, String itemId, String screenName, Apps app) {
      int padding = ScreenUtils.getIconPadding(1);
      Rect rect = ScreenUtils.getAppRect(row, column, layout, getApplicationContext(), prefs, height, width, page, index);
      Animation scaleDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_down);
      Animation scaleUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_up);
      if (rect != null) {
         Log.e("rrr", "r apps " + rect);
         // The view is 14 dp smaller than the cell in each dimension and centred in it. Example at
         // density 3: a 270 x 320 cell at (270, 640) gives a 228 x 278 view with margins (291,
         // 661), 21 px inside each edge.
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
         container.setIconView(iconView);
         iconView.getLayoutParams().height = ScreenUtils.getIconHeight(getApplicationContext(), prefs, height);
         iconView.getLayoutParams().width = ScreenUtils.getIconWidth(getApplicationContext(), prefs, width);
         iconView.setPadding(padding, padding, padding, padding);
         ((TextView) appLayout.findViewById(R.id.tv_icon_hori)).setText(label);
         // Unit 2 in setTextSize is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
         // Color.parseColor throws IllegalArgumentException if the stored label colour string is
         // malformed.
         int textSize = ScreenUtils.getLabelTextSize(prefs, getApplicationContext(), height);
         ((TextView) appLayout.findViewById(R.id.tv_icon_hori)).setTextSize(2, textSize);
         ((TextView) appLayout.findViewById(R.id.tv_icon_hori))
                 .setTextColor(Color.parseColor(LauncherPrefs.getLabelColor(getApplicationContext(), prefs)));
         appLayout.findViewById(R.id.text_layout_hori)
                 .setVisibility(LauncherPrefs.getLabelVisibility(getApplicationContext(), prefs));
         TextView labelView;
         Resources resources;
         int shadowColor;
         if (LauncherPrefs.isLabelShadowEnabled(getApplicationContext(), prefs)) {
            labelView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.text_shadow_black;
         } else {
            labelView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.transparent;
         }
         // With shadows off, the same layer is set with a transparent colour rather than cleared.
         labelView.setShadowLayer(3.5F, 1.5F, 1.5F, resources.getColor(shadowColor));
         TextView linesView;
         int maxLines;
         if (LauncherPrefs.isSingleLineLabel(getApplicationContext(), prefs)) {
            linesView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            maxLines = 1;
         } else {
            linesView = (TextView) appLayout.findViewById(R.id.tv_icon_hori);
            maxLines = 2;
         }
         linesView.setMaxLines(maxLines);
         container.loadIcon(getApplicationContext(),
                 (ImageView) appLayout.findViewById(R.id.img_icon_hori));
         container.setItemId(itemId);
         appLayout.setOnTouchListener(new IconTouchListener(this, scaleDown, scaleUp));
         Drawable packIcon = IconPackManager.getInstance().getIconProvider(getApplicationContext())
                 .getIcon(new ComponentName(container.getPackagename(), container.getAppname()), app.getUserHandle(getApplicationContext()));
         appLayout.setOnLongClickListener(new AppLongClickListener(this, packIcon, container, packageName));
         appLayout.setOnClickListener(new AppClickListener(this, container));
         layout.addView(appLayout, params);
         layout.invalidate();
         // App views are tagged with their ItemContainer while shortcut views carry a ShortcutPac,
         // so code reading these tags has to tell the two apart.
         appLayout.setTag(container);
         YoYo.with(Techniques.ZoomIn).duration(100L).playOn(appLayout);
      }
   }

   @Override
   public void addShortcutView(RelativeLayout layout, ShortcutSerializableData data, int index, Rect rect, Bitmap bitmap, String shortcutId,
           String label, int height, int width, int pageNumber, int row, int column, String iconPath, String packageName, String screenName, ShortcutPac pac) {
      Rect cellRect;
      // A rect passed by the caller wins; otherwise the cell is computed from the layout's current
      // height and width.
      if (rect == null) {
         cellRect = ScreenUtils.getShortcutRect(row, column, layout, getApplicationContext(), prefs, layout.getHeight(), layout.getWidth(), data, index);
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
         // A bitmap passed in wins; otherwise the icon is decoded from iconPath when that file
         // exists. With neither, icon stays null and the image view gets no bitmap. decodeFile
         // also returns null for a file it cannot decode.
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
         ((ImageView) shortcutLayout.findViewById(R.id.img_icon_hori)).getLayoutParams().height = ScreenUtils.getIconHeight(getApplicationContext(),
                 prefs, layout.getHeight());
         ((ImageView) shortcutLayout.findViewById(R.id.img_icon_hori)).getLayoutParams().width = ScreenUtils.getIconWidth(getApplicationContext(),
                 prefs, layout.getWidth());
         int textSize = ScreenUtils.getLabelTextSize(prefs, getApplicationContext(), layout.getHeight());
         ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setTextSize(2, textSize);
         ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori))
                 .setTextColor(Color.parseColor(LauncherPrefs.getLabelColor(getApplicationContext(), prefs)));
         shortcutLayout.findViewById(R.id.text_layout_hori)
                 .setVisibility(LauncherPrefs.getLabelVisibility(getApplicationContext(), prefs));
         TextView labelView;
         Resources resources;
         int shadowColor;
         if (LauncherPrefs.isLabelShadowEnabled(getApplicationContext(), prefs)) {
            labelView = (TextView) shortcutLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.text_shadow_black;
         } else {
            labelView = (TextView) shortcutLayout.findViewById(R.id.tv_icon_hori);
            resources = getResources();
            shadowColor = R.color.transparent;
         }
         labelView.setShadowLayer(3.5F, 1.5F, 1.5F, resources.getColor(shadowColor));
         if (LauncherPrefs.isSingleLineLabel(getApplicationContext(), prefs)) {
            ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setMaxLines(1);
         } else {
            ((TextView) shortcutLayout.findViewById(R.id.tv_icon_hori)).setMaxLines(2);
         }
         shortcutLayout.setOnLongClickListener(new ShortcutLongClickListener(this, icon, packageName));
         shortcutLayout.setOnClickListener(new ShortcutClickListener(getApplicationContext(), shortcutId));
         // The tag is the ShortcutPac, not an ItemContainer.
         shortcutLayout.setTag(pac);
         layout.addView(shortcutLayout, params);
         YoYo.with(Techniques.ZoomIn).duration(400L).playOn(shortcutLayout);
      }
   }

   public void addRecentApp(ItemContainer container) {
      try {
         // When j() returns null, the app is added without the duplicate check, and a new
         // RecentAppsAdapter2 over recentApps is passed to a().
         if (appsRecycler.j() == null) {
            recentApps.add(container);
            recentAdapter = new RecentAppsAdapter2(recentApps, this, this);
            appsRecycler.a(recentAdapter);
         } else {
            // add the app only when no recent entry has the same package
            int index = 0;
            Iterator iterator = recentApps.iterator();
            // The body runs only for entries whose package differs from the new one. Reaching
            // index size - 1 means every entry was checked without a match, so only then does the
            // app go to the front. With an empty list the body never runs and nothing is added on
            // this path.
            while (iterator.hasNext() && !((ItemContainer) iterator.next()).getPackagename().equalsIgnoreCase(container.getPackagename())) {
               if (index == recentApps.size() - 1) {
                  addItemToFront(container);
               }
               index++;
            }
         }
         SerialRecentApp recent = LauncherSetup.readRecentApp(getApplicationContext());
         if (recent == null) {
            recent = new SerialRecentApp();
         }
         // The stored list is rewritten whole: icons of the old entries are deleted, the list is
         // cleared, then it is rebuilt from recentApps in current order.
         if (recent.seRecentApp == null) {
            recent.seRecentApp = new ArrayList<>();
         } else {
            for (Apps app : (ArrayList<Apps>) recent.seRecentApp) {
               app.deleteIcon();
            }
            recent.seRecentApp.clear();
         }
         for (ItemContainer item : (List<ItemContainer>) recentApps) {
            Apps app = new Apps();
            app.icon = item.getIcon(getApplicationContext());
            app.appsname = item.getAppname();
            app.lable = item.getApplable();
            app.packagename = item.getPackagename();
            app.serialNumber = item.getSerialNumber();
            recent.seRecentApp.add(app);
         }
         LauncherSetup.writeRecentApp(recent, getApplicationContext());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
