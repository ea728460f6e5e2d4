/*
 * View holder for one recent-video row. It looks up the thumbnail, path, folder-name and duration
 * views once from the inflated row, so binding can set them directly.
 */
package app.drararen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecentVideoHolder extends RecyclerView.ViewHolder {
    ImageView videoThumb;
    TextView pathText;
    TextView nameText;
    public TextView durationText;

    public RecentVideoHolder(RecentVideoAdapter videoAdapter, View view) {
        super(view);

        videoThumb = (ImageView) view.findViewById(R.id.video_recent);
        pathText = (TextView) view.findViewById(R.id.path_uri_video);
        nameText = (TextView) view.findViewById(R.id.f_name_video);
        durationText = (TextView) view.findViewById(R.id.duration_video);

    }
}
