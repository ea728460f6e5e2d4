/*
 * Holds the image, path and file-name views of one recent-photo row, looked up once when the
 * holder is created so binding needs no further lookups.
 */
package app.drararen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RecentPhotoHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    ImageView image;
    TextView pathText;
    TextView fileNameText;

    public RecentPhotoHolder(RecentPhotoAdapter owner, View view) {
        super(view);

        image = view.findViewById(R.id.image_recent);
        pathText = view.findViewById(R.id.path_uri);
        fileNameText = view.findViewById(R.id.f_name);
    }
}
