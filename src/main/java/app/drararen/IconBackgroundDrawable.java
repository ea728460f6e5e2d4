package app.drararen;

import android.graphics.drawable.GradientDrawable;

/**
 * Round background behind a settings header icon, filled with one colour.
 */
public class IconBackgroundDrawable extends GradientDrawable {
    public IconBackgroundDrawable(int bgColor) {
        super(Orientation.BOTTOM_TOP, new int[]{bgColor, bgColor});
        setShape(GradientDrawable.OVAL);
    }
}
