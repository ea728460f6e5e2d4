package app.drararen;

import android.content.Context;
import android.view.View;

/**
 * Opens a web search for the fragment's lastQuery with the context captured at construction, not
 * the clicked view's.
 */
class WebSearchClickListener implements View.OnClickListener {
    final Context context;
    final SearchFargmentHome fragment;

    WebSearchClickListener(SearchFargmentHome fragmentHome, Context context2) {
        this.fragment = fragmentHome;
        this.context = context2;
    }

    @Override
    public void onClick(View view) {
        SearchFargmentHome fragmentHome = this.fragment;
        fragmentHome.openWebSearch(this.context, fragmentHome.lastQuery);
    }
}
