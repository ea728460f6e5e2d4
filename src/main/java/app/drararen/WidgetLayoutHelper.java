/*
 * Contract with four operations: compute a Rect from a view group, a Rect, a context and
 * preferences; report a column count; handle a dropped view; and reset.
 */
package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

interface WidgetLayoutHelper {
    Rect computeDropArea(ViewGroup viewGroup, Rect rect, Context context, SharedPreferences sharedPreferences);

    int getColumnCount();

    void onDropped(View view, int i, int i2, PageLayout pageLayout);

    void reset();
}
