/*
 * Starts the system uninstall flow for the long-pressed home icon's package through Home's
 * application context. Popups close only after the start succeeds; otherwise a short toast says
 * the application was not found.
 */
package app.drararen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class HomeIconUpperUninstallClickListener implements View.OnClickListener {
 final ItemLongClickListener host;

 HomeIconUpperUninstallClickListener(ItemLongClickListener host) {
  this.host = host;
 }

 public void onClick(View view) {
  Home.isPanelExpanded = false;
  try {

   Intent intent = new Intent(Intent.ACTION_DELETE);
   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   intent.setData(Uri.parse("package:" + this.host.container.getPackagename()));
   this.host.home.getApplicationContext().startActivity(intent);
   // This is skipped when startActivity throws, so failure leaves the popups showing.
   this.host.home.dismissAllPopups();
  } catch (ActivityNotFoundException e) {
   Toast.makeText(this.host.home.getApplicationContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
  }
 }
}
