/*
 * About screen built on PreferenceFragment that inflates its own layout in onCreateView and wires
 * its rows once the activity exists. The rating row gets AboutClickListener, the contact row
 * SendMailClickListener, and every other row an AboutLinkClickListener with a fixed web address.
 * openMarketPage sends a view intent for the app's store page.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class aboutfragment extends PreferenceFragment {
    /**
     * Set in onCreateView and read in onActivityCreated, which runs after it, so the lookups below
     * find the inflated views.
     */
    View rootView;

    final void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=art.amt.drararen");
        Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
        // With no app to handle the market URI, startActivity throws ActivityNotFoundException; it
        // is caught and the call has no effect.
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each id must exist in aboutlayout; a missing one makes findViewById return null and this
        // call throw NullPointerException.
        rootView.findViewById(R.id.rating).setOnClickListener(new AboutClickListener(this));
        rootView.findViewById(R.id.contactus).setOnClickListener(new SendMailClickListener(this));
        rootView.findViewById(R.id.wave).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/gjiazhe/WaveSideBar"));
        rootView.findViewById(R.id.magicIndicator).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/hackware1993/MagicIndicator"));
        rootView.findViewById(R.id.badge_about).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/qstumn/BadgeView"));
        rootView.findViewById(R.id.cjj).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/android-cjj/JJSearchViewAnim"));
        rootView.findViewById(R.id.text_drawable).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/amulyakhare/TextDrawable"));
        rootView.findViewById(R.id.multicontact).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/broakenmedia/MultiContactPicker"));
        rootView.findViewById(R.id.appIntro).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/iammert/MaterialIntroView"));
        rootView.findViewById(R.id.slidingupPanel).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/umano/AndroidSlidingUpPanel"));
        rootView.findViewById(R.id.viewPagerTransforms).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/ToxicBakery/ViewPagerTransforms"));
        rootView.findViewById(R.id.glide).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/bumptech/glide"));
        rootView.findViewById(R.id.androidViewAnimations).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/daimajia/AndroidViewAnimations"));
        rootView.findViewById(R.id.colorPickerPreference).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/attenzione/android-ColorPickerPreference"));
        rootView.findViewById(R.id.lolliPin).setOnClickListener(new AboutLinkClickListener(this, "https://github.com/omadahealth/LolliPin"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstance)
    {
        // attachToRoot is false, so the layout itself is returned and the fragment system attaches
        // it to container.
        rootView = inflater.inflate(R.layout.aboutlayout, container, false);
        return rootView;
    }
}
