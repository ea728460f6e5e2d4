/*
 * RecyclerView decoration that adds the same pixel gap above and below every item, read once from
 * a dimension resource at construction, with no left or right offset.
 */
package app.drararen;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{

    private int spacing;

    public SpacingItemDecoration(Context context, int i)
    {
        spacing = context.getResources().getDimensionPixelSize(i);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state)
    {
        super.getItemOffsets(rect, view, recyclerview, state);
        // Adjacent items are therefore separated by twice the gap.
        rect.set(0, spacing, 0, spacing);
    }
}
