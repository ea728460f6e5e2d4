/*
 * Builds the search page as a RelativeLayout that inflates R.layout.search_app into itself, may
 * add a banner ad, wires the Play Store and web-search rows, and prepares two RecyclerViews and
 * three animations. Callers supply data through setGridItems and setContacts, and pass typed text
 * to onSearchTextChanged, which relabels the two rows and sends the lowercased query to each
 * adapter's filter. If text arrives before a list exists, searchText holds it, and the later
 * setter applies it when it creates that adapter. checkContactPermission and bindNoPermissionClick
 * drive the contact-permission prompt, and toggleScrollView fades the scroll container in or out.
 */
package app.drararen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.List;
import java.util.Locale;

public class SearchFargmentHome extends RelativeLayout {

    PageActionCallback permissionListener;
    ItemActionListener adapterListener;
    Animation scaleDownAnimation, scaleUpAnimation, popupShowAnimation;
    public View rootView;
    private RecyclerView gridRecycler, contactRecycler;
    LinearLayout bannerContainer;
    public AdView adView;
    /**
     * Both lists stay null until their setter runs, and onSearchTextChanged treats null as meaning
     * the matching adapter does not exist yet.
     */
    List gridItems, contacts;
    private SearchAdapter gridAdapter;
    private SearchResultAdapter contactAdapter;
    private LinearLayout playStoreLayout, webSearchLayout;
    /**
     * Holds the last non-empty query and keeps it after the text is cleared.
     */
    String lastQuery;
    Context context;
    /**
     * Current search text, which starts empty and is compared case-insensitively so that repeated
     * calls with the same text are skipped.
     */
    private String searchText;
     public SearchFargmentHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Passing this as the root attaches the inflated layout to this view and returns it, so
        // rootView is this view and every findViewById below searches its children.
        rootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.search_app, this);
         bannerContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);


         // The banner is created and loaded only when ScreenUtils.adsDisabled is false; otherwise
         // the container is hidden.
         if (!ScreenUtils.adsDisabled) {
             bannerContainer.setVisibility(VISIBLE);
             adView = new AdView(context, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
             bannerContainer.addView(adView);

             adView.loadAd();
         } else {
             if (adView !=null)
             adView.destroy();
             bannerContainer.setVisibility(GONE);
         }

         // Both strings start empty rather than null, so the equalsIgnoreCase call in
         // onSearchTextChanged works from the first keystroke.
         searchText = "";
         lastQuery = "";

         playStoreLayout = (LinearLayout) rootView.findViewById(R.id.search_playstore);
         webSearchLayout = (LinearLayout) rootView.findViewById(R.id.search_web);

        playStoreLayout.setOnClickListener(new SearchClickListener(this,context));
        webSearchLayout.setOnClickListener(new WebSearchClickListener(this,context));

        gridRecycler = (RecyclerView) rootView.findViewById(R.id.recy);
        contactRecycler = (RecyclerView) rootView.findViewById(R.id.recy_contact);

        gridRecycler.addItemDecoration(new SpacingItemDecoration(context, R.dimen.item_offset));
        // Nested scrolling is turned off for both lists, so neither sends nested-scroll events to
        // a scrolling parent.
        gridRecycler.setNestedScrollingEnabled(false);
        contactRecycler.setNestedScrollingEnabled(false);

        // LinearSnapHelper makes a fling on the horizontal contact list settle with an item
        // centered.
        new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(contactRecycler);

        scaleDownAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_down);
        scaleUpAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up);
        popupShowAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_show);
        // Overrides the duration from the popup_show XML with 400 ms.
        popupShowAnimation.setDuration(400);


    }

    final void openPlayStoreSearch(Context context, String query  ) {
        // Uri.encode escapes the query, so "a b&c" becomes "a%20b%26c" and cannot break the q
        // parameter.
        Uri webpage = Uri.parse("market://search?q=" + Uri.encode(query));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        // Any failure to start the activity, such as no app handling the Intent, is swallowed, so
        // the tap does nothing.
        try {
            context.startActivity(webIntent);
        } catch (Exception e) {
        }
    }
    final void openWebSearch(Context context, String query) {
        // Follows openPlayStoreSearch, but sends the encoded query to a Google web search URL,
        // which opens in whatever app handles ACTION_VIEW.
        Uri webpage = Uri.parse("https://google.com/search?q=" + Uri.encode(query));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        try {
            context.startActivity(webIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the prompt while READ_CONTACTS is not granted. Once it is granted, the prompt is
     * hidden and onDismiss2 is called only if a permission listener was set; with no listener the
     * prompt keeps its current visibility.
     */
    void checkContactPermission()
    {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            rootView.findViewById(R.id.no_permission_contact_serach).setVisibility(VISIBLE);
        else {
            if (permissionListener != null) {
                rootView.findViewById(R.id.no_permission_contact_serach).setVisibility(GONE);
                permissionListener.onDismiss2();
            }
        }
    }

    public void setPermissionListener(PageActionCallback permissionListener) {
        this.permissionListener = permissionListener;

    }

    public void setAdapterListener(ItemActionListener listener) {
        adapterListener = listener;
        Log.e("sfh", "setListner: adapter ");
    }

    /**
     * text must not be null. The stored text is compared case-insensitively, so typing "Cam" after
     * "cam" changes nothing.
     */
    public void onSearchTextChanged(String text){

        if (!searchText.equalsIgnoreCase(text.toLowerCase(Locale.getDefault()))) {

            searchText = text;


            // An empty query leaves both row labels showing the previous query.
            if (!TextUtils.isEmpty(text)) {
                lastQuery = text;

                String SEARCH_PLAY_STORE_BASE = "Search playstore for \"";
                // For text "cam", the label reads: Search playstore for "cam".
                String playstore_search_str = SEARCH_PLAY_STORE_BASE
                    + text + "\"";


            ((TextView) playStoreLayout.findViewById(R.id.sea_play_txt)).setText(playstore_search_str);

                String WEB_STORE_BASE = "Search web for \"";

                String web_search_str = WEB_STORE_BASE
                    + text + "\"";


            ((TextView) webSearchLayout.findViewById(R.id.sea_web_txt)).setText(web_search_str);

            }



            // With no grid list yet, the text waits in searchText for setGridItems to apply. An
            // empty text never reaches a filter, so the previous filter result stays on screen.
            if (gridItems == null)
                searchText = text;// there fore recreate will call filter if not null at end there fore close
            else

                if (!TextUtils.isEmpty(text)) {
                    gridAdapter.getFilter().filter(text.toLowerCase(Locale.getDefault()));
                }


            // When contacts is null, searchText is overwritten here with the lowercased text, and
            // that is the form a later setter filters with.
            if (contacts == null)
                searchText = text.toLowerCase(Locale.getDefault());
            else
                if (!TextUtils.isEmpty(text)) {
                    contactAdapter.getFilter().filter(text.toLowerCase(Locale.getDefault()));
                }
        }
    };

    /**
     * A null list is ignored and any existing adapter stays in place. Each non-null call builds a
     * new SearchResultAdapter in a horizontal layout and then reapplies the pending searchText if
     * the list has entries.
     */
    public void setContacts(List contacts) {
        if (contacts == null)
            return;
        this.contacts = contacts;
        contactAdapter = new SearchResultAdapter(this);
        contactRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        contactRecycler.setAdapter(contactAdapter);
        contactAdapter.notifyDataSetChanged();
        // After construction searchText is not null, so a non-empty list is filtered with the
        // current text, which may be empty.
        if (searchText != null && contacts.size()>0)
            contactAdapter.getFilter().filter(searchText);

    }

    void bindNoPermissionClick() {

        rootView.findViewById(R.id.no_permission_contact_serach).setOnClickListener(new SearchRequestClickListener(this));
    }

    /**
     * Unlike setContacts, this accepts null: the adapter is still created and installed but the
     * filter is skipped, and onSearchTextChanged keeps treating the grid as absent. Items are laid
     * out four per row.
     */
    public void setGridItems(List items) {
        this.gridItems = items;
        gridAdapter = new SearchAdapter(this);
        gridRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        gridRecycler.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();

        if (searchText != null && gridItems != null && gridItems.size() > 0)
           gridAdapter.getFilter().filter(searchText);
    }
     /**
      * Accepts View.VISIBLE or View.GONE; any other value does nothing.
      */
     public void toggleScrollView(int viewButton) {
        if (viewButton == View.VISIBLE) {

            final View scrollView = rootView.findViewById(R.id.custom_scroll);
            // Fading in only from a non-visible state means repeated VISIBLE calls do not reset
            // the alpha to 0 mid-display.
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                scrollView.setAlpha(0);
                scrollView.animate()
                        .setDuration(300)
                        .alpha(1.f)
                        .setListener(new ClearAnimationListener(scrollView));
            }
        } else if (viewButton == View.GONE) {

            final View scrollView = rootView.findViewById(R.id.custom_scroll);
            // The fade-out runs on every GONE call, even if the view is already hidden; the
            // listener receives the view to act on when the 200 ms fade ends.
            scrollView.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .setListener(new HideOnAnimationEndListener(scrollView));
        }
    }
     }
