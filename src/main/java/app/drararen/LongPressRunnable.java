package app.drararen;

/**
 * Fires a pending long press on the helper's target view at most once, only while the view is
 * attached; success clears the pressed state and sets the triggered flag.
 */
class LongPressRunnable implements Runnable {
    final LongPressHelper helper;

    LongPressRunnable(LongPressHelper helper, EmptyHolder clock) {
        this.helper = helper;
    }

    public void run() {
        if (this.helper.targetView.getParent() != null && !this.helper.longPressTriggered && this.helper.targetView.performLongClick()) {
            this.helper.targetView.setPressed(false);
            this.helper.longPressTriggered = true;
        }

    }
}
