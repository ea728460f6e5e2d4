package app.drararen;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.ref.WeakReference;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Three fixed home pages. Each instantiateItem call stores the new page's views in fields of
 * activity, so those fields always point at the most recently built copy of that page.
 */
class SideDrawerPagerAdapter extends PagerAdapter
{
    final Home activity;

    SideDrawerPagerAdapter(Home activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // Must match the cases in instantiateItem, which handles only positions 0 to 2.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i)
    {
        Object obj = null;
        View view = null;
        switch (i)
        {
        case 0:
            // The page is inflated without a parent; it is attached by the container.addView call
            // at the end.
            obj = LayoutInflater.from(activity).inflate(R.layout.viewblue_app_page, null, false);
            activity.hintText = (TextView)((View) (obj)).findViewById(R.id.last_install_text);
            activity.appDrawerRecycler = (RecyclerView)((View) (obj)).findViewById(R.id.recycle_new_install);
            activity.favoritesRecycler = (RecyclerView)((View) (obj)).findViewById(R.id.reycler_fav_apps);
            activity.newInstallAdapter = new NewInstallGridLayoutManager(activity, activity.getApplicationContext(), 2);
            activity.appDrawerRecycler.setLayoutManager(activity.newInstallAdapter);
            activity.favoritesRecycler.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 2));
            ((View) (obj)).findViewById(R.id.add_fav_apps).setOnClickListener(new OpenFavAppsClickListener(this));
            activity.panelLayout = (LinearLayout)((View) (obj)).findViewById(R.id.banner_container_sideBar);
            // With ads kept, a banner is created, added to the side panel and loaded; otherwise
            // any earlier banner is destroyed and the panel is hidden.
            if (!ScreenUtils.adsDisabled)
            {
                activity.panelLayout.setVisibility(View.VISIBLE);
                if (activity.adView != null)
                {
                    activity.adView.destroy();
                }
                activity.adView = new AdView(activity.getApplicationContext(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                activity.panelLayout.addView(activity.adView);
                activity.adView.loadAd();
            } else
            {
                if (activity.adView != null)
                {
                    activity.adView.destroy();
                }
                activity.panelLayout.setVisibility(View.GONE);
            }
            // The app list below loads on the thread pool executor, so it runs alongside other
            // AsyncTasks instead of queuing on the serial default. The task holds only a weak
            // reference to the application context.
            view = ((View) (obj));
            (new LoadAppsTask(new WeakReference(activity.getApplicationContext()))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            activity.loadFavorites();
            break;

        case 1:
            obj = LayoutInflater.from(activity).inflate(R.layout.viewblue_contact_page, null, false);
            activity.contactRecycler = (RecyclerView)((View) (obj)).findViewById(R.id.reycler_fav_contact);
            activity.contactRecycler.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 2));
            activity.bottomLayout4 = (LinearLayout)((View) (obj)).findViewById(R.id.no_permission_contact);
            activity.bottomLayout4.setOnClickListener(new HomeRefreshClickListener(this));
            view = ((View) (obj));
            if (activity.getApplicationContext() != null)
            {
                // Favourite contacts load only with
                // READ_CONTACTS; otherwise the no-permission layout is shown in place of the list.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED)
                {
                    activity.bottomLayout4.setVisibility(View.GONE);
                    activity.contactRecycler.setVisibility(View.VISIBLE);
                    activity.loadFavoriteContacts();
                } else
                {
                    activity.contactRecycler.setVisibility(View.GONE);
                    activity.bottomLayout4.setVisibility(View.VISIBLE);
                }
            }
            break;

        case 2:
            obj = LayoutInflater.from(activity).inflate(R.layout.viewblue_recent_media_page, null, false);
            activity.searchText = (TextView)((View) (obj)).findViewById(R.id.recent_media_text);
            activity.pageIndicator = (MagicIndicator)((View) (obj)).findViewById(R.id.viewblue_indicator);
            activity.bottomBar = (LinearLayout)((View) (obj)).findViewById(R.id.no_permission_media);
            activity.bottomBar.setOnClickListener(new StoragePermissionClickListener(this));
            activity.mediaPager = (RececntMediaPager)((View) (obj)).findViewById(R.id.viewpage_recent_media);
            view = ((View) (obj));
            if (activity.getApplicationContext() != null)
            {
                // The media fragments and adapter are created only with storage permission;
                // without it mediaPager never gets an adapter and stays hidden.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                {
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.mediaPager.setVisibility(View.VISIBLE);
                    activity.mediaModel = new RecentPhotosFragment();
                    activity.gridAdapter = new RecentVideosFragment();
                    activity.mediaPagerAdapter = new RecentMediaPagerAdapter(activity, activity.getSupportFragmentManager());
                    activity.mediaPager.setAdapter(activity.mediaPagerAdapter);
                    activity.mediaPager.setOffscreenPageLimit(2);
                } else
                {
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    activity.mediaPager.setVisibility(View.GONE);
                }
            }
            // Runs whether or not storage permission is granted.
            activity.setupPageIndicator();
            break;
        }
        // The page view is also the key object returned to the pager; isViewFromObject matches
        // them by equals.
        container.addView(view);
        return view;
    }

    /**
     * Only detaches the view; the activity fields set in instantiateItem still reference it.
     */
    @Override
    public void destroyItem(ViewGroup container, int i, Object obj)
    {
        ((ViewPager) container).removeView((View)obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view.equals(obj);
    }
}
