package app.drararen;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;

class VideoOpenClickListener implements View.OnClickListener {
    final RecentVideoContainer container;
    final RecentVideoHolder listener;

    VideoOpenClickListener(RecentVideoAdapter recentVideoAdapter, RecentVideoContainer nextItemContainer, RecentVideoHolder thisVideo) {
        this.container=nextItemContainer;
        this.listener=thisVideo;
    }

    @Override
    public void onClick(View view) {
        Home.isPanelExpanded=false;
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.N) {
            Intent watchVideoIntent = new Intent();
            watchVideoIntent.setAction(Intent.ACTION_VIEW);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            // For "/sdcard/clip.MP4" the text after the last dot, lower-cased, is "mp4". With no
            // dot, lastIndexOf gives -1 and the whole path is looked up.
            final String mimeType = myMime.getMimeTypeFromExtension(container.getPhotopath()
                    .substring(container.getPhotopath().lastIndexOf('.') + 1).toLowerCase());
            watchVideoIntent.setDataAndType(Uri.parse("file://" + container.getPhotopath()), mimeType);
            listener.itemView.getContext().startActivity(watchVideoIntent);
        }
        else {
            File mediaFile = new File(container.getPhotopath());
            Uri mediaPath= ScreenUtils.getFileUri(listener.itemView.getContext(),mediaFile);
            if (mediaPath==null)return;
            Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(mediaPath);
            listener.itemView.getContext().startActivity(intent);
        }

    }
}
