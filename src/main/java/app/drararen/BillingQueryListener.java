package app.drararen;

import android.widget.Toast;

import java.util.List;

class BillingQueryListener implements com.android.billingclient.api.t {
 final Home home;

 BillingQueryListener(Home host) {
  this.home = host;
 }

 public void a(com.android.billingclient.api.l billingResult, List list) {
  // Only a result of 0 launches the billing flow; any other value shows a toast.
  if (billingResult.a() == 0) {
   Home.launchBillingFlow(this.home, list);
  } else {
   Toast.makeText(this.home.getApplicationContext(), "Cannot Query Product", Toast.LENGTH_SHORT).show();
  }
 }
}
