package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the web page of a credited library from the about screen; with no handler the
 * ActivityNotFoundException is swallowed and nothing happens, as in aboutfragment.openMarketPage.
 */
class AboutLinkClickListener implements View.OnClickListener {
    final aboutfragment fragment;
    final String url;

    AboutLinkClickListener(aboutfragment aboutfragment, String url) {
        this.fragment = aboutfragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        try {
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
