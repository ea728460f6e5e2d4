package app.drararen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Home extends AppCompatActivity implements ItemDropCallback, com.android.billingclient.api.o, ItemActionListener, Dismissable, PageActionCallback, IconLayoutHost, PageLayoutCallback, PopupController,
        HomeActionCallbacks, ShortcutCallback, DragHandler, LayoutListener, HomeItemListener, SharedPreferences.OnSharedPreferenceChangeListener, LayoutCallback, HomeLoadCallback, NotificationCallback, WorkspaceActions {

    /**
     * Static flags outlive a recreated activity while the process lives.
     */
    static boolean categoriesLoaded = false;
    static boolean launchInProgress = false;
    static boolean isPanelExpanded;
    static boolean isSearchOpen;

    Point displaySize;
    public Window            window;
    public ImageView         wallpaperView;

    public DrawerLayout drawerLayout;
    public ViewPager homePager;
    public DockPage      dockPage;

    public SlidingUpPane     slidingPanel;

    public LinearLayout bottomLayout;
    public LinearLayout bottomLayout3;
    public LinearLayout bottomLayout4;

    public HomePagerAdapter3 iconPackManager;
    public HomeState homeState;
    public ArrayList pageLayouts;
    public List appList;
    private Animation appearAnimation;
    private Animation disappearAnimation;
    SettingChangeListener adHolder = null;

    public RecyclerView appRecycler;
    public RecentAppsAdapter adapterHolder;
    public RecyclerView suggestionRecycler;
    RecyclerView searchRecycler;
    RecyclerView recentRecycler;

    ContactAdapter contactAdapter;
    public RecyclerView appRecycler2;

    public AdView adView;
    com.android.billingclient.api.e_2 billingClient;
    com.android.billingclient.api.c_2 billingDetails;

    private ShortcutReceiver shortcutReceiver;

    LauncherWidgetHost widgetHost;
    SharedPreferences prefs;
    private PackageChangeReceiver packageReceiver;

    RecyclerView contactRecycler;

    MagicIndicatorHome pageIndicator;
    VerticalViewPager verticalPager;
    d.d.a.a.a.j.j iconLoader;
    ContactsLoadTask appLoader;
    PlacementInfo placementInfo;
    SearchController searchController;
    private ContactClickListener cardListener;

    public RececntMediaPager mediaPager;

    RecentPhotosFragment mediaModel;
    RecentVideosFragment gridAdapter;
    public HomePagerAdapter5 mediaPagerAdapter;

    FrameLayout overlayFrame;

    LinearLayout bottomBar;
    LinearLayout headerLayout;
    LinearLayout contentLayout;
    LinearLayout menuLayout;
    LinearLayout footerLayout;
    LinearLayout sideLayout;

    public void goToPageOne() {
        if (verticalPager != null) {
            if (verticalPager.b() != null) {
                if (verticalPager.findViewWithTag(verticalPager.c()) != null) {
                    if (verticalPager.c() != 1) {
                        ((TransitionDrawable) verticalPager.findViewWithTag(verticalPager.c()).getBackground()).startTransition(100);
                        // Any of the three pages that was faded out is brought back to full
                        // opacity over 50 ms before the pager moves.
                        for (int a = 0; a < 3; a++) {
                            if (verticalPager.findViewWithTag(a).getAlpha() < 1.0f) {
                                verticalPager.findViewWithTag(a).animate().alpha(1.0f).setDuration(50);
                            }
                        }
                        verticalPager.a(1, true);
                    }
                }
            }
        }


        // This runs whether or not the pager moved, including when the pager is null.
        if(appRecycler2 != null){
            appRecycler2.f(0);
        }

    }

    @Override
    public void openPurchaseSettings(){
        Intent settings = new Intent(this, SettingsActivity.class);
        settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Asks SettingsActivity to open PurchaseFragment directly. Result code 468 identifies this
        // return.
        settings.putExtra(":android:show_fragment", PurchaseFragment.class.getName());
        startActivityForResult(settings, 468);
    }

    public void setTextLayoutsVisible(boolean visible) {
        int pageCount = pageLayouts.size();
        for (int a = 0; a < pageCount; a++) {
            // ItemContainer and ShortcutPac children use text_layout_hori, and FolderView children
            // use text_layout_folder. Children with any other tag, or with no tag, are left as
            // they are.
            for (int b = 0; b < ((WidgetPanelView) pageLayouts.get(a)).getChildCount(); b++) {
                if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b) != null) {
                    if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() != null) {
                        if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer ||
                                ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView ||
                                ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {

                            boolean btn = ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer;
                            if (visible) {
                                if (btn) {
                                    ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
                                }
                                if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView) {
                                    ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_folder).setVisibility(View.VISIBLE);
                                }
                                if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                                    ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (btn) {
                                    ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
                                }
                                if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView) {
                                    ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_folder).setVisibility(View.GONE);
                                }
                                if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                                    ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.text_layout_hori).setVisibility(View.GONE);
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
            if (verticalPager.b() != null) {
                if (verticalPager.findViewWithTag(verticalPager.c()) != null) {
                    if (verticalPager.c() != 0) {
                        ((TransitionDrawable) verticalPager.findViewWithTag(verticalPager.c()).getBackground()).startTransition(100);
                        for (int a = 0; a < 3; a++) {
                            if (verticalPager.findViewWithTag(a).getAlpha() < 1.0f) {
                                verticalPager.findViewWithTag(a).animate().alpha(1.0f).setDuration(50);
                            }
                        }
                        verticalPager.a(0, true);
                    }
                }
            }
        }


        if(appRecycler2 != null){
            appRecycler2.f(0);
        }

    }

    @Override
    public void reset() {
        // Only an expanded panel is collapsed; every other state is left unchanged.
        if( slidingPanel != null) {
            if (slidingPanel.c()== SlidingUpPanelLayout.PanelState.EXPANDED){
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }
        }
    }

    public void setGridTextVisible(boolean visible) {

        // Only ItemContainer and FolderView children of the dock are handled. Their layouts must
        // contain the text layout ids used, or findViewById returns null and this throws.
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

        // Posted 500 ms later, after the visibility changes above.
        new Handler().postDelayed(new HomeRefreshRunnable3(this), 500);
    }

    @Override
    public void onDismiss() {
        dismissAllPopups();
    }

    public void setAdBannerEnabled(boolean enabled) {
        try {
            iconLoader = d.d.a.a.a.j.j.c();
            // Applied only when all three checks pass. Any exception is logged and swallowed, so
            // the caller never sees a failure.
            if (iconLoader != null && iconLoader.b() && iconLoader.a().e()) {
                iconLoader.a().a(enabled);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public String[] favoriteNames = new String[0];


    AppGroupLoadTask contactLoader;

    LinearLayout lockLayout;

    SearchFargmentHome searchFragment;

    FrameLayout fragmentContainer;
    LinearLayout bottomSearchLayout;

    void loadFavoriteContacts() {
        ArrayList mItems = new ArrayList();
        SerializedFavContact retrievedData = LauncherDataStore.getFavoriteContacts(getApplicationContext());
        if (retrievedData != null) {

            mItems.addAll(retrievedData.sefavcontact);
            // favoriteNames holds getContactId values in stored order. When nothing is stored it
            // keeps its previous contents, while the adapter receives an empty list.
            favoriteNames = new String[mItems.size()];
            for (int a = 0; a < mItems.size(); a++) {
                favoriteNames[a] = ((ContactContainer) mItems.get(a)).getContactId();
            }
        }

        // The adapter is created and attached once; later calls swap its items on the same
        // adapter.
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(mItems);
            contactAdapter.setParentView(cardListener);
            contactRecycler.setAdapter(contactAdapter);

        } else {
            contactAdapter.setItems(mItems);
            contactAdapter.c();

        }

        setDrawerVisible(PrefsReader.isQuickFavContactEnabled(getApplicationContext(), prefs));
    }

    FrameLayout bottomFrame;

    @Override
    public void onBillingCheck() {

        // Reconnects only when b() reports false, so a repeated check does not start a second
        // connection.
        if(!billingClient.b()) {

            connectBilling();
        }

    }

    public void refreshDock() {

        // Both branches start a fresh AppGroupLoadTask. An earlier task is dropped without being
        // cancelled. The context is held weakly so the task does not keep the application context
        // reachable.
        if (contactLoader != null) {
            contactLoader = null;
            contactLoader = new AppGroupLoadTask(new WeakReference(getApplicationContext()));
            contactLoader.execute();
        } else {
            contactLoader = new AppGroupLoadTask(new WeakReference(getApplicationContext()));
            contactLoader.execute();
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
        // The running task is dropped, not cancelled, so an earlier load may still complete after
        // the new one starts.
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
        // The ad views are destroyed here so they do not outlive the activity.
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

            ((SettingChangeHandler) adHolder).unregister();


        }


            if (billingClient != null) {

                billingClient.a();

            }


            unregisterReceiver(shortcutReceiver);

        try {
            widgetHost.stopListening();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Cleared after stopListening, so startWidgetHost does nothing afterwards.
        widgetHost = null;

        // Unregistering a receiver that was never registered throws; that is ignored here so
        // teardown finishes.
        try {
            unregisterReceiver(packageReceiver);
        } catch (Exception ex) {
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // The preference listener is not kept while the activity is paused.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);


        dismissAllPopups();
        // A paused launcher returns to page one if the panel was expanded.
        if (isPanelExpanded) {
            goToPageOne();

        }

        // An open search is refreshed 500 ms after pausing.
        if(isSearchOpen){
            new Handler().postDelayed(new HomeRefreshRunnable(this),500);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Log.e("perms", "onRequestPermissionsResult: " + requestCode);
        // An interrupted permission request returns empty arrays, so nothing is done for it. Both
        // 9000 blocks run, in order: this one updates the search fragment, the later one updates
        // the favourites strip.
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

        // Only the first result is checked for code 311. The media adapter and its fragments are
        // built once and reused on later grants.
        if (requestCode == 311 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {



                if (mediaPager.b() != null && mediaPagerAdapter != null) {
                    bottomBar.setVisibility(View.GONE);
                    mediaPager.setVisibility(View.VISIBLE);


                } else {
                    bottomBar.setVisibility(View.GONE);
                    mediaPager.setVisibility(View.VISIBLE);
                    mediaModel = new RecentPhotosFragment();
                    gridAdapter = new RecentVideosFragment();
                    mediaPagerAdapter = new HomePagerAdapter5(this, O());
                    mediaPager.setAdapter(mediaPagerAdapter);
                    mediaPager.e(2);
                }

            }
        }
        // Hides the permission notice and shows the favourites list on a grant, and does the
        // reverse on a denial. The last permission handled decides what stays visible.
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
    protected void onStart() {
        super.onStart();

        // Notification listener callbacks need API 18. They are attached only after categories
        // have loaded.
        if (Build.VERSION.SDK_INT >= 18) {
            if (categoriesLoaded) {

                NotificationListener.setListener(this);
            }
        }

        // A failure to start widget updates is logged, so onStart still completes.
        try {
            widgetHost.startListening();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Detached on every stop from API 18 up, whether or not it was attached in onStart.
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
            // Cancel also restores the view, so a cancelled press does not leave it in the pressed
            // animation state.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                v.startAnimation(appearAnimation);
                break;
            }
        }

    }


    @Override
    public void onQuit() {
        purchaseProduct("unlock_home_page");
    }



    @Override
    public void onPrevious() {

        purchaseProduct("unlock_notification");

    }



    void startWidgetHost() {
        if (widgetHost != null) {
            widgetHost.startListening();

        }

    }


    @Override
    public void runStartupTask() {
        // A launch failure is logged rather than thrown.
        try {
            new LaunchFallbackHolder(this).launch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Code 7 and code 77 open the same shortcut picker, so onActivityResult can tell the two
     * callers apart by the code.
     */
    void pickShortcut() {
        Intent bindIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent launchIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        bindIntent.putExtra(Intent.EXTRA_INTENT, launchIntent);
        startActivityForResult(bindIntent, 7);
    }
    @Override
    public int getPageCount(){

        // Returns 0 when the pager or its b() is null.
        if(homePager != null) {
            if (homePager.b() != null) {

                return homePager.b().a();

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

        // Same as reset: only an expanded panel is collapsed.
        if( slidingPanel != null) {
            if (slidingPanel.c()== SlidingUpPanelLayout.PanelState.EXPANDED){
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }
        }

    }

    /**
     * Lists only activities that declare the theme category below; the result returns with code 6.
     */
    void pickThemeActivity() {
        Intent bindIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory("com.anddoes.launcher.THEME");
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
        // Set before starting so the flag is already true while the activity is launching. It is
        // static, so it is shared by every Home instance in the process.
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


        // With no pages the cap stays 0, but the loop below then has nothing to resize.
        if (pageCount > 0) {



            // Label size is the smaller of the preferred small text size and minTextSize, so
            // minTextSize is a cap. test is cut to an int, and with two-line labels the division
            // is integer division: a test of 41 gives a cap of 20, not 20.5.
            int test = (int)(LayoutUtils.dpToPx( ((getRowCount((ViewGroup) pageLayouts.get(0), Home.this, prefs) - LayoutUtils.dpToPx(14.0f, Home.this))) *25/100,this)-3);
            minTextSize = test/c;



        }

         textSize = LayoutUtils.getSmallTextSize(this, prefs);



        for (int a = 0; a < pageCount; a++) {
            for (int b = 0; b < ((WidgetPanelView) pageLayouts.get(a)).getChildCount(); b++) {
                if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b) != null) {
                    if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() != null) {
                        if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer ||
                                ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView ||
                                ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                            if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ShortcutPac) {
                                TextView appTitle = ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.tv_icon_hori);
                                if( textSize <= minTextSize) {
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                                }else{
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) minTextSize);


                                }
                            }
                            if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof ItemContainer) {
                                TextView appTitle = ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.tv_icon_hori);
                                if( textSize <= minTextSize) {
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                                }else{
                                    appTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) minTextSize);


                                }
                            }
                            if (((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).getTag() instanceof FolderView) {
                                TextView appTitle = ((WidgetPanelView) pageLayouts.get(a)).getChildAt(b).findViewById(R.id.name_folder);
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
        // Dismissible only when the panel is neither expanded nor dragging and the d(START) check
        // is false.
        return slidingPanel.c() != SlidingUpPanelLayout.PanelState.EXPANDED
                && slidingPanel.c() != SlidingUpPanelLayout.PanelState.DRAGGING
                && !drawerLayout.d(GravityCompat.START);
    }



    /**
     * Only ItemContainer children are collected; folders and untagged views are skipped. The list
     * is laid out against the full screen width.
     */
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
                        // Dock labels use the large text size with no cap, unlike the page labels
                        // in updateTextSizes.
                        float textSize = LayoutUtils.getLargeTextSize(this, prefs);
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
    public void openThemePicker() {
        pickThemeActivity();
    }

    public void updateGridIconSizes() {
        int pad = LayoutUtils.dpToPx(1);
        // Widest an icon may be: one dock column less 14dp. On a 1080 px screen with 5 columns,
        // where 14dp is 42 px, that is 216 - 42 = 174 px. Only the width is capped; the height is
        // used as configured.
        float maxIconWidth = LayoutUtils.getScreenWidth() / PrefsReader.getDockColumnCount(this, prefs) - LayoutUtils.dpToPx(14.0f, this);
        for (int a = 0; a < dockPage.getChildCount(); a++) {
            if (dockPage.getChildAt(a) != null) {
                if (dockPage.getChildAt(a).getTag() != null) {
                    if (dockPage.getChildAt(a).getTag() instanceof ItemContainer) {
                        ImageView iconImage = dockPage.getChildAt(a).findViewById(R.id.img_icon_hori);

                        float iconWidth = LayoutUtils.getIconWidth(this, prefs);
                        float iconHeight = LayoutUtils.getIconHeight(this, prefs);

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
}
