package app.drararen;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;

class RecentPhotoClickListener implements View.OnClickListener {


    final RecentPhotoContainer container;
    private final RecentPhotoHolder holder;

    RecentPhotoClickListener(RecentPhotoAdapter owner, RecentPhotoContainer container, RecentPhotoHolder holder) {
        this.container = container;
        this.holder = holder;
    }

    public void onClick(View v) {

        Home.isPanelExpanded = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent mIntent = new Intent();
            mIntent.setAction(android.content.Intent.ACTION_VIEW);
            MimeTypeMap map = MimeTypeMap.getSingleton();

            // Takes the text after the last dot: "/d/IMG_1.JPG" gives "jpg", which maps to
            // image/jpeg. A path with no dot gives lastIndexOf -1, so the whole path becomes the
            // extension.
            String ext = container.getPhotopath().substring(container.getPhotopath().lastIndexOf(".") + 1);
            String type = map.getMimeTypeFromExtension(ext.toLowerCase());
            Uri uri = Uri.parse("file://" + container.getPhotopath());

            mIntent.setDataAndType(uri, type);

            holder.itemView.getContext().startActivity(mIntent);
        } else {
            File imagePath = new File(container.getPhotopath());
            Uri res = ScreenUtils.getFileUri(holder.itemView.getContext(), imagePath);
            // When no URI comes back, the click opens nothing.
            if (res != null) {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setData replaces the collection URI given to the constructor, so only the file's
                // URI is sent.
                newIntent.setData(res);
                holder.itemView.getContext().startActivity(newIntent);
            }
        }

    }
}
