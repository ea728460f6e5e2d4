/*
 * Detects a long press on one view. scheduleLongPress posts a runnable to run 500 ms later, and
 * cancelLongPress removes it and clears the flag. The runnable is created once and reused until it
 * is cancelled.
 */
package app.drararen;

import android.view.View;

public class LongPressHelper {
    boolean longPressTriggered;
    private LongPressRunnable pendingLongPress;
    View targetView;

    public LongPressHelper(View targetView) {
        this.targetView = targetView;
    }

    public void cancelLongPress() {
        this.longPressTriggered = false;
        if (this.pendingLongPress != null) {
            this.targetView.removeCallbacks(this.pendingLongPress);
            this.pendingLongPress = null;
        }
    }

    public boolean hasLongPressTriggered() {
        return this.longPressTriggered;
    }

    public void scheduleLongPress() {
        // Clearing the flag here means a previous press cannot count for the new one.
        this.longPressTriggered = false;
        if (this.pendingLongPress == null) {
            this.pendingLongPress = new LongPressRunnable(this, null);
        }
        this.targetView.postDelayed(this.pendingLongPress, 500);
    }
}
