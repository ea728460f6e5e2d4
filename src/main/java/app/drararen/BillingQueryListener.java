/*
 * Receives product-details results from the Play Billing client and either passes the list to Home
 * to start a purchase or shows a short error toast.
 */
package app.drararen;

import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class BillingQueryListener implements SkuDetailsResponseListener {
 final Home home;

 BillingQueryListener(Home host) {
  this.home = host;
 }

 public void onSkuDetailsResponse(BillingResult billingResult, List list) {
  // Response code 0 is BillingResponseCode.OK; every other code goes to the toast.
  if (billingResult.getResponseCode() == 0) {
   this.home.launchBillingFlow(list);
  } else {
   Toast.makeText(this.home.getApplicationContext(), "Cannot Query Product", Toast.LENGTH_SHORT).show();
  }
 }
}
