/*
 * Holds ATTRS, a public array of seven attribute resource ids that the static initializer fills
 * once when the class is first loaded; final fixes the reference, not the entries.
 */
package app.drararen;

public final class StyleableAttrs {
    public static final int[] ATTRS;

    static {
        (new int[1])[0] = 16842931;
        (new int[1])[0] = 16843071;
        (new int[1])[0] = 2130968615;
        (new int[1])[0] = 2130968652;
        (new int[1])[0] = 16843296;
        (new int[1])[0] = 2130969295;
        (new int[1])[0] = 2130969450;
        (new int[1])[0] = 2130968971;
        (new int[1])[0] = 2130968659;
        (new int[1])[0] = 16843161;
        (new int[1])[0] = 2130968827;
        (new int[1])[0] = 2130969449;
        (new int[1])[0] = 2130969376;
        (new int[1])[0] = 16842948;
        ATTRS = new int[]{2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273};
    }
}
