/*
 * TimerTask whose run executes on the Timer's thread and hands off to a Handler. DragHighlightTask
 * receives this object to read the page, index and bounds stored here.
 */
package app.drararen;

import android.graphics.Rect;
import android.os.Handler;

import java.util.TimerTask;

// Posts a DragHighlightTask on the page layout's main thread
class MainThreadPostTask extends TimerTask {
    final PageLayout mainView;
    final int index;
    final Rect bounds;

    MainThreadPostTask(PageLayout pageLayout, int i, Rect bounds2) {
        super();
        mainView = pageLayout;
        index = i;
        bounds = bounds2;
    }

    @Override
    public void run() {
        new Handler(mainView.getContext().getMainLooper()).post(new DragHighlightTask(this));
    }
}
