package app.drararen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Icon treatments: the blurred drag image drawn while an item is dragged, and the handling of
 * system icons when the "theme" preference names no icon pack.
 */
public class IconEffects {

    /**
     * A blurred copy of the icon or snapshot, drawn by PageLayout at the drop point while
     * dragging. Two box-blur passes (rows, then columns) with a radius of 2dp; the input bitmap
     * is left untouched.
     */
    public static Bitmap blur(Bitmap source, Context context) {
        int width = source.getWidth();
        int height = source.getHeight();
        int radius = ScreenUtils.dpToPx(2.0F, context);
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[width * height];
        boxBlur(pixels, pass, width, height, radius, 1, width);
        boxBlur(pass, pixels, height, width, radius, width, 1);
        Bitmap blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurredBitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. lines x length
     * pixels; step is the index distance between neighbours, lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += (c >>> 24);
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * Whether the "theme" value names no icon pack: the picker stores package names, which always
     * contain a dot, while "default" and any other plain word mean the system icons.
     */
    public static boolean isSystemTheme(String theme) {
        return theme.indexOf('.') < 0;
    }

    /**
     * A system icon as a BitmapDrawable, rasterised at its intrinsic size the way icon-pack
     * fallbacks are (1x1 when it has no size).
     */
    public static Drawable processSystemIcon(Context context, Drawable icon) {
        if (icon instanceof BitmapDrawable) {
            return icon;
        }
        return new BitmapDrawable(context.getResources(), LayoutUtils.drawableToBitmap(icon));
    }
}
