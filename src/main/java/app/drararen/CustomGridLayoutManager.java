/*
 * Sizes every visible child of the grid to an equal cell of the measured area and styles each
 * child's icon and label from shared preferences. The constructor reads the row and column counts
 * and the label color, line, visibility and shadow settings once. Icon size and text size are
 * worked out during a measure pass and kept in fields for later passes. Each setMeasuredDimension
 * call rewrites the children's layout params and then hands the specs to the superclass. A
 * constructor flag gates scrolling, and an IndexOutOfBoundsException during layout is logged
 * instead of thrown.
 */
package app.drararen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;


public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * When false, both scroll queries return false whatever the orientation.
     */
    private boolean scrollEnabled;
    Context context;
    /**
     * Must be positive, because setMeasuredDimension divides the measured height by it (and the
     * width by columnCount).
     */
    private int rowCount;
    private int columnCount;
    private int measuredHeight;
    private int measuredWidth;
    private SharedPreferences prefs;
    int textColor;
    private int textSize;
    private boolean singleLineLabels;
    private boolean labelsVisible;
    /**
     * A value of 0 means not yet computed. Once a pass stores a positive size, later passes reuse
     * it, so preference changes made afterwards are not picked up by this instance.
     */
    private int iconWidth = 0;
    private int iconHeight = 0;
    int iconPadding = ScreenUtils.dpToPx(1);

    boolean textShadow;

    public CustomGridLayoutManager(Context context, int spanCount, boolean scrollEnabled) {
        super(context, spanCount);

        this.context = context;
        this.scrollEnabled = scrollEnabled;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        rowCount = PrefsReader.getDrawerRowCount(context, prefs);
        // Uses 4 columns when no preferences object is available; 4 is also passed to
        // GridMath.readInt.
        columnCount = prefs != null ? GridMath.readInt(context, R.string.drawer_column, prefs, 4) : 4;
        // Color.parseColor throws IllegalArgumentException if the stored string is not a color it
        // can parse.
        textColor = Color.parseColor(PrefsReader.getDrawerFontColor(context, PreferenceManager.getDefaultSharedPreferences(context)));
        singleLineLabels = PrefsReader.isDrawerFontSingleLine(context, PreferenceManager.getDefaultSharedPreferences(context));
        labelsVisible = PrefsReader.isDrawerLabelEnabled(context, PreferenceManager.getDefaultSharedPreferences(context));
        textShadow = PrefsReader.isDrawerFontShadowEnabled(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {

        int wMode = View.MeasureSpec.getMode(wSpec);
        measuredWidth = View.MeasureSpec.getSize(wSpec);

        int hMode = View.MeasureSpec.getMode(hSpec);
        measuredHeight = View.MeasureSpec.getSize(hSpec);

        int count = getChildCount();

        // Integer division drops the remainder: a 1080 px width over 4 columns gives 270 px per
        // item.
        int itemWidth = measuredWidth / columnCount;
        int itemHeight = measuredHeight / rowCount;
        for (int i = 0; i < count; i++) {

            View currentItemView = getChildAt(i);
            if (currentItemView != null) {

                currentItemView.getLayoutParams().height = itemHeight;
                currentItemView.getLayoutParams().width = itemWidth;

                ImageView img = (ImageView) currentItemView.findViewById(R.id.img_icon_hori);

                TextView textView = (TextView) currentItemView.findViewById(R.id.tv_icon_hori);

                // The icon width is the preference size capped at itemWidth minus 28 px. With
                // itemWidth 270 the cap is 242, so a preference of 180 gives 180 and a preference
                // of 300 gives 242.
                if(iconWidth <= 0){
                    Context activity = context;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);

                    float width = itemWidth - 28.0F;
                    float widthSP = LayoutUtils.getDrawerIconSize(activity, sp);
                    int w = widthSP <= width ? (int) widthSP : (int) width;
                    iconWidth = w;
                }

                if(iconHeight <= 0){
                    iconHeight = LayoutUtils.getApplicable(itemHeight, context, PreferenceManager.getDefaultSharedPreferences(context));
                }

                // Every child layout must contain img_icon_hori and tv_icon_hori, because both
                // lookups are used without a null check.
                img.getLayoutParams().width = iconWidth;
                img.getLayoutParams().height = iconHeight;
                img.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                img.requestLayout();

                textView.setTextColor(textColor);

                // Like the icon size, this is read only while textSize is still 0 and is reused on
                // later passes.
                if (textSize <= 0) {
                    int baseSize = LayoutUtils.getDrawerTextSize(context, PreferenceManager.getDefaultSharedPreferences(context));

                    textSize = baseSize;
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                // The shadow call always runs; when shadows are off, a transparent color hides the
                // shadow.
                textView.setShadowLayer(3.5f, 1.5f, 1.5f, textShadow ? context.getResources().getColor(R.color.text_shadow_black) : context.getResources().getColor(R.color.transparent));

                if (singleLineLabels) {
                    textView.setMaxLines(1);
                } else {
                    textView.setMaxLines(2);
                }

                if (labelsVisible) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        // Called after the children are adjusted; this manager's own measured size still comes
        // from the unchanged specs.
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state) {
        // If the index goes out of range, this layout pass is abandoned and only a debug line is
        // logged.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }
}
