/*
 * Holds one header row's icon, title and subtitle views; neither constructor sets them.
 */
package app.drararen;

import android.widget.ImageView;
import android.widget.TextView;

class PreferenceHeaderViewHolder {

    ImageView icon;
    TextView title;
    TextView subtitle;

    PreferenceHeaderViewHolder(EmptyMarker unused) {

    }

    private PreferenceHeaderViewHolder() {

    }
}
