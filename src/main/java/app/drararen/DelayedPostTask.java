/*
 * Timer task holding an index and rectangle for a HomeDragListener; when it fires it moves to the
 * main looper and runs AutoBlankRectRunnable there.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import java.util.TimerTask;

class DelayedPostTask extends TimerTask {
 final Rect rect;
 final HomeDragListener host;
 final int index;

 DelayedPostTask(HomeDragListener host, int i, Rect rect) {
  this.host = host;
  this.index = i;
  this.rect = rect;
 }

 public void run() {
  // The handler comes from draggedView's context, so draggedView must still be non-null when the
  // timer fires.
  new Handler(this.host.draggedView.getContext().getMainLooper()).post(new AutoBlankRectRunnable(this));
  Log.e("auto", " t run: ");
 }
}
