/*
 * On click, calls onRefresh2 on the fragment's permission listener, but only on API 23 or later,
 * where runtime permissions exist, and only when a listener is set.
 */
package app.drararen;

import android.os.Build;
import android.view.View;

class SearchRequestClickListener implements View.OnClickListener {
    final SearchFargmentHome fragment;

    SearchRequestClickListener(SearchFargmentHome home) {
        this.fragment = home;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 23 && this.fragment.permissionListener != null) {
            this.fragment.permissionListener.onRefresh2();
        }
    }
}
