package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * About screen in the settings; each info and credit row gets its own click listener.
 */
public class aboutfragment extends PreferenceFragment {
    View rootView;

    /**
     * Opens the store listing for the app's package; with no handler the ActivityNotFoundException
     * is swallowed and nothing happens.
     */
    final void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=art.amt.drararen");
        Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView is set in onCreateView, which runs first; each id must exist in aboutlayout or
        // findViewById returns null and setOnClickListener throws.
        rootView.findViewById(R.id.innnn).setOnClickListener(new AboutInnnnClickListener(this));
        rootView.findViewById(R.id.navigation_about).setOnClickListener(new AboutNavigationClickListener(this));
        rootView.findViewById(R.id.rating).setOnClickListener(new AboutRatingClickListener(this));
        rootView.findViewById(R.id.icon_credit).setOnClickListener(new AboutIconCreditClickListener(this));
        rootView.findViewById(R.id.contactus).setOnClickListener(new AboutContactClickListener(this));
        rootView.findViewById(R.id.wave).setOnClickListener(new AboutWaveClickListener(this));
        rootView.findViewById(R.id.magicIndicator).setOnClickListener(new AboutMagicIndicatorClickListener(this));
        rootView.findViewById(R.id.badge_about).setOnClickListener(new AboutBadgeClickListener(this));
        rootView.findViewById(R.id.cjj).setOnClickListener(new AboutCjjClickListener(this));
        rootView.findViewById(R.id.text_drawable).setOnClickListener(new AboutTextDrawableClickListener(this));
        rootView.findViewById(R.id.multicontact).setOnClickListener(new AboutMultiContactClickListener(this));
        rootView.findViewById(R.id.appIntro).setOnClickListener(new AboutAppIntroClickListener(this));
        rootView.findViewById(R.id.slidingupPanel).setOnClickListener(new AboutSlidingPanelClickListener(this));
        rootView.findViewById(R.id.viewPagerTransforms).setOnClickListener(new AboutViewPagerTransformsClickListener(this));
        rootView.findViewById(R.id.glide).setOnClickListener(new AboutGlideClickListener(this));
        rootView.findViewById(R.id.androidViewAnimations).setOnClickListener(new AboutViewAnimationsClickListener(this));
        rootView.findViewById(R.id.colorPickerPreference).setOnClickListener(new AboutColorPickerClickListener(this));
        rootView.findViewById(R.id.lolliPin).setOnClickListener(new AboutLolliPinClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstance)
    {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.aboutlayout, container, false);
        return rootView;
    }
}
