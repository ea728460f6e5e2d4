package app.drararen;

import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.M0;
import androidx.recyclerview.widget.j0;

import java.util.ArrayList;

import common.helper.view.util.GridMath;

/**
 * Lists recent photos. Each row shows the image loaded through Glide from the item's URI, plus its
 * path and folder name.
 */
public class RecentPhotoAdapter extends j0 {
    public ArrayList items;
    PopupController listener;

    @Override
    public void a(M0 holder) {
        ((RecentPhotoHolder) holder).itemView.clearAnimation();
    }

    @Override
    public void b(M0 holder, int pos) {
        RecentPhotoHolder viewHolder = (RecentPhotoHolder) holder;
        RecentPhotoContainer ci = (RecentPhotoContainer) this.items.get(pos);
        com.bumptech.glide.c_2.c(viewHolder.itemView.getContext()).a(ci.getUri()).a(viewHolder.image);
        viewHolder.pathText.setText(ci.getPhotopath());
        viewHolder.fileNameText.setText(ci.getFolderName());
        // New listeners are made on each bind so they capture this row's item and holder.
        viewHolder.itemView.setOnLongClickListener(new PhotoLongClickListener(this, viewHolder, ci));
        viewHolder.itemView.setOnClickListener(new RecentPhotoClickListener(this, ci, viewHolder));
        viewHolder.itemView.setOnTouchListener(new TouchStateListener(this));
    }

    @Override
    public M0 b(ViewGroup parent, int viewType) {
        return new RecentPhotoHolder(this, GridMath.inflate(parent, R.layout.recent_image_item, parent, false));
    }

    public RecentPhotoAdapter(ArrayList list, PopupController listener) {
        this.items = list;
        this.listener = listener;
    }

    @Override
    public int a() {
        // items must be non-null; its size is returned directly.
        return this.items.size();
    }

    public String getMimeType(String url) {
        // 46 is '.', so "photo.JPG" gives "jpg". With no dot, lastIndexOf returns -1 and the whole
        // string is looked up.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(url.substring(url.lastIndexOf(46) + 1).toLowerCase());
    }

    @Override
    public long b(int i) {
        return -1;
    }

    @Override
    public int c(int position) {
        return position;
    }
}
