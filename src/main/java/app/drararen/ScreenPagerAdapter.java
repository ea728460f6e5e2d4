package app.drararen;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import common.shared.layout.util.GridMath;

import java.util.List;

/**
 * An adapter of page thumbnails. items must hold Bitmaps, and homeIndex marks the home page.
 */
public class ScreenPagerAdapter extends androidx.recyclerview.widget.j0 {
    int homeIndex;
    ItemMarker listener;
    public List items;

    @Override
    public int a() {
        // A null list shows as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    ScreenPagerAdapter(List list, int i) {
        items = list;
        homeIndex = i;
    }

    @Override
    public androidx.recyclerview.widget.M0 b(ViewGroup viewGroup, int i) {
        return new ScreenViewHolder(this, (ViewGroup) GridMath.inflate(viewGroup, R.layout.manage_screen, viewGroup, false));
    }

    @Override
    public void b(androidx.recyclerview.widget.M0 m0, int i) {
        ScreenViewHolder holder = (ScreenViewHolder) m0;
        holder.screenImage.setImageBitmap((Bitmap) items.get(i));
        // Both branches set the icon, so a recycled holder never keeps the previous page's home
        // marker.
        if (i == homeIndex) {
            holder.setHomeImage.setImageDrawable(holder.d_3.getContext().getResources().getDrawable(R.mipmap.setted_home));
        } else {
            holder.setHomeImage.setImageDrawable(holder.d_3.getContext().getResources().getDrawable(R.mipmap.non_setted_home_icon));
        }
    }

    public void setListener(ItemMarker markerListener) {
        listener = markerListener;
    }
}
