package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for ColorPickerPreference: a preference whose dialog offers a few colour swatches and
 * stores the one tapped as an int; the colour shows as a square at the row's end.
 * android:defaultValue may be "#AARRGGBB"/"#RRGGBB" or an int.
 */
public class ColorPickerPreference extends Preference {
    private static final int[] SWATCHES = {
            0xFFFFFFFF, 0xFF9E9E9E, 0xB3121212, 0xFF000000, 0xFFFF0000, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFFFEB3B,
    };
    private static final int COLUMNS = 6;

    private int value = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour as "#AARRGGBB". */
    public static String convertToARGB(int color) {
        // The hex letters here are upper-case. The library builds this string from
        // Integer.toHexString, so its letters come out lower-case.
        return String.format("#%08X", color);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        String text = a.getString(index);
        if (text != null && text.startsWith("#")) {
            return Color.parseColor(text);
        }
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
        if (!restorePersistedValue) {
            persistInt(value);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(value);
            widgetFrame.removeAllViews();
            widgetFrame.addView(swatch, new ViewGroup.LayoutParams(size, size));
            widgetFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClick() {
        Context context = getContext();
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(getTitle()).create();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        int margin = size / 8;
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        LinearLayout row = null;
        for (int i = 0; i < SWATCHES.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            final int color = SWATCHES[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(convertToARGB(color));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(color);
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
        }
        dialog.setView(grid);
        dialog.show();
    }

    private void pick(int color) {
        // A change listener that returns false keeps the old colour in this stub. The library
        // instead stores the new colour first and then calls the listener, ignoring its answer.
        if (callChangeListener(color)) {
            value = color;
            persistInt(color);
            notifyChanged();
        }
    }
}
