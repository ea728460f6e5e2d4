/*
 * Click handler that forwards every click to the about fragment, which opens the market page.
 */
package app.drararen;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final aboutfragment fragment;

    AboutClickListener(aboutfragment aboutfragment) {
        this.fragment = aboutfragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMarketPage();
    }
}
