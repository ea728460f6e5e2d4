/*
 * Rectangle with a stroke and rounded corners, drawn as one flat fill because both gradient
 * colours are the same.
 */
package app.drararen;

import android.graphics.drawable.GradientDrawable;

public class RoundedBorder extends GradientDrawable {
    public RoundedBorder(int color, int strokeWidth, int strokeColor, float cornerRadius) {
        super(Orientation.BOTTOM_TOP, new int[]{color, color});
        setStroke(strokeWidth, strokeColor);
        setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(cornerRadius);
    }
}
