/*
 * Click handler that, on any tap, calls onClearAll on the drag listener held by its
 * RecentAppsAdapter.
 */
package app.drararen;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
 final RecentAppsAdapter adapter;

 ActivityClickListener(RecentAppsAdapter host) {
  this.adapter = host;
 }

 public void onClick(View v) {
  this.adapter.dragListener.onClearAll();
 }
}
