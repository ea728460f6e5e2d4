/*
 * Callbacks through which item interactions are reported, each passing the ItemContainer involved
 * together with the related view or views.
 */
package app.drararen;

import android.view.MotionEvent;
import android.view.View;

public interface ItemActionListener {
    void onItemClicked(View view, ItemContainer itemContainer);

    void onItemSelected(ItemContainer itemContainer, View view);

    void onItemDropped(ItemContainer itemContainer, View view, int i, View view2);

    void onItemHovered(View view, ItemContainer itemContainer);

    void onTouch(View view, MotionEvent motionEvent);
}
