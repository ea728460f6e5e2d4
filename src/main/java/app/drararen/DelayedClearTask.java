/*
 * Timer task that fires on the timer's background thread and posts a ClearFlagsTask to the main
 * looper, so the PageLayout fields change on the UI thread.
 */
package app.drararen;

import android.os.Handler;

import java.util.TimerTask;

class DelayedClearTask extends TimerTask {
 final PageLayout owner;

 DelayedClearTask(PageLayout pageLayout) {
  this.owner = pageLayout;
 }

 public void run() {
  new Handler(this.owner.getContext().getMainLooper()).post(new ClearFlagsTask(this));
 }
}
