/*
 * List adapter that draws PreferenceActivity headers as rows with an icon, a title and an optional
 * summary, using a row layout chosen by the caller. Rows are reused through a view holder kept in
 * each view's tag. Each icon gets a background drawable in a randomly picked colour, so a row's
 * colour can change every time it is rebound.
 */
package app.drararen;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

class PreferenceHeaderAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    /**
     * Layout inflated for each new row; it must contain the icon_pref, title_pref and summary
     * views.
     */
    private int layoutRes;
    /**
     * When true, headers without an icon resource hide the icon view; when false, the icon is set
     * even when iconRes is 0.
     */
    private boolean showIcons;
    public PreferenceHeaderAdapter(Context context, List objects, int layoutRes, boolean showIcons) {
        // Resource 0 is passed because getView is overridden and does all the inflating itself.
        super(context, 0, objects);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutRes = layoutRes;
        this.showIcons = showIcons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PreferenceHeaderViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(this.layoutRes, parent, false);
            // The holder is built once per inflated row and kept in the view tag, so recycled rows
            // skip findViewById.
            holder = new PreferenceHeaderViewHolder(null);
            holder.icon = view.findViewById(R.id.icon_pref);

            holder.title = view.findViewById(R.id.title_pref);
            holder.subtitle = view.findViewById(R.id.summary);
            view.setTag(holder);
        } else {
            holder = (PreferenceHeaderViewHolder) view.getTag();
        }
        PreferenceActivity.Header header = (PreferenceActivity.Header) getItem(position);
        if (this.showIcons) {
            // iconRes 0 means the header has no icon.
            if (header.iconRes == 0) {
                holder.icon.setVisibility(View.GONE);
            } else {
                // Set back to VISIBLE because a recycled row may have had its icon hidden for an
                // earlier header.
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(header.iconRes);
                // getRandomColor picks a new colour on each bind, so scrolling can recolour the
                // same row.
                holder.icon.setBackground(new IconBackgroundDrawable(ColorGenerator.DEFAULT.getRandomColor()));
            }
        } else {
            // With iconRes 0 no image is set, but the coloured background is still applied.
            holder.icon.setImageResource(header.iconRes);
            holder.icon.setBackground(new IconBackgroundDrawable(ColorGenerator.DEFAULT.getRandomColor()));
        }
        holder.title.setText(header.getTitle(getContext().getResources()));

        // Titles and summaries may be literal text or resource ids; getTitle and getSummary
        // resolve either through the resources.
        CharSequence summary = header.getSummary(getContext().getResources());
        // TextUtils.isEmpty treats null and empty alike, so headers without a summary collapse the
        // subtitle line.
        if (!TextUtils.isEmpty(summary)) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(summary);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        return view;
    }
}
