/*
 * Plain holder for a row's icon, container layout and label views.
 */
package app.drararen;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolderParts {
    ImageView icon;
    LinearLayout container;
    TextView label;
}
