/*
 * View holder for one item of a folder grid. Its constructor sizes and styles the icon and label
 * from the default shared preferences each time a holder is created. Touches play the adapter's
 * shrink and grow animations, and a click hands the item to the adapter's callback. A long click
 * opens a popup of shortcuts and actions, laid out one of two ways depending on which half of the
 * screen the item sits in. Every item lookup goes through getAdapterPosition and the adapter's
 * item list.
 */
package app.drararen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class FoldViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {
    ImageView icon;
    TextView label;
    final FolderAdapter adapter;

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder is being removed or its data
        // is pending; the click is ignored then.
        if (position == -1) {
            return;
        }

        // The static Home flags are set before the item is handed to the callback.
        Home.isPanelExpanded = false;
        Home.isSearchOpen = true;
        this.adapter.callback.bindItemView(view, (ItemContainer) this.adapter.items.get(position));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        Animation animation;
        // Returning false in every case leaves the event to the click and long-click listeners, so
        // the animation serves only as feedback.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animation = this.adapter.shrinkAnim;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animation = this.adapter.growAnim;
                break;
            default:
                // Moves and other actions start no animation.
                return false;
        }

        view.startAnimation(animation);
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = this.getAdapterPosition();
        // Returning true even without a position consumes the long press, so no click follows it.
        if (position == -1) {
            return true;
        }

        ItemContainer item = (ItemContainer)this.adapter.items.get(position);
        int[] itemLoc = new int[2];
        view.getLocationOnScreen(itemLoc);
        // The item and grid rectangles are both in screen coordinates; the grid rectangle is
        // passed to the remove listener.
        Rect itemRect = new Rect(itemLoc[0], itemLoc[1], itemLoc[0] + view.getWidth(), itemLoc[1] + view.getHeight());
        int[] gridLoc = new int[2];
        this.adapter.gridHelper.getLocationOnScreen(gridLoc);
        int[] gridPos = new int[]{gridLoc[0], gridLoc[1]};
        Rect gridRect = new Rect(gridPos[0], gridPos[1], gridPos[0] + this.adapter.gridHelper.getWidth(), gridPos[1] + this.adapter.gridHelper.getHeight());
        // Items whose top is in the upper half of the screen use mode 1 and lower ones use mode 2.
        // The two branches also bind different listener classes to the same buttons.
        if (itemRect.top < Home.screenHeight / 2) {
            View popupView = View.inflate(this.adapter.context, R.layout.popup_w_l_widget, (ViewGroup)null);
            this.adapter.showShortcuts(item, popupView);
            ImageView popupIcon = (ImageView)popupView.findViewById(R.id.icon_pp);
            popupIcon.setImageDrawable(item.getIcon(view.getContext()));
            popupView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.remove).setOnClickListener(new PlaceItemClickListener(this, gridRect, item));
            popupView.findViewById(R.id.information).setOnClickListener(new FolderAppUpperDetailsClickListener(this, item));
            popupView.findViewById(R.id.uninstall).setOnClickListener(new DeleteAppAndRefreshClickListener(this, item));
            this.adapter.dragHandler.show2(popupView, this.itemView, itemRect, 1, -2, -2);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this.adapter.context);
            @SuppressLint("ResourceType") View lowerPopupView = inflater.inflate(R.layout.popup_w_l_widget, (ViewGroup)null);
            this.adapter.showShortcuts(item, lowerPopupView);
            ((ImageView)lowerPopupView.findViewById(R.id.icon_pp)).setImageDrawable(item.getIcon(view.getContext()));
            // The lower branch keeps the uninstall and information views in the adapter's upArrow
            // and downArrow fields, replacing whatever an earlier popup stored there.
            this.adapter.upArrow = (ImageView)lowerPopupView.findViewById(R.id.uninstall);
            this.adapter.downArrow = (ImageView)lowerPopupView.findViewById(R.id.information);
            lowerPopupView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
            lowerPopupView.findViewById(R.id.remove).setOnClickListener(new RearrangeItemClickListener(this, gridRect, item));
            this.adapter.downArrow.setOnClickListener(new FolderAppLowerDetailsClickListener(this, item));
            this.adapter.upArrow.setOnClickListener(new FolderAppUninstallClickListener(this, item));
            this.adapter.dragHandler.show2(lowerPopupView, this.itemView, itemRect, 2, -2, -2);
        }

        return true;
    }

    public FoldViewHolder(final FolderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // The one holder serves as long-click, touch and click listener for its whole view.
        view.setOnLongClickListener(this);
        view.setOnTouchListener(this);
        view.setOnClickListener(this);
        icon = view.findViewById(R.id.img_fold);
        label = (TextView) view.findViewById(R.id.tv_fold);
        ViewGroup.LayoutParams layoutParams = this.icon.getLayoutParams();
        Context context2 = adapter.context;
        // The icon edge is 50dp in pixels times the folder icon size percent over 100, truncated
        // to int. For example, if dpToPx gives 150 and the setting is 120, the height is 180
        // pixels.
        layoutParams.height = (int)((float) ScreenUtils.dpToPx(50.0F, context2) * PrefsReader.getFolderIconSize(context2, PreferenceManager.getDefaultSharedPreferences(view.getContext())) / 100.0F);

        ViewGroup.LayoutParams layoutParams1 = this.icon.getLayoutParams();
        Context context3 = adapter.context;
        // Width uses the same formula, so the icon stays square.
        layoutParams1.width = (int) ((float) ScreenUtils.dpToPx(50.0f, context3) * PrefsReader.getFolderIconSize(context3, PreferenceManager.getDefaultSharedPreferences(view.getContext())) / 100.0f);
        // The params object was changed in place, so requestLayout is needed for the new size to
        // take effect.
        this.icon.requestLayout();
        Context context4 = view.getContext();
        SharedPreferences fontPrefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        int fontSize = fontPrefs != null
                ? fontPrefs.getInt(context4.getResources().getString(R.string.folder_fontSize_seekBar), 100) : 100;
        // Label size is 13sp in pixels times the folder font percent (default 100), truncated,
        // then turned back to sp and truncated again. For example, 39 px at 80 percent gives 31 px
        // before the conversion.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) ScreenUtils.pxToSp((int)(((float) ScreenUtils.spToPx(13.0F, context4) * fontSize) / 100.0F), context4));

        Context labelContext = view.getContext();
        TextView labelView = this.label;
        SharedPreferences labelPrefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // A missing preferences object counts as labels shown; otherwise the folder label switch
        // decides, defaulting to true.
        boolean val1 = labelPrefs == null
                || labelPrefs.getBoolean(labelContext.getResources().getString(R.string.folder_lable_switch), true);
        // GONE also removes the space the label takes in the layout.
        labelView.setVisibility(val1 ? View.VISIBLE : View.GONE);
        SharedPreferences shadowPrefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        boolean val2 = shadowPrefs != null
                && shadowPrefs.getBoolean(labelContext.getResources().getString(R.string.folder_font_shadow_box), false);
        // Both cases set the same shadow geometry and differ only in color; the transparent color
        // hides the shadow.
        if (val2) {
            label.setShadowLayer(3.5F, 1.5F, 1.5F,
                     view.getContext().getResources().getColor(R.color.text_shadow_black));
        } else {
             label.setShadowLayer(3.5F, 1.5F, 1.5F,
                     view.getContext().getResources().getColor(R.color.transparent));
        }
        TextView colorLabel = this.label;
        SharedPreferences colorPrefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // The stored int color is turned into an ARGB hex string and back through
        // Color.parseColor; white is the default.
        String colorHex = colorPrefs != null
                ? ColorPickerPreference.convertToARGB(Integer.valueOf(String.valueOf(colorPrefs.getInt(labelContext.getResources()
                .getString(R.string.folder_font_color_key), Color.parseColor("#ffffff")))).intValue()) : "#ffffff";
        colorLabel.setTextColor(Color.parseColor(colorHex));
        Context lineContext = view.getContext();
        SharedPreferences linePrefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // Single line is the default; turning the option off allows two lines.
        boolean isSingleLine = linePrefs == null
                || linePrefs.getBoolean(lineContext.getResources().getString(R.string.font_single_line_box), true);
        if (isSingleLine) {
            this.label.setMaxLines(1);
        } else {
            this.label.setMaxLines(2);
        }

    }


}
