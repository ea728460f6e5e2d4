/*
 * Oval with a stroke, built like RoundedBorder; both gradient colours are the same, so it draws as
 * one flat colour.
 */
package app.drararen;

import android.graphics.drawable.GradientDrawable;

public class StrokedOvalDrawable extends GradientDrawable {
    public StrokedOvalDrawable(int bgColor, int strokeWidth, int strokeColor, float cornerRadius) {
        super(Orientation.BOTTOM_TOP, new int[]{bgColor, bgColor});
        setStroke(strokeWidth, strokeColor);
        setShape(GradientDrawable.OVAL);
        setCornerRadius(cornerRadius);
    }
}
