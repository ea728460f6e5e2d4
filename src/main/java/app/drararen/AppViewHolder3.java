package app.drararen;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder3 {

    ImageView icon;
    TextView title;
    TextView subtitle;

    /**
     * The parameter is ignored. The view fields are assigned by the caller.
     */
    AppViewHolder3(EmptyMarker unused) {

    }

    private AppViewHolder3() {

    }
}
