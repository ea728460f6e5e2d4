/*
 * A long press starts a drag of the pressed view, with an empty plain-text clip, a custom shadow
 * and the view itself as local state. The view is then hidden while it is being dragged.
 */
package app.drararen;

import android.content.ClipData;
import android.view.View;

class DragStartListener implements View.OnLongClickListener {
    DragStartListener() {
    }

    public boolean onLongClick(View view) {
        WidgetDragShadowBuilder shadow = new WidgetDragShadowBuilder(view);
        view.startDrag(ClipData.newPlainText("", ""), shadow, view, 0);
        view.setVisibility(View.INVISIBLE);
        return false;
    }
}
