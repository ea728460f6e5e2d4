/*
 * Drop handler for views dragged inside one LinearLayout. When a drop lands on this view, it swaps
 * the dragged view (taken from the drag's local state) with the target view in their shared
 * parent. It then makes the dragged view visible again.
 */
package app.drararen;

import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

class DragReorderListener implements View.OnDragListener {
    DragReorderListener() {
    }

    public boolean onDrag(View view, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {
            // Only ACTION_DROP (3) changes anything. Returning true for every action keeps this
            // view receiving the rest of the drag.
            case 1:
            case 2:
            case 4:
            case 5:
                break;
            case 3:
                View view2 = (View) dragEvent.getLocalState();
                LinearLayout linearLayout = (LinearLayout) view2.getParent();
                int indexOfChild = linearLayout.indexOfChild(view2);
                int indexOfChild2 = linearLayout.indexOfChild(view);
                linearLayout.removeView(view2);
                linearLayout.removeView(view);
                // Removing the dragged view first shifts every later child down by one, so the
                // target's slot drops by one when the dragged view sat before it. For example,
                // children a,b,c,d,e with b dropped on d end as a,d,c,b,e.
                if (indexOfChild <= indexOfChild2) {
                    indexOfChild2--;
                }
                linearLayout.addView(view2, indexOfChild2);
                linearLayout.addView(view, indexOfChild);
                view2.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }
}
