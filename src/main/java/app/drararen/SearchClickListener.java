/*
 * Click handler that passes the fragment's last query, read at click time rather than at
 * construction, to openPlayStoreSearch together with the stored context.
 */
package app.drararen;

import android.content.Context;
import android.view.View;

class SearchClickListener
    implements View.OnClickListener
{
    final SearchFargmentHome home;
    final Context context;

    @Override
    public void onClick(View view)
    {
        home.openPlayStoreSearch(context, home.lastQuery);
    }

    SearchClickListener(SearchFargmentHome searchfargmenthome, Context context1)
    {
        home = searchfargmenthome;
        context = context1;
    }
}
