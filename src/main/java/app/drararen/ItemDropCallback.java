/*
 * Lets a caller add a view to a group and turn dragging on or off.
 */
package app.drararen;

import android.view.View;
import android.view.ViewGroup;

public interface ItemDropCallback {
    public void addToGroup(View view, ViewGroup targetGroup, boolean pulsate);

    public void setDragEnabled(boolean enabled);
}
